// Stands in for the ad SDK's module that provides the component settings.
package unnamed;

public final class ComponentSettingsProvider extends InstanceProvider<ComponentSettings> {
    public ComponentSettingsProvider(ComponentSettings settings) {
        super(settings);
    }

    public ComponentSettings provide() {
        return get();
    }
}
