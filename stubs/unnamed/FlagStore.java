// Stands in for the ad SDK's flag store; with no remote config, each flag reads its default.
package unnamed;

public final class FlagStore {
    private static final FlagStore FLAGS = new FlagStore();

    public static FlagStore flags() {
        return FLAGS;
    }

    public int get(AdsFlags flag) {
        return flag.defaultValue;
    }
}
