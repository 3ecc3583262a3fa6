package unnamed;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.ImageView;

import bhg.apps.sv.statusdownloaderforwhatsap.R;

public class SaveStatusTask extends AsyncTask<Void, Void, Boolean> {

    // Store final references to the adapter, item, and image view
    public final StatusAdapter adapter;
    public final StatusItem item;
    public final ImageView imageView;

    // Dialog to show progress while task is running
    public AlertDialog dialog;

    // Constructor to initialize references
    public SaveStatusTask(StatusAdapter adapter, StatusItem item, ImageView imageView) {
        this.adapter = adapter;
        this.item = item;
        this.imageView = imageView;
    }

    // Show a progress dialog before starting the background task
    @Override
    public void onPreExecute() {
        super.onPreExecute();
        dialog = new ProgressDialog2(StatusAdapter.getActivity(adapter), "Downloading");
        dialog.setCancelable(false);
        dialog.show();
    }

    // Perform the actual saving operation in background
    @Override
    public Boolean doInBackground(Void... params) {
        // Save the status file using helper method
        return FileUtils.saveFile(adapter.saveFolder, item.path);
    }

    // After task completes, dismiss dialog and update UI
    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);

        // Dismiss the dialog after 1 second
        new Handler().postDelayed(new DismissDialogRunnable(this), 1000L);

        if (result) {
            FileUtils.showToast(StatusAdapter.getActivity(adapter), "Status saved");
            imageView.setImageResource(R.drawable.download_big_select);
            item.saved = true;
            StatusAdapter.getItems(adapter).remove(item);
            adapter.notifyDataSetChanged();
        } else {
            FileUtils.showToast(StatusAdapter.getActivity(adapter), "Failed to save");
        }

        if (StatusAdapter.getItems(adapter).isEmpty() && StatusAdapter.getListener(adapter) != null) {
            StatusAdapter.getListener(adapter).onEmpty();
        }
    }

    // Accessor to get dialog instance for dismissing later
    public static AlertDialog getDialog(SaveStatusTask task) {
        return task.dialog;
    }
}
