package unnamed;

/**
 * Posted after a save finishes. It dismisses the task's progress dialog only if it is still
 * showing.
 */
public class DismissDialogRunnable implements Runnable {
    public final SaveStatusTask saveTask;

    public DismissDialogRunnable(SaveStatusTask saveStatusTask) {
        this.saveTask = saveStatusTask;
    }

    @Override
    public void run() {
        if (SaveStatusTask.getProgressDialog(this.saveTask).isShowing()) {
            SaveStatusTask.getProgressDialog(this.saveTask).dismiss();
        }
    }
}
