// Stands in for the ad SDK's stream settings, whose value DataSourceFactory and ByteArrayFetcher read.
package unnamed;

public final class StreamSettings {
  public static int value;
}
