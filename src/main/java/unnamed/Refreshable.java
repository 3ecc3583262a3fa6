package unnamed;

/** A page that reloads its content when the pager turns to it. */
public interface Refreshable {
    void refresh();
}
