// Stands in for the ad SDK's signal app: context, executor, invoke argument and method lookup (its decryption is not rebuilt).
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.concurrent.Executor;
import java.util.function.BiFunction;

public final class SignalContext {
    public final Context context;
    private final Executor executor;
    private final Object invokeArgument;
    private final BiFunction<String, String, Method> methodLookup;

    public SignalContext(Context context, Executor executor, Object invokeArgument,
                         BiFunction<String, String, Method> methodLookup) {
        this.context = context;
        this.executor = executor;
        this.invokeArgument = invokeArgument;
        this.methodLookup = methodLookup;
    }

    public Executor getExecutor() {
        return executor;
    }

    public Object getInvokeArgument() {
        return invokeArgument;
    }

    /** The method named by the (encoded) class and method names, as the lookup it was given finds it. */
    public Method getMethod(String className, String methodName) {
        return methodLookup.apply(className, methodName);
    }
}
