// Stand-in for the ad network's banner loader: the ad service is not rebuilt, so the layout stays empty.
package unnamed;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

public class AdLoader {
    public static void loadAd(Activity activity, ViewGroup layout) {
        Log.i("AdLoader", "No ad shown on " + activity.getClass().getSimpleName());
    }
}
