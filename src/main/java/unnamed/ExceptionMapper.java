/*
 * Async fallback that ignores both the failure and its constructor argument and turns any
 * Exception into an already completed future holding an empty string.
 */
package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class ExceptionMapper implements AsyncFunction {
    @Override
    public final ListenableFuture apply(final Object exception) {
        // The argument must be an Exception
        Exception e = (Exception) exception;

        return Futures.immediateFuture("");
    }

    public ExceptionMapper(ErrorSource source) {}
}
