// Stands in for the ad SDK's module that provides the API key.
package unnamed;

public final class KeyProvider extends InstanceProvider<String> {
    public KeyProvider(String value) {
        super(value);
    }
}
