/*
 * Sends error reports through a static EventLogger after startup work has run. The constructor
 * hands a ReportingInitializer to the app's executor; report blocks on the shared initLatch until
 * it opens, checks the enabled flag and logger, and logs a serialized report with package name,
 * time, optional message and stack trace. The static helpers give a random int on any API level.
 */
package unnamed;

import android.os.Build;
import android.os.ConditionVariable;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Reporting helper
 */
public final class ReportingHelper {
    public static final ConditionVariable initLatch = new ConditionVariable();

    public volatile static EventLogger reporter = null;
    public volatile Boolean enabled;

    public final SignalContext app;
    public volatile static Random random = null;

    public ReportingHelper(SignalContext app) {
        this.app = app;
        app.getExecutor().execute(new ReportingInitializer(this));
    }

    public static final int nextRandomInt() {
        int randomNumber;

        try {
            if (Build.VERSION.SDK_INT >= 21)
                randomNumber = ThreadLocalRandom.current().nextInt();
            else
                randomNumber = getRandom().nextInt();
        } catch (RuntimeException ex) {

            // Also reached when ThreadLocalRandom throws a RuntimeException, so a value still
            // comes from the shared Random.
            randomNumber = getRandom().nextInt();
        }

        return randomNumber;
    }

    public static Random getRandom() {
        // Double-checked locking: the volatile field makes the unlocked read see a fully built
        // Random, and the check inside the lock stops racing threads from creating two.
        if (random == null) {
            synchronized (ReportingHelper.class) {
                if (random == null) {
                    random = new Random();
                }
            }
        }
        return random;
    }

    /**
     * Waits for initialization, then logs an error report if reporting is enabled.
     */
    public final void report(int errorCode, int specificCode, long errTime, String msg, Exception e) {
        try {

            // Blocks with no timeout, so a report call stalls until something opens the latch.
            initLatch.block();

            // If enabled is still null, unboxing throws and the outer catch drops the report
            // silently.
            if (!enabled || reporter == null)
                return;

            ErrorReportBuilder builder = ErrorReport.newBuilder();
            // Application
            builder.setPackageName(app.context.getPackageName());
            // Time
            builder.setTime(errTime);

            // Msg
            if (msg != null)
                builder.setMessage(msg);

            // Extra
            if (e != null) {
                final StringWriter sw = new StringWriter();
                final PrintWriter pw = new PrintWriter(sw);

                StackTraceUtils.printStackTrace(e, pw);

                builder.setStackTrace(sw.toString());
                builder.setExceptionName(e.getClass().getName());
            }

            final LoggedEvent event = reporter.newEvent(builder.build().toByteArray());

            {
                event.setEventCode(errorCode);
            }
            // -1 means no specific code, so the event keeps only the general error code.
            if (specificCode != -1) {
                event.setSpecificCode(specificCode);

            }

            event.log();
        } catch (Exception ex) {
        }
    }

    public static ConditionVariable getInitLatch() {
        return initLatch;
    }

    public static SignalContext getApp(ReportingHelper reportingHelper) {
        return reportingHelper.app;
    }
}
