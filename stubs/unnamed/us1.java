// Stands in for the library's load result (shrunken name us1) that LoadCallback receives.
package unnamed;

public final class us1 {}
