// Stand-in for the downloader library's progress listener.
package unnamed;

public interface f30 {
    void a(k30 progress);
}
