// Stands in for the ad SDK's backend client, which the code only passes on.
package unnamed;

public final class BackendClient {
}
