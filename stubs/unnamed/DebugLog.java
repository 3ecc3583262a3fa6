// Stands in for the ad SDK's debug log: a line in the Android log.
package unnamed;

import android.util.Log;

public final class DebugLog {
  public static void log(String message) {
    Log.d("Ads", message);
  }
}
