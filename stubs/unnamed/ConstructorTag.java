// Stands in for the ad SDK's constructor tag, which the code only passes on.
package unnamed;

public final class ConstructorTag {
}
