package bhg.apps.sv.statusdownloaderforwhatsap.downloader;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Handler;

import unnamed.LoadingDialog;
import unnamed.StatusFileUtils;
import unnamed.StatusItem2;

/**
 * Saves one status file off the main thread while a non-cancelable loading dialog covers the
 * screen.
 */
public class SaveStatusTask extends AsyncTask<Void, Void, Boolean> {

    public AlertDialog progressDialog;

    private final StatusDetailsActivity activity;
    private final StatusItem2 statusItem;


    public SaveStatusTask(StatusDetailsActivity activity, StatusItem2 statusItem) {
        this.activity = activity;
        this.statusItem = statusItem;
    }

    public Boolean doInBackground(Void... voidArr) {
        return StatusFileUtils.save(this.statusItem.filePath);
    }

    public void onPostExecute(Boolean bool) {
        super.onPostExecute(bool);
        // The dialog stays up one more second after saving ends. It is then dismissed by a
        // runnable that holds this task.
        new Handler().postDelayed(new DismissDialogRunnable(this), 1000);
        // A false result from the save shows the failure toast.
        if (bool) {
            StatusFileUtils.showToast(this.activity.getApplicationContext(),"Status saved");
        } else {
            StatusFileUtils.showToast(this.activity.getApplicationContext(),"Failed to save");
        }
    }

    public void onPreExecute() {
        super.onPreExecute();
        this.progressDialog = new LoadingDialog(this.activity, "Downloading");
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();


    }

}
