// Stands in for the ad SDK's service that works with a context and component settings.
package unnamed;

import android.content.Context;

public final class ComponentService {
    public final Context context;
    public final ComponentSettings settings;

    public ComponentService(Context context, ComponentSettings settings) {
        this.context = context;
        this.settings = settings;
    }
}
