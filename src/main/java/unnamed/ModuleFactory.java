/*
 * Builds a new AppModule from eight injected providers each time get() is called, so every call
 * uses whatever each provider returns at that moment. Three of the providers are not read through
 * ValueProvider.get. They are cast to ClientProvider, KeyProvider and SettingsProvider and queried
 * through their own methods. If other ValueProvider implementations are passed for the client, API
 * key or settings, get() throws ClassCastException.
 */
package unnamed;

import android.content.Context;

public final class ModuleFactory implements Provider {
    public final ValueProvider<AppState> appProvider;
    public final ValueProvider<Client> clientProvider;
    public final ValueProvider<String> apiKeyProvider;
    public final ValueProvider<String> packageProvider;
    public final ValueProvider<Context> contextProvider;
    public final ValueProvider<Settings> settingsProvider;
    public final ValueProvider<TimeSource> clockProvider;
    public final ValueProvider<Store> storeProvider;

    @Override
    public final Object get() {
        // Providers are queried in this fixed order; if any provider throws, the build stops
        // before AppModule is constructed.
        AppState app = appProvider.get();
        ClientProvider clientSupplier = (ClientProvider) clientProvider;
        Client client = clientSupplier.provide();
        KeyProvider apiKeySupplier = (KeyProvider) apiKeyProvider;
        String apiKey = apiKeySupplier.get();
        String pkg = packageProvider.get();
        Context context = contextProvider.get();
        SettingsProvider settingsSupplier = (SettingsProvider) settingsProvider;
        Settings settings = settingsSupplier.provide();
        TimeSource clock = clockProvider.get();
        Store store = storeProvider.get();

        // The argument order must match AppModule's constructor; apiKey and pkg are both Strings,
        // so swapping them would still compile.
        return new AppModule(app, client, apiKey, pkg, context, settings, clock, store);
    }

    // Primary Constructor
    public ModuleFactory(
            ValueProvider<AppState> appProvider,
            ValueProvider<Client> clientProvider,
            ValueProvider<String> apiKeyProvider,
            ValueProvider<String> packageProvider,
            ValueProvider<Context> contextProvider,
            ValueProvider<Settings> settingsProvider,
            ValueProvider<TimeSource> clockProvider,
            ValueProvider<Store> storeProvider) {

        // Store incoming providers in their respective fields
        this.appProvider = appProvider;
        this.clientProvider = clientProvider;
        this.apiKeyProvider = apiKeyProvider;
        this.packageProvider = packageProvider;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.clockProvider = clockProvider;
        this.storeProvider = storeProvider;
    }
}
