// Stands in for the ad SDK's ad request, whose value ParamsBuilder adds.
package unnamed;

public final class ej4 {
    public final String b;

    public ej4(String value) {
        b = value;
    }
}
