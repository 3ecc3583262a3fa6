/*
 * Holds one click event and delivers it to each listener passed to dispatch by calling onClick.
 */
package unnamed;

public final class ClickDispatcher implements ListenerDispatch {
    public final ClickEvent target;

    @Override
    public final void dispatch(ClickListener listener) {
        listener.onClick(target);
    }

    public ClickDispatcher(ClickEvent target) {
        this.target = target;
    }
}
