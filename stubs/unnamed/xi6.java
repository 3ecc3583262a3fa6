// Stands in for the HTTP client library's request body (shrunken name xi6): the text a request sends.
package unnamed;

public final class xi6 {
  public final String content;

  public xi6(String content) {
    this.content = content;
  }
}
