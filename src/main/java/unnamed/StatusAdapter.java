/*
 * A RecyclerView adapter that shows media rows from a list and acts on each one. Binding loads the
 * file's thumbnail with Glide, picks icons from the item type and the mode, and wires the row's
 * buttons. In mode 6 the main button shares the file and a second share button appears; in any
 * other mode it starts a SaveStatusTask. Delete runs an AsyncTask that removes the file and then
 * the row. After a save or delete finishes, either path calls the empty listener, if one is set,
 * once items is empty. Tapping a row opens detailsActivity with the whole list and the position.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import bhg.apps.sv.statusdownloaderforwhatsap.R;
import bhg.apps.sv.statusdownloaderforwhatsap.downloader.StatusDetailsActivity;

import java.io.File;
import java.util.ArrayList;

public class StatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    /**
     * The adapter keeps the caller's list itself rather than a copy, so removals by SaveStatusTask
     * and the delete task are also seen by the caller.
     */
    public ArrayList<StatusItem> items;
    /**
     * Null by default; both the save path and the delete path check it before calling onEmpty.
     */
    public OnEmptyListener emptyListener;
    /**
     * Mode 6 turns the main button into share; any other value makes it save.
     */
    public int mode;
    /**
     * Read only through isSelectionMode. While true, the main button does nothing in mode 6 and
     * the share button does nothing in any mode.
     */
    public boolean selectionMode = false;
    /** Hooks: where rows are checked and saved, where they are shared and which pager a tap opens. */
    public String saveFolder = FileUtils.SAVE_FOLDER;
    public String whatsApp = FileUtils.WHATSAPP;
    public Class<?> detailsActivity = StatusDetailsActivity.class;

    public interface OnEmptyListener {
        void onEmpty();
    }

    public StatusAdapter(Activity activity, ArrayList<StatusItem> items, int mode) {
        this.activity = activity;
        this.items = items;
        this.mode = mode;
    }

    /**
     * These static accessors let SaveStatusTask reach the adapter's activity, list and listener.
     */
    public static Activity getActivity(StatusAdapter adapter) {
        return adapter.activity;
    }

    public static ArrayList<StatusItem> getItems(StatusAdapter adapter) {
        return adapter.items;
    }

    public static OnEmptyListener getListener(StatusAdapter adapter) {
        return adapter.emptyListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_saved, parent, false);
        return new StatusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StatusViewHolder viewHolder = (StatusViewHolder) holder;

        // The listeners below capture item and position at bind time; the notifyDataSetChanged
        // after a save or delete rebinds the rows and refreshes them.
        final StatusItem item = items.get(position);

        // Set video icon
        if (item.type == 2) {
            // Only type 2 gets the video icon; every other value, including unknown ones, gets the
            // photo icon.
            viewHolder.videoIcon.setImageResource(R.drawable.video);
        } else {
            viewHolder.videoIcon.setImageResource(R.drawable.photo);
        }

        // Load thumbnail
        ((RequestBuilder<?>) Glide.with(activity)
                .load(Uri.fromFile(new File(item.path)))
                .centerCrop())
                .into(viewHolder.thumbnail);

        // Set button states
        if (mode == 6) {
            // In mode 6 the main button shows the share drawable and shares the file, and the
            // separate share button becomes visible.
            viewHolder.downloadButton.setImageResource(R.drawable.share_select);
            viewHolder.shareButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.shareButton.setVisibility(View.GONE);
            if (item.saved) {
                viewHolder.downloadButton.setImageResource(R.drawable.download_big_select);
            } else {
                viewHolder.downloadButton.setImageResource(R.drawable.download_big_select);
            }
        }

        // Set button backgrounds
        viewHolder.downloadButton.setBackgroundResource(FileUtils.getButtonBackground(activity));
        viewHolder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside mode 6 a tap saves even in selection mode; in mode 6 a tap shares only
                // when selection mode is off.
                if (mode != 6) {
                    saveStatus(item, viewHolder.downloadButton);
                } else if (!isSelectionMode()) {
                    FileUtils.shareFile(activity, item.path);
                }
            }
        });

        viewHolder.deleteButton.setBackgroundResource(FileUtils.getButtonBackground(activity));
        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete has no mode or selection check, so it runs in every mode.
                deleteStatus(item);
            }
        });

        viewHolder.shareButton.setBackgroundResource(FileUtils.getButtonBackground(activity));
        viewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isSelectionMode()) {
                    // The target passed in comes from the whatsApp field, so changing that field
                    // changes where shares go.
                    FileUtils.shareToWhatsApp(activity, item, whatsApp);
                }
            }
        });

        // Set main layout background and click listener
        viewHolder.mainLayout.setBackgroundResource(FileUtils.getItemBackground(activity));
        viewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the whole list, the tapped position and the mode under model_status,
                // position and status; detailsActivity must read those same keys.
                Intent intent = new Intent(activity, detailsActivity);
                intent.putExtra("model_status", items);
                intent.putExtra("position", position);
                intent.putExtra("status", mode);
                activity.startActivity(intent);
            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    public final void saveStatus(final StatusItem item, final ImageView imageView) {
        Log.d("", item.toString());
        // If isSaved finds the file name already in saveFolder, no task starts, so a repeated tap
        // neither shows the dialog nor saves again.
        if (!FileUtils.isSaved(saveFolder, item.fileName)) {
            // An AsyncTask instance can run only once, so each tap creates a new task.
            new SaveStatusTask(this, item, imageView).execute();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final void deleteStatus(final StatusItem item) {
        // As an anonymous inner class, this task holds the adapter and its activity until it
        // finishes.
        new AsyncTask<Void, Void, Boolean>() {
            AlertDialog dialog;

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                dialog = new ProgressDialog2(activity, "Downloading");
                // Because it is not cancelable, back presses and outside taps cannot close it;
                // only onPostExecute does.
                dialog.setCancelable(false);
                dialog.show();
            }

            @Override
            public Boolean doInBackground(Void... params) {
                // Runs off the main thread; only the boolean result reaches onPostExecute.
                return FileUtils.deleteFile(item.path);
            }

            @Override
            public void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                // The save path dismisses its dialog after a one-second delay, but this one closes
                // at once.
                if (dialog.isShowing()) dialog.dismiss();
                if (result) {
                    FileUtils.showToast(activity, "Status deleted");
                    // ArrayList.remove(Object) removes only the first element that is equal to
                    // item, and that element goes from the caller's list too.
                    items.remove(item);
                    notifyDataSetChanged();
                } else {
                    FileUtils.showToast(activity, "Failed to delete");
                }
                // Checked after both success and failure, so a list that is already empty also
                // triggers onEmpty.
                if (items.isEmpty() && emptyListener != null) {
                    emptyListener.onEmpty();
                }
            }
        }.execute();
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    /**
     * Finds the six row views once per inflated view, so binding does not search the view tree
     * again.
     */
    public static class StatusViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mainLayout;
        public ImageView thumbnail;
        public ImageView videoIcon;
        public ImageView deleteButton;
        public ImageView downloadButton;
        public ImageView shareButton;

        public StatusViewHolder(View view) {
            super(view);
            mainLayout = view.findViewById(R.id.main);
            deleteButton = view.findViewById(R.id.imgDeleteSavedStatus);
            downloadButton = view.findViewById(R.id.imgDownloadShare);
            shareButton = view.findViewById(R.id.imgShareSavedWhatsApp);
            thumbnail = view.findViewById(R.id.imgStatus);
            videoIcon = view.findViewById(R.id.txtVideoImage);
        }
    }
}
