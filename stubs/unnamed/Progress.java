// Stand-in for the downloader library's progress report: currentBytes done of totalBytes in all (-1 when the server does not say).
package unnamed;

public class Progress {
    public final long currentBytes;
    public final long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
