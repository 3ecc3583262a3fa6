// Stands in for the ad SDK's stack trace printer.
package unnamed;

import java.io.PrintWriter;

public final class StackTraceUtils {
    public static void printStackTrace(Throwable throwable, PrintWriter writer) {
        throwable.printStackTrace(writer);
    }
}
