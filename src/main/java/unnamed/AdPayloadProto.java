/*
 * A message class with a string field zze, a list of PayloadEntry items and three ints that start
 * at 1000. One shared default instance is built and registered with LiteMessage when the class
 * loads, and both getters return it. dynamicMethod is the single hook through which callers obtain
 * that default, a new instance, a builder or the message info.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class AdPayloadProto extends LiteMessage<AdPayloadProto, MessageBuilder> implements LiteMessageContract {
    private static final AdPayloadProto DEFAULT_INSTANCE;
    private int zzb;
    private String zze = "";
    private List<PayloadEntry> zzf = LiteMessage.emptyProtobufList();
    private int zzg = 1000;
    private int zzh = 1000;
    private int zzi = 1000;

    /**
     * Rejects null with a NullPointerException before touching the message, so a failed call
     * leaves both zzb and zze unchanged; otherwise it sets the lowest bit of zzb together with
     * storing zze.
     */
    public static void setValue(AdPayloadProto message, String value) {
        Objects.requireNonNull(value);
        message.zzb |= 1;
        message.zze = value;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Shifts the one-based method number to zero-based. Method 1 returns the byte 1, 3 the
        // message info, 4 a new instance, 5 a new MessageBuilder and 6 the default instance; any
        // other number, 2 included, returns null.
        int methodOrdinal = method - 1;
        if (methodOrdinal == 0) {
            return (byte) 1;
        }
        if (methodOrdinal == 2) {
            Object[] objects = {"", "", "", PayloadEntry.class, "", PayloadEnum.getVerifier(), "", PayloadEnum.getVerifier(), "", PayloadEnum.getVerifier()};
            return LiteMessage.newMessageInfo(DEFAULT_INSTANCE, "", objects);
        } else if (methodOrdinal == 3) {
            return new AdPayloadProto();
        } else {
            if (methodOrdinal != 4) {
                if (methodOrdinal != 5) {
                    return null;
                }
                return DEFAULT_INSTANCE;
            }
            return new MessageBuilder(null);
        }
    }

    static {
        // Runs once at class load, so the default exists and is registered by class before any
        // getter or dynamicMethod call can reach it.
        AdPayloadProto adPayloadProto = new AdPayloadProto();
        DEFAULT_INSTANCE = adPayloadProto;
        LiteMessage.registerDefaultInstance(AdPayloadProto.class, adPayloadProto);
    }

    public static AdPayloadProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AdPayloadProto defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
