// Stands in for the ad SDK's reporting set-up: the app's logger, the reporting flag, then the latch opens.
package unnamed;

public final class ReportingInitializer implements Runnable {
    private final ReportingHelper helper;

    public ReportingInitializer(ReportingHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        try {
            ReportingHelper.reporter = new EventLogger(ReportingHelper.getApp(helper).context);
            helper.enabled = FlagStore.flags().get(AdsFlags.ERROR_REPORTING) != 0;
        } finally {
            ReportingHelper.getInitLatch().open();
        }
    }
}
