// Stands in for the HTTP client library's client (shrunken name hn6), which it hands to converter factories.
package unnamed;

public final class hn6 {}
