// Stands in for the ad SDK's proto enum whose verifier AdPayloadProto's message info names.
package unnamed;

import java.util.function.IntPredicate;

public final class PayloadEnum {
    /** The verifier: proto enum numbers are not negative. */
    public static IntPredicate getVerifier() {
        return number -> number >= 0;
    }
}
