// Stands in for the ad SDK's signal task factory base: its settings, and no tasks of its own.
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public abstract class pp4 {
    public final Context context;
    public final String adUnitId;
    public final boolean w;
    public final int flags;

    protected pp4(Context context, String adUnitId, boolean w, int flags) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.w = w;
        this.flags = flags;
    }

    /** The SDK's one-time set-up for a context; the stand-in has nothing to set up. */
    public static void o(Context context, boolean isNewClient) {
    }

    public List<Callable<Void>> r(kf5 metadata, Context params, hv2 logger, bm2 request) {
        return new ArrayList<>();
    }
}
