package unnamed;

public final class ConfigProto extends LiteMessage<ConfigProto, ConfigBuilder> implements LiteMessageContract {
    private int bitField0;
    private ConfigMetadata metadata;
    private ConfigSettings settings;
    private int version;
    private static final ConfigProto DEFAULT_INSTANCE;

    public static ConfigProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setVersion(ConfigProto configProto, ConfigVersion configVersion) {
        configProto.version = configVersion.getNumber();
        configProto.bitField0 |= 1;
    }

    public static void setMetadata(ConfigProto configProto, ConfigMetadata configMetadata) {
        configMetadata.getClass();
        configProto.metadata = configMetadata;
        configProto.bitField0 |= 2;
    }

    public static void setSettings(ConfigProto configProto, ConfigSettings configSettings) {
        configSettings.getClass();
        configProto.settings = configSettings;
        configProto.bitField0 |= 4;
    }

    public static ConfigBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ConfigBuilder(null);
                }
                return new ConfigProto();
            }
            Object[] objArr = {"", "", ConfigVersion.getVerifier(), "", ""};
            return LiteMessage.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
        }
        return (byte) 1;
    }

    static {
        ConfigProto configProto = new ConfigProto();
        DEFAULT_INSTANCE = configProto;
        LiteMessage.registerDefaultInstance(ConfigProto.class, configProto);
    }
}
