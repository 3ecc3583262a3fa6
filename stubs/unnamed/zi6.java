// Stands in for the HTTP client library's response body (shrunken name zi6): the text a response brought.
package unnamed;

public final class zi6 {
  public final String content;

  public zi6(String content) {
    this.content = content;
  }
}
