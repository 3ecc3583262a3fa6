// Stands in for the ad SDK's ad result, whose value ParamsBuilder adds.
package unnamed;

public final class bj4 {
    public final String v;

    public bj4(String value) {
        v = value;
    }
}
