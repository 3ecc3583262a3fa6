// Stands in for the ad SDK's response body stream.
package unnamed;

public interface InputSource {}
