// Stands in for the ad SDK's component factory interface, which declares no members.
package unnamed;

public interface ComponentFactory {
}
