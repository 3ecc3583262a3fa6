// Stands in for the ad SDK's config settings message (also shrunken ur1): ConfigProto holds it, SettingsBuilder builds it.
package unnamed;

public final class ConfigSettings {
    private static final ConfigSettings DEFAULT_INSTANCE = new ConfigSettings();

    public static ConfigSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
