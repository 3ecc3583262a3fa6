/*
 * Background task behind a save tap. It shows a blocking dialog, copies the item's file into the
 * adapter's saveFolder off the main thread, and then updates the adapter on the main thread. On
 * success the item is marked saved and removed from the shared list, and the empty listener fires
 * if the list is left empty.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import bhg.apps.sv.statusdownloaderforwhatsap.R;

public class SavedStatusSaveTask extends AsyncTask<Void, Void, Boolean> {
    public final SavedStatusAdapter adapter;
    public final StatusItem statusItem;
    public final ImageView imageView;
    /**
     * Created in onPreExecute(); the runnable posted in onPostExecute() receives this task, and
     * getProgressDialog() exposes the dialog.
     */
    public AlertDialog progressDialog;

    public SavedStatusSaveTask(SavedStatusAdapter adapter, StatusItem statusItem, ImageView imageView) {
        this.adapter = adapter;
        this.statusItem = statusItem;
        this.imageView = imageView;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog2(SavedStatusAdapter.getActivity(adapter), "Downloading");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        Log.d("SaveAdapter", "File path  = " + statusItem.path);
        return FileUtils.saveFile(adapter.saveFolder, statusItem.path);
    }

    @Override
    public void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);

        // Posted one second (1000 ms) later on a Handler bound to the main thread, because
        // onPostExecute() runs there.
        new Handler().postDelayed(new SavedStatusDismissRunnable(this), 1000);

        if (aBoolean) {
            FileUtils.showToast(SavedStatusAdapter.getActivity(adapter), "Status saved");
            imageView.setImageResource(R.drawable.download_big_select);
            statusItem.saved = true;
            // Removing the saved item empties its row from the list; notifyDataSetChanged() then
            // rebinds the remaining rows so their captured positions match again.
            SavedStatusAdapter.getStatuses(adapter).remove(statusItem);
            adapter.notifyDataSetChanged();
        } else {
            FileUtils.showToast(SavedStatusAdapter.getActivity(adapter), "Failed to save");
        }

        // Checked after a failed save as well, so the listener fires whenever the list is empty at
        // that point.
        if (SavedStatusAdapter.getStatuses(adapter).isEmpty() && SavedStatusAdapter.getEmptyListener(adapter) != null)
            SavedStatusAdapter.getEmptyListener(adapter).onListEmpty();
    }

    public static AlertDialog getProgressDialog(SavedStatusSaveTask saveStatusTask) {
        return saveStatusTask.progressDialog;
    }
}
