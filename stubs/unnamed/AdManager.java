// Stand-in for the ad network's interstitial manager: the ad service is not rebuilt, so no ad is shown.
package unnamed;

import android.app.Activity;
import android.util.Log;

public class AdManager {
    public static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    public void showAd(Activity activity) {
        Log.i("AdManager", "No ad shown on " + activity.getClass().getSimpleName());
    }
}
