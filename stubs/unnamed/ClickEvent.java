// Stands in for the ad SDK's click event, which the code only passes on.
package unnamed;

public final class ClickEvent {
}
