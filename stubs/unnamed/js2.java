// Stands in for the ad SDK's module that provides the context.
package unnamed;

import android.content.Context;

public final class js2 extends InstanceProvider<Context> {
    public js2(Context context) {
        super(context);
    }

    public Context b() {
        return get();
    }
}
