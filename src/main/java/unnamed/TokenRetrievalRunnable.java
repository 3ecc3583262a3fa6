/*
 * Reads a token through SdkRoot's services when run. It completes the held SettableFuture with
 * that token, or with a bare Exception when the token is null or empty.
 */
package unnamed;

import android.text.TextUtils;

import com.google.common.util.concurrent.SettableFuture;

/**
 * Resolves the callback with a non-empty string, or fails it with an exception.
 */
public final class TokenRetrievalRunnable implements Runnable {

    public final SettableFuture<Object> callback;

    @Override
    public final void run() {
        String value = SdkRoot.getInstance().getServices().getTokenStore().getToken();
        // TextUtils.isEmpty treats null and the empty string alike, so both fail the future.
        if (!TextUtils.isEmpty(value)) {
            callback.set(value);
        } else {
            callback.setException(new Exception());
        }
    }

    public TokenRetrievalRunnable(RootService rootSvc, SettableFuture<Object> taskToResolve) {
        this.callback = taskToResolve;
    }
}
