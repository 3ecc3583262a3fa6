/*
 * Saves one status file in the background while a non-cancellable progress dialog is shown.
 * onPreExecute creates and shows the dialog on the UI thread. doInBackground passes the item's
 * path to StatusUtils.saveFile and returns its boolean. onPostExecute toasts the outcome and
 * schedules WbDismissDialogRunnable to close the dialog.
 */
package bhg.apps.sv.statusdownloaderforwhatsap.downloader;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Handler;

import unnamed.ProgressDialog2;
import unnamed.StatusItem;
import unnamed.StatusUtils;

public class WbSaveStatusTask extends AsyncTask<Void, Void, Boolean> {

    public AlertDialog progressDialog;

    private final StatusDetailsActivity_WB activity;
    private final StatusItem statusItem;


    public WbSaveStatusTask(StatusDetailsActivity_WB activity, StatusItem statusItem) {
        this.activity = activity;
        this.statusItem = statusItem;
    }

    public Boolean doInBackground(Void... voidArr) {
        return StatusUtils.saveFile(this.statusItem.path);
    }

    public void onPostExecute(Boolean bool) {
        super.onPostExecute(bool);
        // The dialog stays visible for 1000 ms after the toast; the Handler binds to the UI thread
        // running onPostExecute.
        new Handler().postDelayed(new WbDismissDialogRunnable(this), 1000);
        if (bool) {
            StatusUtils.showToast(this.activity.getApplicationContext(),"Status saved");
        } else {
            StatusUtils.showToast(this.activity.getApplicationContext(),"Failed to save");
        }
    }

    public void onPreExecute() {
        super.onPreExecute();
        this.progressDialog = new ProgressDialog2(this.activity, "Downloading");
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();


    }

}
