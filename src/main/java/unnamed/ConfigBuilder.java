/*
 * Builder for ConfigProto that starts from ConfigProto's shared default instance.
 */
package unnamed;

public final class ConfigBuilder extends MessageBuilderBase<ConfigProto, ConfigBuilder>
        implements LiteMessageContract {
    public ConfigBuilder(BuilderToken unused) {
        super(ConfigProto.getDefaultInstance());
    }
}
