/*
 * Builder for ConfigSettings messages that starts from ConfigSettings' shared default instance.
 */
package unnamed;

public final class SettingsBuilder extends MessageBuilderBase<ConfigSettings, SettingsBuilder>
        implements LiteMessageContract {
    public SettingsBuilder(BuilderToken unused) {
        super(ConfigSettings.getDefaultInstance());
    }
}
