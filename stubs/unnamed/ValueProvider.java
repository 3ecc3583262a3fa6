// Stands in for the ad SDK's DI provider (also shrunken ll5): gives a value of its type.
package unnamed;

public interface ValueProvider<T> {
    T get();
}
