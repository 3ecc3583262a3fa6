// Stands in for the ad SDK's client, which the code only passes on.
package unnamed;

public final class Client {
}
