// Stands in for the ad SDK's ad web view session, which the video caches work for.
package unnamed;

public interface Session {
  void attachWorker(String url, VideoCache worker);

  void onCacheFailure(String url, String cachedUrl, String reason, String message);
}
