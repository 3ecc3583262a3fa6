// Stands in for the ad SDK's data request, whose callback takes a response's headers and body stream.
package unnamed;

public final class DataRequest {
  public interface DataCallback {
    void onHeadersReceived(Headers headers);

    void onStreamReady(InputWrapper stream);
  }
}
