/*
 * Shows saved status files in a RecyclerView, one row per StatusItem, with a Glide thumbnail and
 * buttons whose roles depend on statusType. Tapping a row opens detailsActivity with the whole
 * list and the tapped position. The action, share and delete buttons route to saveStatus(), file
 * sharing and deleteStatus(). Save and delete run as AsyncTasks that show a blocking dialog,
 * change the shared statuses list on the main thread, refresh every row and call the empty
 * listener once the list is empty. SavedStatusSaveTask reaches this adapter's state mostly through
 * the static accessors.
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

import bhg.apps.sv.statusdownloaderforwhatsap.R;
import bhg.apps.sv.statusdownloaderforwhatsap.downloader.SavedStatusDetailsActivity;

import java.io.File;
import java.util.ArrayList;

public class SavedStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for Glide loads, dialogs, toasts, backgrounds and starting the details screen.
     */
    public Activity activity;
    /**
     * Backing list shared with the save and delete tasks, which remove items from it; the same
     * list object is sent to the details screen.
     */
    public ArrayList<StatusItem> statuses;
    /**
     * Selection mode shows every delete button and blocks the share actions.
     */
    public boolean selectable = false;
    /**
     * Value 6 turns rows into share mode; any other value turns them into save mode.
     */
    public int statusType;
    /**
     * Called after a save or delete once the list has become empty; it may stay null.
     */
    public OnListEmptyListener emptyListener;
    /** Hooks: where rows are checked and saved, where they are shared and which pager a tap opens. */
    public String saveFolder = FileUtils.SAVE_FOLDER;
    public String whatsApp = FileUtils.WHATSAPP;
    public Class<?> detailsActivity = SavedStatusDetailsActivity.class;


    public SavedStatusAdapter(Activity activity, ArrayList<StatusItem> statuses, int statusType) {
        this.activity = activity;
        this.statuses = statuses;
        this.statusType = statusType;
    }

    // Static accessors to the adapter's state and actions.
    public static void startSave(SavedStatusAdapter adapter, StatusItem statusItem, ImageView imageView) {
        adapter.saveStatus(statusItem, imageView);
    }

    public static Activity getActivity(SavedStatusAdapter adapter) {
        return adapter.activity;
    }

    public static void startDelete(SavedStatusAdapter adapter, StatusItem statusItem) {
        adapter.deleteStatus(statusItem);
    }

    public static ArrayList getStatuses(SavedStatusAdapter adapter) {
        return adapter.statuses;
    }

    public static OnListEmptyListener getEmptyListener(SavedStatusAdapter adapter) {
        return adapter.emptyListener;
    }

    public static int getStatusType(SavedStatusAdapter adapter) {
        return adapter.statusType;
    }

    /**
     * Changing this rebinds all rows so the delete buttons appear or disappear together.
     */
    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        notifyDataSetChanged();
    }

    public void setEmptyListener(OnListEmptyListener emptyListener) {
        this.emptyListener = emptyListener;
    }

    @Override
    public int getItemCount() {
        return statuses.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Safe only because onCreateViewHolder() creates nothing but StatusViewHolder.
        final StatusViewHolder viewHolder = (StatusViewHolder) holder;
        final StatusItem statusItem = statuses.get(position);


        // Item type 2 gets the video icon; any other type gets the photo icon.
        if (statusItem.type == 2)
            viewHolder.typeIcon.setImageResource(R.drawable.video);
        else viewHolder.typeIcon.setImageResource(R.drawable.photo);


        Glide.with(activity)
                .load(Uri.fromFile(new File(statusItem.path)))
                .centerCrop()
                .into(viewHolder.thumbnail);

        // In share mode the share button is shown; otherwise it is hidden and the action button
        // acts as the save control.
        if (statusType == 6) {
            viewHolder.actionButton.setImageResource(R.drawable.share_select);
            viewHolder.shareButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.shareButton.setVisibility(View.GONE);
            if (statusItem.saved) {
                viewHolder.actionButton.setImageResource(R.drawable.download_big_select);
            } else {
                viewHolder.actionButton.setImageResource(R.drawable.download_big_select);
            }
        }

        if (isSelectable()) {
            viewHolder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.deleteButton.setVisibility(View.GONE);
        }

        viewHolder.actionButton.setBackgroundResource(FileUtils.getIconBackground(activity));

        // Listeners are reset on every bind, so a recycled row never keeps the previous item's
        // handlers; each captures this row's statusItem.
        viewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Outside share mode the tap saves the item; in share mode it shares the file, but
                // only when selection mode is off.
                if (statusType != 6) {
                    saveStatus(statusItem, viewHolder.actionButton);
                } else if (!isSelectable()) {
                    FileUtils.shareFile(activity, statusItem.path);
                }
            }
        });

        viewHolder.deleteButton.setBackgroundResource(FileUtils.getIconBackground(activity));
        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete works in every mode, but the button is only visible while the adapter is
                // selectable.
                deleteStatus(statusItem);
            }
        });

        viewHolder.shareButton.setBackgroundResource(FileUtils.getIconBackground(activity));
        viewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isSelectable()) {
                    FileUtils.shareToWhatsApp(activity, statusItem, whatsApp);
                }
            }
        });

        viewHolder.mainLayout.setBackgroundResource(FileUtils.getItemBackground(activity));
        viewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time, so it relies on notifyDataSetChanged()
                // having rebound rows after any removal.
                Intent intent = new Intent(activity, detailsActivity);
                intent.putExtra("model_saved", statuses);
                intent.putExtra("position", position);
                intent.putExtra("status", statusType);
                activity.startActivity(intent);
            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    public final void saveStatus(final StatusItem statusItem, final ImageView imageView) {
        // The save task is skipped when saveFolder already holds a file with this item's file
        // name.
        Log.d("myFilName", statusItem.toString());
        // An item whose file name is already saved is ignored; otherwise the result is handled in
        // SavedStatusSaveTask.
        if (!FileUtils.isSaved(saveFolder, statusItem.fileName)) {
            new SavedStatusSaveTask(this, statusItem, imageView).execute();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final void deleteStatus(final StatusItem statusItem) {
        // The dialog blocks input while the file is deleted off the main thread; the list is
        // changed only in onPostExecute(), on the main thread.
        new AsyncTask<Void, Void, Boolean>() {
            public AlertDialog progressDialog;

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                progressDialog = new ProgressDialog2(activity, "Downloading");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }

            @Override
            public Boolean doInBackground(Void... voids) {
                return FileUtils.deleteFile(statusItem.path);
            }

            @Override
            public void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // The item is removed by object equality, and every row is rebound afterwards so
                // that the positions captured by the click listeners stay valid.
                if (aBoolean) {
                    FileUtils.showToast(activity, "Status deleted");
                    statuses.remove(statusItem);
                    notifyDataSetChanged();
                } else {
                    FileUtils.showToast(activity, "Failed to delete");
                }

                // Checked after a failed delete as well, so the listener fires whenever the list
                // is empty at that point.
                if (statuses.isEmpty() && emptyListener != null)
                    emptyListener.onListEmpty();
            }
        }.execute();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_saved, parent, false);
        return new StatusViewHolder(view);
    }

    public interface OnListEmptyListener {
        void onListEmpty();
    }

    /**
     * Looks up the row's views once so that binding does not search the layout again.
     */
    public static class StatusViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public ImageView shareButton;
        public ImageView deleteButton;
        public ImageView actionButton;
        public ImageView typeIcon;
        public LinearLayout mainLayout;

        public StatusViewHolder(View view) {
            super(view);

            mainLayout = view.findViewById(R.id.main);
            deleteButton = view.findViewById(R.id.imgDeleteSavedStatus);
            actionButton = view.findViewById(R.id.imgDownloadShare);
            shareButton = view.findViewById(R.id.imgShareSavedWhatsApp);
            thumbnail = view.findViewById(R.id.imgStatus);
            typeIcon = view.findViewById(R.id.txtVideoImage);

        }
    }

}
