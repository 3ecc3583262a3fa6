package unnamed;

/**
 * Thrown when the WebView could not be initialized.
 */
public final class WebViewInitException extends Exception {

  public WebViewInitException(String message, Throwable cause) {
    super(message, cause);
  }
}
