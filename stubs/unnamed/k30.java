// Stand-in for the downloader library's progress report: c bytes done of d bytes in all (-1 when the server does not say).
package unnamed;

public class k30 {
    public final long c;
    public final long d;

    public k30(long c, long d) {
        this.c = c;
        this.d = d;
    }
}
