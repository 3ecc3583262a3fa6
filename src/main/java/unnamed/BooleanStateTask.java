/*
 * Calls a method reflectively and records its boolean result in the shared signal as a true or
 * false state.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

/**
 * Stores the boolean result of a reflective call as a signal state.
 */
public final class BooleanStateTask extends ReflectiveSignalTask {

    public BooleanStateTask(final SignalContext app, final String ignoredFirst, final String ignoredSecond, final SignalBuilder state, final int after, final int every) {
        super(
                app,
                "ve98w3uvwL+WbIhcx9tIAXYisv3RoRLLGwxFdq305Znx3OEzhYuRa3SMbNvxvcZ5",

                "COyKgr9nLwjtPmD4ZyUGB47tHeKQEqJ+6+4+oYNfjv8=",
                state,
                after,
                48);
    }

    @Override
    public final void collect() throws IllegalAccessException, InvocationTargetException {
        // Set first so that if invoke throws, or returns null and unboxing fails, the exception
        // propagates and the signal stays at ENUM_FAILURE.
        signal.setState(SignalState.ENUM_FAILURE);

        // Static call: invoke gets a null receiver and the environment's single invoke argument.
        final boolean value = (Boolean) this.method.invoke(null, this.environment.getInvokeArgument());

        synchronized (this.signal) {
            if (value)
                this.signal.setState(SignalState.ENUM_TRUE);
            else
                this.signal.setState(SignalState.ENUM_FALSE);
        }

    }
}
