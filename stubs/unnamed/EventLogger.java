// Stands in for the ad SDK's event logger: it keeps the events it logs for the app's context.
package unnamed;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventLogger {
    public final Context context;
    public final List<LoggedEvent> logged = new CopyOnWriteArrayList<>();

    public EventLogger(Context context) {
        this.context = context;
    }

    public LoggedEvent newEvent(byte[] payload) {
        return new LoggedEvent(this, payload);
    }
}
