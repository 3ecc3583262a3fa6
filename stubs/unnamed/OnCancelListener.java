// Stand-in for the downloader library's cancel listener (the app implements none of its calls).
package unnamed;

public interface OnCancelListener {
}
