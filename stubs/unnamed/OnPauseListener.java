// Stand-in for the downloader library's pause listener.
package unnamed;

public interface OnPauseListener {
    void onPause();
}
