// Stands in for the ad SDK's config-version proto enum: a number, and a verifier for numbers.
package unnamed;

import java.util.function.IntPredicate;

public final class ConfigVersion {
    private final int number;

    public ConfigVersion(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    /** The verifier: proto enum numbers are not negative. */
    public static IntPredicate getVerifier() {
        return number -> number >= 0;
    }
}
