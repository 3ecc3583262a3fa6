// Stands in for the ad SDK's module that provides the settings.
package unnamed;

public final class SettingsProvider extends InstanceProvider<Settings> {
    public SettingsProvider(Settings settings) {
        super(settings);
    }

    public Settings provide() {
        return get();
    }
}
