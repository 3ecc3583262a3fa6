/*
 * Callbacks for a long-running job: start, step changes, progress against a maximum, warnings,
 * failure, and completion with elapsed time.
 */
package unnamed;

public interface ResultCallback {
    public void onStart();
    public void onStep(int step);
    public void onProgress(int progress, int max);
    public void onWarning(String message, Exception e);
    public void onFailure(String message, Exception e);
    public void onComplete(boolean filesChanged, long elapsedTime);
}
