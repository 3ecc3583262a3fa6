// Stand-in for the downloader library's error, carrying its cause.
package unnamed;

public class DownloadError extends Exception {
    public DownloadError(Throwable cause) {
        super(cause);
    }
}
