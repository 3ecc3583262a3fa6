// Stands in for the ad SDK's error report message: its fields, written in order by toByteArray.
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public final class ErrorReport {
    String packageName = "";
    long time;
    String message = "";
    String stackTrace = "";
    String exceptionName = "";

    public static ErrorReportBuilder newBuilder() {
        return new ErrorReportBuilder();
    }

    public byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeUTF(packageName);
            out.writeLong(time);
            out.writeUTF(message);
            out.writeUTF(stackTrace);
            out.writeUTF(exceptionName);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }
}
