// Stands in for the ad SDK's network request listener: the status, headers and body stream of a response.
package unnamed;

public abstract class RequestListener {
  public abstract void onStatusCode(int statusCode);

  public abstract void onHeaders(RequestInfo response);

  public abstract void onStream(InputSource source);
}
