// Stand-in for the downloader library's download listener: a on completion, b on an error.
package unnamed;

public interface d30 {
    void a();

    void b(b30 error);
}
