// Stands in for the ad SDK's builder-constructor token (also shrunken uo1); builders ignore it.
package unnamed;

public final class BuilderToken {
}
