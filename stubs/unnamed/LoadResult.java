// Stands in for the library's load result that LoadCallback receives.
package unnamed;

public final class LoadResult {}
