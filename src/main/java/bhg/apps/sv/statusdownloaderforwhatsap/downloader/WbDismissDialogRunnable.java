/*
 * Dismisses the save task's progress dialog, if it is still showing, when a Handler runs it after
 * the save completes.
 */
package bhg.apps.sv.statusdownloaderforwhatsap.downloader;

public class WbDismissDialogRunnable implements Runnable {
    private final WbSaveStatusTask task;

    public WbDismissDialogRunnable(WbSaveStatusTask saveStatusTask) {
        this.task = saveStatusTask;
    }

    public void run() {
        if (this.task.progressDialog.isShowing()) {
            this.task.progressDialog.dismiss();
        }
    }
}
