// Stands in for the ad SDK's config metadata message that ConfigProto holds.
package unnamed;

public final class ConfigMetadata {
}
