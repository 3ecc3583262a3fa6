// Stands in for the ad SDK's DI instance factory: gives the instance it was made with.
package unnamed;

public class InstanceProvider<T> implements ValueProvider<T> {
    private final T instance;

    public InstanceProvider(T instance) {
        this.instance = instance;
    }

    @Override
    public final T get() {
        return instance;
    }
}
