// Stands in for the ad SDK's holder of its shared scheduler (also named SchedulerHolder).
package unnamed;

public final class SharedExecutors {
    public static final Scheduler defaultScheduler = new Scheduler(1);
}
