// Stands in for the ad SDK's response information, which carries the response headers.
package unnamed;

public interface RequestInfo {
  Headers getHeaders();
}
