// Stands in for the ad SDK's app module, built from its parts.
package unnamed;

import android.content.Context;

public final class AppModule {
    public final AppState app;
    public final Client client;
    public final String apiKey;
    public final String packageName;
    public final Context context;
    public final Settings settings;
    public final TimeSource clock;
    public final Store store;

    public AppModule(AppState app, Client client, String apiKey, String packageName, Context context, Settings settings, TimeSource clock, Store store) {
        this.app = app;
        this.client = client;
        this.apiKey = apiKey;
        this.packageName = packageName;
        this.context = context;
        this.settings = settings;
        this.clock = clock;
        this.store = store;
    }
}
