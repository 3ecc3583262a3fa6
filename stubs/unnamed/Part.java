// Stands in for the library's part type, three of which make a Triple.
package unnamed;

public final class Part {}
