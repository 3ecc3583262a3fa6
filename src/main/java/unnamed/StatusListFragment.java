/*
 * Shows status media files as a list of images and videos with swipe-to-refresh, an empty view and
 * a menu item that toggles selection mode for deletion. onCreateView reads the media type from the
 * arguments, loads files once on the calling thread into statusList, and gives that same list to
 * the adapter. onResume and swipes call refreshList, which clears the list and starts
 * LoadStatusesTask; that task fills its own list in the background and copies it into statusList
 * on the main thread. deleteMenuItem is static, so every instance shares it, and its icon follows
 * the adapter's selectable state.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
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
import java.util.Iterator;

public class StatusListFragment extends BaseFragment implements Refreshable {
    /**
     * Bundle key for the media type; written by newInstance and read by onCreateView.
     */
    public static String statusTypeKey = "status_a";
    public RecyclerView recyclerView;
    public View emptyLayout;
    public SwipeRefreshLayout swipeRefresh;
    public StatusAdapter3 adapter;
    public int mediaType;
    public ArrayList<StatusItem> statusList = new ArrayList<>();
    /**
     * Null until onCreateOptionsMenu has run; toggleDeleteMode does nothing while it is null.
     */
    public static MenuItem deleteMenuItem;

    public static StatusListFragment newInstance(int mediaType) {
        Bundle bundle = new Bundle();
        bundle.putInt(statusTypeKey, mediaType);
        StatusListFragment videoFragment = new StatusListFragment();
        videoFragment.setArguments(bundle);
        return videoFragment;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Only the delete item is handled here; every other item goes to the superclass.
        if (itemId != R.id.menuDelete) {
            return super.onOptionsItemSelected(menuItem);
        }
        toggleDeleteMode();
        return true;
    }

    @Override
    public void onPause() {
        // Leaving the screen ends selection mode and restores the normal icon. The null checks
        // cover a pause before the view or menu exist.
        if (adapter != null) {
            adapter.setSelectable(false);
        }
        if (deleteMenuItem != null) {
            deleteMenuItem.setIcon(R.drawable.ic_menu_delete);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, so files changed while away show up; on first display this runs
        // right after the load in onCreateView.
        refreshList();
    }

    /**
     * Needs onCreateView to have run, since every view field is used here. The list is cleared and
     * the adapter notified before the background load, so old rows never stay on screen during it;
     * the empty layout shows again if the load finds nothing.
     */
    public final void refreshList() {
        emptyLayout.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(true);
        statusList.clear();
        adapter.notifyDataSetChanged();
        new LoadStatusesTask().execute();
    }

    public final void toggleDeleteMode() {
        if (deleteMenuItem == null) {
            return;
        }
        // Flips selection mode and swaps the icon between delete and abort, so the icon always
        // names the action the next tap performs.
        if (adapter.isSelectable()) {
            adapter.setSelectable(false);
            deleteMenuItem.setIcon(R.drawable.ic_menu_delete);
        } else {
            adapter.setSelectable(true);
            deleteMenuItem.setIcon(R.drawable.ic_menu_delete_abort);
        }
    }

    @Override public void refresh() {
        refreshList();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        try {
            menuInflater.inflate(R.menu.menu_delete, menu);
            deleteMenuItem = menu.findItem(R.id.menuDelete);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_status, viewGroup, false);
        // Falls back to 5 when the argument is missing; 5 selects the WhatsApp Business branch in
        // both loaders.
        mediaType = getArguments().getInt(statusTypeKey, 5);
        setHasOptionsMenu(true);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewStatus);
        emptyLayout = view.findViewById(R.id.layoutEmpty);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeToRefresh);
        // A blocking load on the calling thread, so rows are present as soon as the adapter is
        // attached. statusList is the list object the adapter keeps, so later clear and addAll
        // calls show up after notifyDataSetChanged.
        loadStatusFiles(mediaType, statusList);
        adapter = new StatusAdapter3(getActivity(), statusList, mediaType);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(new RefreshListener());
        view.findViewById(R.id.txtBtnOpenWhatsApp)
                .setBackgroundResource(StatusUtils.getButtonBackground(getActivity()));
        view.findViewById(R.id.txtBtnOpenWhatsApp).setOnClickListener(new OpenWhatsAppListener());
        // The adapter calls this when its list becomes empty; only the icon is reset here, not the
        // adapter's selectable state.
        adapter.setEmptyListener(new DeleteIconResetListener());
        return view;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // adapter is set in onCreateView, which runs before this.
        adapter.setSelectable(false);
    }



    public class OpenWhatsAppListener implements View.OnClickListener {
        @Override public void onClick(View view) {
            StatusUtils.openWhatsApp(getActivity());
        }
    }

    public class LoadStatusesTask extends AsyncTask<Void, Void, Void> {
        public final ArrayList<StatusItem> loaded = new ArrayList<>();

        @Override
        public Void doInBackground(Void... params) {
            try {
                // Runs off the main thread, so it fills only this task's own list; onPostExecute
                // moves it into the list the adapter holds.
                StatusUtils.loadStatuses(StatusListFragment.getMediaType(StatusListFragment.this), loaded);
                // Only for type 5: items whose file name StatusUtils.isSaved accepts are marked as
                // saved.
                if (StatusListFragment.getMediaType(StatusListFragment.this) == 5) {
                    Iterator statusIterator = loaded.iterator();
                    while (statusIterator.hasNext()) {
                        StatusItem statusItem = (StatusItem) statusIterator.next();
                        if (StatusUtils.isSaved(new File(statusItem.path).getName())) {
                            statusItem.saved = true;
                        }
                    }
                }
            } catch (Exception e) {
                // On an exception, onPostExecute still runs and shows whatever items were loaded
                // before it.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Refills the existing list rather than replacing it, because the adapter holds a
            // reference to this object.
            statusList.clear();
            statusList.addAll(loaded);
            StatusListFragment.getAdapter(StatusListFragment.this).notifyDataSetChanged();
            StatusListFragment.getSwipeRefresh(StatusListFragment.this).setRefreshing(false);
            emptyLayout.setVisibility(statusList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    public class DeleteIconResetListener implements StatusAdapter3.OnListEmptyListener {
        @Override public void onListEmpty() {
            if (deleteMenuItem != null) {
                deleteMenuItem.setIcon(R.drawable.ic_menu_delete);
            }
        }
    }

    public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override public void onRefresh() {
            reloadList(StatusListFragment.this);
        }
    }

    /**
     * Static accessors used by the inner classes to reach the fragment's fields.
     */
    public static int getMediaType(StatusListFragment statusListFragment) {
        return statusListFragment.mediaType;
    }

    public static void reloadList(StatusListFragment statusListFragment) {
        statusListFragment.refreshList();
    }

    public static StatusAdapter3 getAdapter(StatusListFragment statusListFragment) {
        return statusListFragment.adapter;
    }

    public static SwipeRefreshLayout getSwipeRefresh(StatusListFragment statusListFragment) {
        return statusListFragment.swipeRefresh;
    }
    /**
     * Holds the directory scanned by the most recent loadStatusFiles call; every call overwrites
     * it.
     */
    public static File statusDir;
    /**
     * Clears items and refills that same list, which is also returned: from WhatsApp Business's
     * status folder for type 5, else from the save folder. It stays empty when the directory
     * cannot be found, created or read.
     */
    public static ArrayList<StatusItem> loadStatusFiles(int mediaType, ArrayList<StatusItem> items) {
        items.clear();
        statusDir = mediaType == 5 ? StatusFragment2.getWhatsAppBusinessStatusDir() : getStatusDirectory();
        if (statusDir == null) {
            return items;
        }
        if (!statusDir.exists() || !statusDir.isDirectory()) {
            return items;
        }
        ArrayList files = new ArrayList();
        if (mediaType == 5) {
            // Files from the last 24 hours whose names are not already in the save folder
            File[] listed = statusDir.listFiles(new RecentFileFilter(System.currentTimeMillis()));
            if (listed == null) {
                return items;
            }
            ArrayList recentFiles = new ArrayList(Arrays.asList(listed));
            // When the save folder is missing or unreadable, nothing counts as saved.
            File saveDirectory = getStatusDirectory();
            File[] savedFiles = saveDirectory == null ? null : saveDirectory.listFiles();
            ArrayList duplicates = new ArrayList();
            Iterator recentIterator = recentFiles.iterator();
            while (recentIterator.hasNext()) {
                File file = (File) recentIterator.next();
                // Compares by name only. For example, with recent a.jpg and b.mp4 and a saved
                // a.jpg, only b.mp4 is kept.
                for (File savedFile : savedFiles != null ? savedFiles : new File[0]) {
                    if (file.getName().equals(savedFile.getName())) {
                        duplicates.add(file);
                    }
                }
            }
            recentFiles.removeAll(duplicates);
            files.addAll(recentFiles);
        } else {
            File[] listed = statusDir.listFiles();
            if (listed == null) {
                return items;
            }
            files.addAll(Arrays.asList(listed));
        }
        // Sorting happens before classification, so item order follows
        // FileSortUtils.FILE_COMPARATOR.
        Collections.sort(files, FileSortUtils.FILE_COMPARATOR);
        Iterator fileIterator = files.iterator();
        while (fileIterator.hasNext()) {
            File candidate = (File) fileIterator.next();
            // Classification uses only the MIME type guessed from the file name. Type 1 is image
            // and type 2 is video; files that match neither, or have no known type, are skipped.
            if (isImageFile(candidate.getAbsolutePath())) {
                items.add(new StatusItem(1, candidate.getAbsolutePath(), candidate.getName()));
            } else if (isVideoFile(candidate.getAbsolutePath())) {
                items.add(new StatusItem(2, candidate.getAbsolutePath(), candidate.getName()));
            }
        }
        return items;
    }

    public static File getStatusDirectory() {
        File file = new File(
                Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Status Downloader WhatsappBusiness" + File.separator);
        // Returns the path if anything exists there or if mkdirs creates it, so a plain file at
        // that path is also returned. loadStatusFiles then rejects it through isDirectory, and its
        // listFiles gives null, which counts as nothing saved. Returns null only when the path is
        // absent and creation fails.
        if (file.exists() || file.isDirectory() || file.mkdirs()) {
            return file;
        }
        return null;
    }

    // Accepts files modified at most one day before the reference time
    public static class RecentFileFilter implements FileFilter {
        public final long referenceTime;

        public RecentFileFilter(long referenceTime) {
            this.referenceTime = referenceTime;
        }

        @Override public boolean accept(File file) {
            // 86400000 ms is 24 hours. With a reference time of 100000000 and lastModified
            // 13600000, the difference is exactly 86400000, so the file is accepted. A file dated
            // after the reference time gives a negative difference and is also accepted.
            return this.referenceTime - file.lastModified() <= 86400000;
        }
    }

    public static boolean isImageFile(String path) {
        String contentType = URLConnection.guessContentTypeFromName(path);
        // A null guess, such as for a name with no known extension, counts as not an image;
        // isVideoFile treats null the same way.
        return contentType != null && contentType.startsWith("image");
    }

    public static boolean isVideoFile(String path) {
        String contentType = URLConnection.guessContentTypeFromName(path);
        return contentType != null && contentType.startsWith("video");
    }
}
