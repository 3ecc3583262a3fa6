// Stands in for the ad SDK's proto enum whose verifier AdPayloadProto's message info names.
package unnamed;

import java.util.function.IntPredicate;

public final class bq1 {
    /** The verifier: proto enum numbers are not negative. */
    public static IntPredicate d() {
        return number -> number >= 0;
    }
}
