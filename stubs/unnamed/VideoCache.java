// Stands in for the ad SDK's video cache base: it holds its session weakly and tells it of cache failures.
package unnamed;

import java.lang.ref.WeakReference;

public abstract class VideoCache {
  public final WeakReference<Session> sessionRef;

  public VideoCache(Session session) {
    sessionRef = new WeakReference<>(session);
  }

  public abstract boolean isCached(String url);

  public abstract void clearCache();

  /** Caches the url; the other values are for caches that use them. */
  public boolean doWork(String url, String[] values) {
    return isCached(url);
  }

  public final void reportFailure(String url, String cachedUrl, String reason, String message) {
    Session session = sessionRef.get();
    if (session != null) {
      session.onCacheFailure(url, cachedUrl, reason, message);
    }
  }
}
