// Stands in for the ad SDK's settable future: e resolves it, f fails it.
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

public final class fl2 extends AbstractFuture<Object> {
    public boolean e(Object value) {
        return set(value);
    }

    public boolean f(Throwable failure) {
        return setException(failure);
    }
}
