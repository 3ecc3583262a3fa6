/*
 * Callback that is told when a load starts, what it produced, and when it finishes.
 */
package unnamed;

public interface LoadCallback {
  void onResult(LoadResult result);

  void onStart();

  void onFinish();
}
