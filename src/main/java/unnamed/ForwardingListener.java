/*
 * Relays header and stream events to a DataCallback, wrapping each stream with the stored name;
 * status codes are ignored and a null callback silently drops every event.
 */
package unnamed;

public final class ForwardingListener extends RequestListener {

  public final DataRequest.DataCallback listener;
  public final String name;

  public ForwardingListener(DataRequest.DataCallback listener, String name) {
    this.listener = listener;
    this.name = name;
  }

  @Override
  public final void onStatusCode(int statusCode) {
  }

  @Override
  public final void onHeaders(RequestInfo response) {
    if (listener != null) {
      listener.onHeadersReceived(response.getHeaders());
    }
  }

  @Override
  public final void onStream(InputSource source) {
    if (listener != null) {
      listener.onStreamReady(new InputWrapper(source, name));
    }
  }
}
