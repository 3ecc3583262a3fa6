// Stands in for the ad SDK's signal task factory base: its settings, and no tasks of its own.
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public abstract class SignalTaskFactory {
    public final Context context;
    public final String adUnitId;
    public final boolean isNewClient;
    public final int flags;

    protected SignalTaskFactory(Context context, String adUnitId, boolean isNewClient, int flags) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.isNewClient = isNewClient;
        this.flags = flags;
    }

    /** The SDK's one-time set-up for a context; the stand-in has nothing to set up. */
    public static void initialize(Context context, boolean isNewClient) {
    }

    public List<Callable<Void>> createTasks(SignalMetadata metadata, Context context, SignalLogger logger, SignalRequest request) {
        return new ArrayList<>();
    }
}
