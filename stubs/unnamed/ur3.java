// Stands in for the ad SDK's service that works with a context and component settings.
package unnamed;

import android.content.Context;

public final class ur3 {
    public final Context context;
    public final tk2 settings;

    public ur3(Context context, tk2 settings) {
        this.context = context;
        this.settings = settings;
    }
}
