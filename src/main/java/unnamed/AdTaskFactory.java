/*
 * Builds the list of signal-gathering callables, reusing the parent's tasks and, for a new client
 * whose metadata has data, appending one MetadataSignalTask. create always runs
 * SignalTaskFactory.initialize before constructing the factory.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AdTaskFactory extends SignalTaskFactory {

    public AdTaskFactory(Context context, String adUnitId, boolean isNewClient, int flags) {
        super(context, adUnitId, isNewClient, flags);
    }

    public static AdTaskFactory create(String adUnitId, Context context, boolean isNewClient, int flags) {
        // Runs before the constructor, so every instance made through create follows an initialize
        // call with the same context and flag.
        SignalTaskFactory.initialize(context, isNewClient);
        return new AdTaskFactory(context, adUnitId, isNewClient, flags);
    }

    /**
     * Adds one more task to the inherited ones when {@code isNewClient} is set and the metadata has data.
     */
    @Override
    public final List<Callable<Void>> createTasks(SignalMetadata metadata, Context context, SignalLogger logger, SignalRequest request) {
        // A null getData or a false isNewClient each fall back to the parent's list alone; in both
        // branches the parent receives null rather than the given request.
        if (metadata.getData() == null || !isNewClient) {
            return super.createTasks(metadata, context, logger, null);
        }
        int after = metadata.getAfter();
        List<Callable<Void>> tasks = new ArrayList<>();

        tasks.addAll(super.createTasks(metadata, context, logger, null));
        // The extra task goes after all of the parent's tasks and receives the metadata's getAfter
        // value along with the fixed argument 24.
        tasks.add(new MetadataSignalTask(metadata, "", "", logger, after, 24));
        return tasks;
    }
}
