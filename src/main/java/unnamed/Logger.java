/*
 * Four logging levels, each with a LogTarget; only error also takes a Throwable.
 */
package unnamed;

public interface Logger {
    void debug(LogTarget target, String message);
    void info(LogTarget target, String message);
    void warn(LogTarget target, String message);
    void error(LogTarget target, String message, Throwable throwable);
}
