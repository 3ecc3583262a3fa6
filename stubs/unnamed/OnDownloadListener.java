// Stand-in for the downloader library's download listener: told on completion or on an error.
package unnamed;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(DownloadError error);
}
