// Stands in for the ad SDK's reflective signal task that AdTaskFactory adds; the SDK's collection is not rebuilt.
package unnamed;

import java.util.concurrent.Callable;

public final class MetadataSignalTask implements Callable<Void> {
    public final SignalMetadata metadata;
    public final String className;
    public final String methodName;
    public final SignalLogger logger;
    public final int after;
    public final int every;

    public MetadataSignalTask(SignalMetadata metadata, String className, String methodName, SignalLogger logger, int after, int every) {
        this.metadata = metadata;
        this.className = className;
        this.methodName = methodName;
        this.logger = logger;
        this.after = after;
        this.every = every;
    }

    @Override
    public Void call() {
        return null;
    }
}
