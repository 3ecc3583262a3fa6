// Stands in for the ad SDK's DI factory (also shrunken al5): builds one object per call.
package unnamed;

public interface Provider {
    Object get();
}
