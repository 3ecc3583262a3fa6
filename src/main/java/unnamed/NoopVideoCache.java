/*
 * isCached never caches. It attaches this worker to the session under the normalized URL when both
 * exist, then reports a noop failure with both URL forms and returns false.
 */
package unnamed;

/**
 * Video cache that never caches anything and always reports a failure.
 */
public final class NoopVideoCache extends VideoCache {

  public NoopVideoCache(Session session) {
    super(session);
  }

  @Override
  public final boolean isCached(String url) {
    String videoUrlAsAdsServerProvided = UrlUtils.normalize(url);

    Session session = sessionRef.get();
    if (session != null && videoUrlAsAdsServerProvided != null) {
      session.attachWorker(videoUrlAsAdsServerProvided, this);
    }

    DebugLog.log("VideoStreamNoopCache is doing nothing.");
    reportFailure(url, videoUrlAsAdsServerProvided, "noop", "Noop cache is a noop.");
    return false;
  }

  @Override
  public final void clearCache() {
    // Noop.
  }
}
