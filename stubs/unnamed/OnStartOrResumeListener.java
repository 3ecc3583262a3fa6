// Stand-in for the downloader library's start listener.
package unnamed;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
