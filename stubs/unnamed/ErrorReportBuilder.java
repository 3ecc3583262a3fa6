// Stands in for the ad SDK's error report builder.
package unnamed;

public final class ErrorReportBuilder {
    private final ErrorReport report = new ErrorReport();

    public void setPackageName(String packageName) {
        report.packageName = packageName;
    }

    public void setTime(long time) {
        report.time = time;
    }

    public void setMessage(String message) {
        report.message = message;
    }

    public void setStackTrace(String stackTrace) {
        report.stackTrace = stackTrace;
    }

    public void setExceptionName(String exceptionName) {
        report.exceptionName = exceptionName;
    }

    public ErrorReport build() {
        return report;
    }
}
