// Stands in for the ad SDK's listener dispatch interface.
package unnamed;

public interface ListenerDispatch {
    void dispatch(ClickListener listener);
}
