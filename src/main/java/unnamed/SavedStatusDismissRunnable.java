package unnamed;

/**
 * Posted after a save finishes. It dismisses the task's progress dialog only if it is still
 * showing.
 */
public class SavedStatusDismissRunnable implements Runnable {
    public final SavedStatusSaveTask saveTask;

    public SavedStatusDismissRunnable(SavedStatusSaveTask saveStatusTask) {
        this.saveTask = saveStatusTask;
    }

    @Override
    public void run() {
        if (SavedStatusSaveTask.getProgressDialog(this.saveTask).isShowing()) {
            SavedStatusSaveTask.getProgressDialog(this.saveTask).dismiss();
        }
    }
}
