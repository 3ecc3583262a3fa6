// Stand-in for the downloader library's error, carrying its cause.
package unnamed;

public class b30 extends Exception {
    public b30(Throwable cause) {
        super(cause);
    }
}
