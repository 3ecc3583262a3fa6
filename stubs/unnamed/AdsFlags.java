// Stands in for the ad SDK's flags, each with its default value.
package unnamed;

public enum AdsFlags {
    EVENT_QUEUE_LIMIT(100),
    EVENT_FLUSH_INTERVAL_MS(1000),
    ERROR_REPORTING(1);

    final int defaultValue;

    AdsFlags(int defaultValue) {
        this.defaultValue = defaultValue;
    }
}
