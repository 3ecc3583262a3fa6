/*
 * Shows image and video statuses in a RecyclerView with swipe-to-refresh. The statusType argument
 * picks the source. Type 5 reads a status folder on external storage, keeps files changed within
 * 24 hours and drops names already in the save directory; any other type lists the save directory
 * itself. collectStatuses runs twice per refresh: synchronously to fill statusItems for a new
 * adapter, then in LoadStatusTask, whose result replaces statusItems on the main thread. The
 * static statusDir is shared by every instance.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bhg.apps.sv.statusdownloaderforwhatsap.R;
import bhg.apps.sv.statusdownloaderforwhatsap.utility.MyLinearLayoutManager;

import java.io.File;
import java.io.FileFilter;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class StatusFragment2 extends BaseFragment implements Refreshable {
    /**
     * Bundle key under which newInstance stores the status type that onCreateView reads back.
     */
    public static String KEY_TYPE = "status_a";
    /**
     * The directory chosen by the latest collectStatuses call. It is static, so it is shared by
     * all fragments and overwritten on every call, including calls made from the background task.
     */
    public static File statusDir;
    public RecyclerView recyclerView;
    public int statusType;
    public StatusAdapter2 adapter;
    public View emptyView;
    /**
     * collectStatuses clears and refills this list in place, then returns it as the list handed to
     * the adapter.
     */
    public ArrayList<StatusItem> statusItems = new ArrayList<>();
    public SwipeRefreshLayout swipeRefresh;

    public class OpenWhatsAppClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            StatusUtils.openWhatsApp(StatusFragment2.this.getActivity());
        }
    }

    public static class RecentFileFilter implements FileFilter {
        public final long now;

        public RecentFileFilter(long now) {
            this.now = now;
        }

        // Accepts files modified within the last 24 hours.
        @Override
        public boolean accept(File file) {
            // The product is 86,400,000 and fits in an int. A file dated in the future gives a
            // negative difference and is accepted as well.
            return this.now - file.lastModified() <= 1000 * 60 * 60 * 24 * 1;
        }
    }

    public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            StatusFragment2.refresh(StatusFragment2.this);
        }
    }

    public class LoadStatusTask extends AsyncTask<Void, Void, Void> {
        /** Filled off the main thread; onPostExecute moves it into the list the adapter shows. */
        public final ArrayList<StatusItem> loaded = new ArrayList<>();

        @Override
        public Void doInBackground(Void... voids) {
            try {
                // Collects into the task's own list, so statusItems is not changed off the main
                // thread.
                StatusFragment2.collectStatuses(StatusFragment2.getStatusType(StatusFragment2.this), loaded);
                // Only for the type-5 source is each item whose file name StatusUtils.isSaved
                // reports flagged as saved; items of other types keep their default flag.
                if (StatusFragment2.getStatusType(StatusFragment2.this) == 5) {
                    for (StatusItem item : loaded) {
                        if (StatusUtils.isSaved(new File(item.path).getName())) {
                            item.saved = true;
                        }
                    }
                }
            } catch (Exception e) {
                // A failure is only printed; whatever was collected before it still replaces the
                // list in onPostExecute.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread: statusItems is emptied and refilled before the adapter is
            // notified, and then the refresh indicator is turned off.
            StatusFragment2.this.statusItems.clear();
            StatusFragment2.this.statusItems.addAll(loaded);
            StatusFragment2.getAdapter(StatusFragment2.this).notifyDataSetChanged();
            StatusFragment2.getSwipeRefresh(StatusFragment2.this).setRefreshing(false);
        }
    }

    @Override
    public void refresh() {
        loadStatuses();
    }

    /**
     * Clears currentStatuses, chooses statusDir by type, and refills the list in FILE_COMPARATOR
     * order, adding images as type 1 and videos as type 2 and dropping any other file. It returns
     * the same list, left empty when the directory is missing, is not a directory or cannot be
     * listed. It returns null only when resolving the type-5 directory throws.
     */
    public static ArrayList<StatusItem> collectStatuses(int statusType, ArrayList<StatusItem> currentStatuses) {
        File[] oldFiles;
        currentStatuses.clear();
        if (statusType == 5) {
            try {
                statusDir = getWhatsAppBusinessStatusDir();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        } else {
            statusDir = getSaveDirectory();
        }
        if (statusDir != null && statusDir.exists()) {
            if (statusDir.isDirectory()) {
                ArrayList<File> files = new ArrayList();
                // Only the type-5 listing is limited to files modified within 24 hours of this
                // call's single clock reading.
                File[] listed = statusType == 5 ? statusDir.listFiles(new RecentFileFilter(System.currentTimeMillis())) : statusDir.listFiles();
                // listFiles returns null on an I/O error or when access is refused, which leaves
                // the cleared list empty.
                if (listed == null) {
                    return currentStatuses;
                }
                if (statusType == 5) {
                    files.addAll(new ArrayList<>(Arrays.asList(listed)));
                    File saveDirectory = getSaveDirectory();
                    oldFiles = saveDirectory == null ? null : saveDirectory.listFiles();
                    // Skip statuses that are already in the save directory; when it is missing or
                    // unreadable, nothing counts as saved.
                    ArrayList<File> toRemove = new ArrayList<>();
                    for (File file1 : files) {
                        for (File file2 : oldFiles != null ? oldFiles : new File[0]) {
                            if (file1.getName().equals(file2.getName())) {
                                // Matching is by file name only. A name that matches more than
                                // once is simply repeated in toRemove, and removeAll handles the
                                // repeats.
                                toRemove.add(file1);
                            }
                        }
                    }
                    files.removeAll(toRemove);
                } else {
                    files.addAll(Arrays.asList(listed));
                }
                Collections.sort(files, FileSortUtils.FILE_COMPARATOR);
                for (File file1 : files) {
                    // isImage is checked first; a file whose guessed type is neither image nor
                    // video is not added.
                    if (isImage(file1.getAbsolutePath())) {
                        currentStatuses.add(new StatusItem(1, file1.getAbsolutePath(), file1.getName()));
                    } else if (isVideo(file1.getAbsolutePath())) {
                        currentStatuses.add(new StatusItem(2, file1.getAbsolutePath(), file1.getName()));
                    }
                }
            }
        }
        return currentStatuses;

    }

    public static File getSaveDirectory() {
        // Built under the external storage's Pictures folder; java.io.File drops the trailing
        // separator when it normalizes the path.
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Status Downloader WhatsappBusiness" + File.separator);

        // Returns the directory when it already exists or mkdirs creates it, and null otherwise;
        // collectStatuses then treats the save directory as absent.
        if (mediaStorageDir.exists() || mediaStorageDir.isDirectory() || mediaStorageDir.mkdirs()) {
            return mediaStorageDir;
        } else {
            return null;
        }
    }

    public static File getWhatsAppBusinessStatusDir() {
        return new File(Environment.getExternalStorageDirectory() + File.separator + "WhatsApp Business" + File.separator + "Media" + File.separator + ".Statuses");
    }

    public static boolean isImage(String filePath) {
        // guessContentTypeFromName looks only at the file name's extension, so a.jpg gives
        // image/jpeg; an unknown extension gives null, which counts as not an image.
        String mimeType = URLConnection.guessContentTypeFromName(filePath);
        if (mimeType == null || !mimeType.startsWith("image")) {
            return false;
        }
        return true;
    }

    public static boolean isVideo(String filePath) {
        // Uses the same name-based guess as isImage, tested for a video prefix instead.
        String mimeType = URLConnection.guessContentTypeFromName(filePath);
        if (mimeType == null || !mimeType.startsWith("video")) {
            return false;
        }
        return true;
    }

    public static StatusFragment2 newInstance(int statusType) {
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, statusType);
        StatusFragment2 fragment = new StatusFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Rebuilds the adapter from a synchronous collection on the calling thread, then starts
     * LoadStatusTask, which collects again in the background and swaps its result into
     * statusItems.
     */
    public final void loadStatuses() {
        this.swipeRefresh.setRefreshing(true);
        this.adapter = new StatusAdapter2(getActivity(), collectStatuses(this.statusType, this.statusItems), this.statusType);
        this.recyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
        // The indicator is switched off here, before the background task finishes; onPostExecute
        // switches it off again.
        this.swipeRefresh.setRefreshing(false);
        // Each call starts a new task, and overlapping tasks each replace statusItems when they
        // finish.
        new LoadStatusTask().execute(new Void[0]);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stat, container, false);
        // A missing argument defaults to type 5.
        this.statusType = getArguments().getInt(KEY_TYPE, 5);
        this.recyclerView = view.findViewById(R.id.recyclerViewStatus);
        this.emptyView = view.findViewById(R.id.layoutEmpty);
        this.swipeRefresh = view.findViewById(R.id.swipeToRefresh);
        // The first list is collected synchronously here, so the view already holds items when it
        // is returned.
        this.adapter = new StatusAdapter2(getActivity(), collectStatuses(this.statusType, this.statusItems), this.statusType);
        this.recyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        this.recyclerView.setAdapter(this.adapter);
        this.swipeRefresh.setOnRefreshListener(new RefreshListener());
        view.findViewById(R.id.txtBtnOpenWhatsApp).setBackgroundResource(StatusUtils.getButtonBackground(getActivity()));
        view.findViewById(R.id.txtBtnOpenWhatsApp).setOnClickListener(new OpenWhatsAppClickListener());
        return view;
    }

    /**
     * These static forwarders let the inner listener and task reach the fragment's members.
     */
    public static void refresh(StatusFragment2 inst) {
        inst.loadStatuses();
    }

    public static StatusAdapter2 getAdapter(StatusFragment2 inst) {
        return inst.adapter;
    }

    public static SwipeRefreshLayout getSwipeRefresh(StatusFragment2 inst) {
        return inst.swipeRefresh;
    }

    public static int getStatusType(StatusFragment2 inst) {
        return inst.statusType;
    }
}
