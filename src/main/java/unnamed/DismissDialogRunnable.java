package unnamed;

public class DismissDialogRunnable implements Runnable {

    // Store a final reference to the outer SaveStatusTask instance
    public final SaveStatusTask saveStatusTask;

    // Constructor to initialize the outer class reference
    public DismissDialogRunnable(SaveStatusTask saveStatusTask) {
        this.saveStatusTask = saveStatusTask;
    }

    @Override
    public void run() {
        // Check if the dialog associated with the SaveStatusTask is showing
        if (SaveStatusTask.getDialog(saveStatusTask).isShowing()) {
            // Dismiss the dialog
            SaveStatusTask.getDialog(saveStatusTask).dismiss();
        }
    }
}
