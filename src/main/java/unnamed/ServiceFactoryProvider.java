/*
 * Each get call builds a new ComponentService from a Context and a ComponentSettings pulled from
 * the two providers at that moment.
 */
package unnamed;

import android.content.Context;

/**
 * Creates {@link ComponentService} instances from a context and a {@link ComponentSettings}.
 */
public final class ServiceFactoryProvider implements Provider {
    public final ValueProvider<Context> contextProvider;
    public final ValueProvider<ComponentSettings> settingsProvider;

    public ServiceFactoryProvider(
            ValueProvider<Context> contextProvider,
            ValueProvider<ComponentSettings> settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        // Both providers are cast to their concrete types to call provide, so any other
        // ValueProvider implementation makes get throw ClassCastException.
        Context context = ((ContextProvider) contextProvider).provide();
        ComponentSettings settings = ((ComponentSettingsProvider) settingsProvider).provide();

        return new ComponentService(context, settings);
    }
}
