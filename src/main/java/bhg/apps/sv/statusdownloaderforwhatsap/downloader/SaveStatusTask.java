/*
 * Saves one status file off the main thread while a non-cancellable progress dialog is shown.
 * onPreExecute creates and shows the dialog on the UI thread. doInBackground passes the item's
 * path to FileUtils.saveFile, and that boolean becomes the task result. onPostExecute then toasts
 * the outcome and leaves the dialog to DismissDialogRunnable.
 */
package bhg.apps.sv.statusdownloaderforwhatsap.downloader;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Handler;

import unnamed.ProgressDialog2;
import unnamed.FileUtils;
import unnamed.StatusItem;

public class SaveStatusTask extends AsyncTask<Void, Void, Boolean> {

    public AlertDialog progressDialog;

    private final StatusDetailsActivity activity;
    private final StatusItem statusItem;


    public SaveStatusTask(StatusDetailsActivity activity, StatusItem statusItem) {
        this.activity = activity;
        this.statusItem = statusItem;
    }

    public Boolean doInBackground(Void... voidArr) {
        return FileUtils.saveFile(this.statusItem.path);
    }

    public void onPostExecute(Boolean bool) {
        super.onPostExecute(bool);
        // The dialog stays up for 1000 ms after the toast; the Handler binds to the UI thread that
        // runs onPostExecute.
        new Handler().postDelayed(new DismissDialogRunnable(this), 1000);
        if (bool) {
            FileUtils.showToast(this.activity.getApplicationContext(),"Status saved");
        } else {
            FileUtils.showToast(this.activity.getApplicationContext(),"Failed to save");
        }
    }

    public void onPreExecute() {
        super.onPreExecute();
        this.progressDialog = new ProgressDialog2(this.activity, "Downloading");
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();


    }

}
