// Stands in for the ad SDK's URL helper: the normalized form of a URL, null if it is no URL.
package unnamed;

import java.net.URI;
import java.net.URISyntaxException;

public final class UrlUtils {
  public static String normalize(String url) {
    try {
      return new URI(url).normalize().toString();
    } catch (URISyntaxException e) {
      return null;
    }
  }
}
