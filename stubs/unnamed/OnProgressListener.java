// Stand-in for the downloader library's progress listener.
package unnamed;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
