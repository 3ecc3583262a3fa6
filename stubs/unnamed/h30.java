// Stand-in for the downloader library's entry point: h30.b(url, folder, file name).a() makes a download request (i40).
package unnamed;

public class h30 {
    public final String url;
    public final String dirPath;
    public final String fileName;

    public h30(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public static h30 b(String url, String dirPath, String fileName) {
        return new h30(url, dirPath, fileName);
    }

    public i40 a() {
        return new i40(url, dirPath, fileName);
    }
}
