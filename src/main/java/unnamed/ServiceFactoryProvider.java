package unnamed;

import android.content.Context;

/**
 * Creates {@link ur3} instances from a context and a {@link tk2}.
 */
public final class ServiceFactoryProvider implements Provider {
    public final ValueProvider<Context> contextProvider;
    public final ValueProvider<tk2> settingsProvider;

    public ServiceFactoryProvider(
            ValueProvider<Context> contextProvider,
            ValueProvider<tk2> settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        Context context = ((js2) contextProvider).b();
        tk2 settings = ((ss2) settingsProvider).b();

        return new ur3(context, settings);
    }
}
