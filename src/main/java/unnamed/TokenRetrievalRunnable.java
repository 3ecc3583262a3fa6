package unnamed;

import android.text.TextUtils;

/**
 * Resolves the callback with a non-empty string, or fails it with an exception.
 */
public final class TokenRetrievalRunnable implements Runnable {

    public final fl2 callback;

    @Override
    public final void run() {
        fl2 callback = this.callback;
        String value = ev0.h().l().n().d();
        if (!TextUtils.isEmpty(value)) {
            callback.e(value);
        } else {
            callback.f(new Exception());
        }
    }

    public TokenRetrievalRunnable(vq3 rootSvc, fl2 taskToResolve) {
        this.callback = taskToResolve;
    }
}
