// Stands in for the ad SDK's named body stream: a response body stream with the name of its request.
package unnamed;

public final class InputWrapper {
  public final InputSource source;
  public final String name;

  public InputWrapper(InputSource source, String name) {
    this.source = source;
    this.name = name;
  }
}
