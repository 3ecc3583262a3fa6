// Stands in for the ad SDK's value consumer interface.
package unnamed;

public interface ValueConsumer {
    void accept(Object obj);
}
