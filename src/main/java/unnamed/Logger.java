package unnamed;

public interface Logger {
    void debug(LogTarget opentelemetry, String message);
    void info(LogTarget opentelemetry, String message);
    void warn(LogTarget opentelemetry, String message);
    void error(LogTarget opentelemetry, String message, Throwable throwable);
}
