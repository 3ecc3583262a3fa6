/*
 * A lite message with three optional fields: a version stored as its enum number, a metadata
 * message and a settings message. Each setter writes its field and ORs in that field's presence
 * bit in bitField0 (1, 2 or 4). One default instance is created and registered in the static
 * block, and newBuilder starts from it.
 */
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

    /**
     * Setting bit 1 records the version as present even when its number is 0.
     */
    public static void setVersion(ConfigProto configProto, ConfigVersion configVersion) {
        configProto.version = configVersion.getNumber();
        configProto.bitField0 |= 1;
    }

    public static void setMetadata(ConfigProto configProto, ConfigMetadata configMetadata) {
        // getClass() throws NullPointerException on a null argument before anything is stored, so
        // the field and bit 2 stay unchanged.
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
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // After subtracting 1: 0 returns the byte 1, 2 returns message info, 3 a new message, 4 a
        // new builder, 5 the default instance; 1 and any other value return null.
        int methodOrdinal = method - 1;
        if (methodOrdinal != 0) {
            if (methodOrdinal != 2) {
                if (methodOrdinal != 3) {
                    if (methodOrdinal != 4) {
                        if (methodOrdinal != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ConfigBuilder(null);
                }
                return new ConfigProto();
            }
            Object[] objects = {"", "", ConfigVersion.getVerifier(), "", ""};
            return LiteMessage.newMessageInfo(DEFAULT_INSTANCE, "", objects);
        }
        return (byte) 1;
    }

    static {
        ConfigProto configProto = new ConfigProto();
        DEFAULT_INSTANCE = configProto;
        LiteMessage.registerDefaultInstance(ConfigProto.class, configProto);
    }
}
