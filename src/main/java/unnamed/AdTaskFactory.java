package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AdTaskFactory extends pp4 {

    public AdTaskFactory(Context context, String adUnitId, boolean isNewClient, int flags) {
        super(context, adUnitId, isNewClient, flags);
    }

    public static AdTaskFactory create(String adUnitId, Context context, boolean isNewClient, int flags) {
        pp4.o(context, isNewClient);
        return new AdTaskFactory(context, adUnitId, isNewClient, flags);
    }

    /**
     * Adds one more task to the inherited ones when {@code w} is set and the metadata has data.
     */
    @Override
    public final List<Callable<Void>> r(kf5 metadata, Context params, hv2 logger, bm2 request) {
        if (metadata.d() == null || !w) {
            return super.r(metadata, params, logger, null);
        }
        int m = metadata.s();
        List<Callable<Void>> tasks = new ArrayList<>();

        tasks.addAll(super.r(metadata, params, logger, null));
        tasks.add(new wl5(metadata, "", "", logger, m, 24));
        return tasks;
    }
}
