// Stands in for the ad SDK's loggable event: payload and codes, kept by its logger once logged.
package unnamed;

public final class LoggedEvent {
    private final EventLogger logger;
    public final byte[] payload;
    public int eventCode;
    public Integer specificCode;

    LoggedEvent(EventLogger logger, byte[] payload) {
        this.logger = logger;
        this.payload = payload;
    }

    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }

    public void setSpecificCode(int specificCode) {
        this.specificCode = specificCode;
    }

    public void log() {
        logger.logged.add(this);
    }
}
