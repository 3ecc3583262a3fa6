// Stand-in for the downloader library's entry point: Downloader.download(url, folder, file name).build() makes a DownloadRequest.
package unnamed;

public class Downloader {
    public final String url;
    public final String dirPath;
    public final String fileName;

    public Downloader(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public static Downloader download(String url, String dirPath, String fileName) {
        return new Downloader(url, dirPath, fileName);
    }

    public DownloadRequest build() {
        return new DownloadRequest(url, dirPath, fileName);
    }
}
