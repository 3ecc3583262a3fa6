// Stands in for the ad SDK's message that AdPayloadProto lists.
package unnamed;

public final class PayloadEntry {
}
