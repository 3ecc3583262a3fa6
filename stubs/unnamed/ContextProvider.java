// Stands in for the ad SDK's module that provides the context.
package unnamed;

import android.content.Context;

public final class ContextProvider extends InstanceProvider<Context> {
    public ContextProvider(Context context) {
        super(context);
    }

    public Context provide() {
        return get();
    }
}
