// Stands in for the ad SDK's reflective signal task: finds its method through the app and runs collect() as a task.
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

public abstract class ReflectiveSignalTask implements Callable<Void> {
    protected final SignalContext environment;
    protected final SignalBuilder signal;
    protected final Method method;

    protected ReflectiveSignalTask(SignalContext app, String className, String methodName, SignalBuilder signal,
                                   int after, int every) {
        this.environment = app;
        this.signal = signal;
        this.method = app.getMethod(className, methodName);
    }

    public abstract void collect() throws IllegalAccessException, InvocationTargetException;

    /** A failing collection leaves the signal as collect() left it. */
    @Override
    public Void call() {
        try {
            collect();
        } catch (ReflectiveOperationException | RuntimeException e) {
            // The signal keeps its failure state.
        }
        return null;
    }
}
