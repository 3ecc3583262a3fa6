// Stands in for the ad SDK's module that provides the storage.
package unnamed;

public final class StorageProvider extends InstanceProvider<Storage> {
    public StorageProvider(Storage value) {
        super(value);
    }
}
