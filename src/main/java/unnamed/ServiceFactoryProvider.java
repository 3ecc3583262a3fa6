package unnamed;

import android.content.Context;

/**
 * Creates {@link ur3} instances from a context and a {@link tk2}.
 */
public final class ServiceFactoryProvider implements al5 {
    public final ll5<Context> contextProvider;
    public final ll5<tk2> settingsProvider;

    public ServiceFactoryProvider(
            ll5<Context> contextProvider,
            ll5<tk2> settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object a() {
        Context context = ((js2) contextProvider).b();
        tk2 settings = ((ss2) settingsProvider).b();

        return new ur3(context, settings);
    }
}
