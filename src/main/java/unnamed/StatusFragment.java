/*
 * Shows status image and video files in a RecyclerView backed by the single statuses list. At view
 * creation listStatuses fills that list synchronously from a folder; afterwards onResume, refresh
 * and swipe-to-refresh all go through reloadStatuses, which empties the list and runs
 * LoadStatusesTask to refill it through FileUtils.loadStatuses off the main thread. filterType,
 * read from the arguments newInstance sets, picks the source: 5 means recent files from the status
 * folder, any other value the save folder. The delete menu item lives in a static field shared by
 * every instance and toggles the adapter's selection mode.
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

import androidx.fragment.app.FragmentActivity;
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

/**
 * Fragment that lists image and video statuses, with pull-to-refresh and a delete mode.
 */
public class StatusFragment extends BaseFragment implements Refreshable {
    /**
     * Bundle key for filterType; newInstance writes it and onCreateView reads it.
     */
    public static String statusTypeKey = "status_a";
    /**
     * Last folder listStatuses looked at; static, so every call from any instance overwrites it.
     */
    public static File statusDirectory;
    public ArrayList<StatusItem> statuses = new ArrayList<>();
    public SavedStatusAdapter adapter;
    /**
     * Source selector: 5 for the status folder, anything else for the save folder.
     */
    public int filterType;
    /**
     * Static: every instance and its empty listener share whichever item the most recently created
     * menu stored.
     */
    public static MenuItem deleteMenuItem;
    public View emptyView;

    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;

    /**
     * Accepts files modified at most one day before cutoffTime.
     */
    public static class RecentFileFilter implements FileFilter {
        public final long cutoffTime;

        public RecentFileFilter(long cutoff) {
            cutoffTime = cutoff;
        }

        @Override
        public boolean accept(File file) {
            // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day. With cutoff = now, a file changed 25
            // hours ago gives 90,000,000 and is rejected; a lastModified of 0, which File returns
            // when it cannot read the time, gives a huge difference and is rejected too, while a
            // future date gives a negative difference and passes.
            return (cutoffTime - file.lastModified() <= 24 * 60 * 60 * 1000);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_status, container,
                false);
        // getArguments() must be non-null, which newInstance ensures; a missing key falls back to
        // 5.
        this.filterType = getArguments().getInt(statusTypeKey, 5);
        setHasOptionsMenu(true);

        recyclerView = rootView.findViewById(R.id.recyclerViewStatus);
        emptyView=rootView.findViewById(R.id.layoutEmpty);
        swipeRefresh=rootView.findViewById(R.id.swipeToRefresh);
        FragmentActivity activity = getActivity();
        // listStatuses returns this.statuses itself, so the adapter shows the same list that
        // reloadStatuses clears and the load task refills on the main thread.
        ArrayList<StatusItem> statuses = listStatuses(filterType, this.statuses);
        adapter = new SavedStatusAdapter(activity, statuses, filterType);

        recyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshStatuses(StatusFragment.this);
            }
        });
        rootView.findViewById(R.id.txtBtnOpenWhatsApp).setBackgroundResource(FileUtils.getButtonBackground(getActivity()));
        rootView.findViewById(R.id.txtBtnOpenWhatsApp).setOnClickListener(new OpenWhatsAppListener());
        // Only the icon is reset here; the adapter's selectable state is left as the adapter has
        // it.
        adapter.setEmptyListener(new SavedStatusAdapter.OnListEmptyListener() {
            @Override
            public void onListEmpty() {
                // Reset the delete menu icon
                if (deleteMenuItem != null) {
                    deleteMenuItem.setIcon(R.drawable.ic_menu_delete);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // If inflation fails the error is only printed, and deleteMenuItem keeps whatever an
        // earlier menu stored.
        try{
            inflater.inflate(R.menu.menu_delete, menu);

            deleteMenuItem = menu.findItem(R.id.menuDelete);

        }catch (Exception e)
        {
            e.printStackTrace();
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Consumed here; any other item falls through to the base class.
        if(item.getItemId() == R.id.menuDelete)
        {
            toggleDeleteMode();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void toggleDeleteMode()
    {
        // Without a menu item there is no icon to keep in step, so the mode is left unchanged.
        if(deleteMenuItem==null)
            return;
        // Flips the adapter's selection mode and swaps the icon: plain delete when off, abort
        // while selecting.
        if (adapter.isSelectable()) {
            adapter.setSelectable(false);
            deleteMenuItem.setIcon(R.drawable.ic_menu_delete);
        } else {
            adapter.setSelectable(true);
            deleteMenuItem.setIcon(R.drawable.ic_menu_delete_abort);
        }
    }
    public class OpenWhatsAppListener implements View.OnClickListener{
        @Override
        public void onClick(View view)
        {
            FileUtils.openWhatsApp(getActivity());
        }
    }
    @Override
    public void onResume() {
       super.onResume();
        // Reloads on every resume, so files added or removed while the fragment was hidden show
        // up.
        reloadStatuses();
    }

    @Override
    public void refresh() {
        reloadStatuses();
    }

    @Override
    public void onDestroyOptionsMenu() {
        // Leaving the menu ends delete mode and restores the icon, so a later menu starts in
        // normal mode.
        if (adapter != null) {
            adapter.setSelectable(false);
        }
        if (deleteMenuItem != null) {
            deleteMenuItem.setIcon(R.drawable.ic_menu_delete);
        }
        super.onDestroyOptionsMenu();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter.setSelectable(false);
    }

    public class LoadStatusesTask extends AsyncTask<Void, Void, Void> {
        /** Filled off the main thread; onPostExecute moves it into the list the adapter shows. */
        public final ArrayList<StatusItem> loaded = new ArrayList<>();

        @Override
        public Void doInBackground(Void... objects) {
            try {
                // Runs off the main thread, so it fills only this task's own list.
                FileUtils.loadStatuses(getFilterType(StatusFragment.this), loaded);

                // For the status folder each loaded item is checked by file name with
                // FileUtils.isSaved and flagged saved on a match.
                if(getFilterType(StatusFragment.this)==5) {
                    for (StatusItem item : loaded) {
                        File itemFile = new File(item.path);
                        if (FileUtils.isSaved(itemFile.getName()))
                            item.saved = true;
                    }
                }
            } catch (Exception e) {
                // Errors are only printed; whatever was loaded before the failure is still posted.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the main thread, so the adapter's list changes only here; the spinner stops
            // and the empty view shows only when nothing loaded.
            statuses.clear();
            statuses.addAll(loaded);
            getAdapter(StatusFragment.this).notifyDataSetChanged();
            getSwipeRefresh(StatusFragment.this).setRefreshing(false);
            emptyView.setVisibility(statuses.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    public final void reloadStatuses()
    {
        // The list is cleared and the adapter notified before the task starts, so the view stays
        // empty while loading; the empty view shows again if the load finds nothing.
        emptyView.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(true);
        statuses.clear();
        adapter.notifyDataSetChanged();

        // Each call starts a new task; overlapping tasks each clear and refill the list when they
        // finish, so the last one to complete decides the contents.
        new LoadStatusesTask().execute();
    }

    /**
     * Static accessors the inner classes use to read the fragment's fields.
     */
    public static int getFilterType(StatusFragment statusFragment) {
        return statusFragment.filterType;
    }

    public static SavedStatusAdapter getAdapter(StatusFragment statusFragment) {
        return statusFragment.adapter;
    }

    public static SwipeRefreshLayout getSwipeRefresh(StatusFragment statusFragment) {
        return statusFragment.swipeRefresh;
    }

    /**
     * Called by the swipe listener to start a reload.
     */
    public static void refreshStatuses(StatusFragment fragment){fragment.reloadStatuses();}
    /**
     * Clears reference, refills it from WhatsApp's status folder (type 5) or the save folder (any
     * other type) and returns the same list. If the folder is unavailable or unreadable, the list
     * comes back empty.
     */
    public static ArrayList<StatusItem> listStatuses(int type, ArrayList<StatusItem> reference)
    {
        reference.clear();
        // Type 5 reads the status folder under external storage; other types use the save folder,
        // which getStatusDirectory may create and returns as null when it cannot.
        statusDirectory = type == 5 ? new File(Environment.getExternalStorageDirectory(), FileUtils.STATUS_FOLDER) : getStatusDirectory();
        if (statusDirectory == null || !statusDirectory.exists() || !statusDirectory.isDirectory())
            return reference;
        ArrayList<File> files=new ArrayList<>();

        // Type 5 lists only files modified within the last day
        if (type != 5) {
            File[] listed = statusDirectory.listFiles();
            // listFiles returns null when the folder cannot be read, so the list comes back empty.
            if (listed == null)
                return reference;
            files.addAll(Arrays.asList(listed));
        } else  {
            File[] listed = statusDirectory.listFiles(new RecentFileFilter(System.currentTimeMillis()));
            if (listed == null)
                return reference;
            files.addAll(new ArrayList<>(Arrays.asList(listed)));

            // The save folder; when it is missing or unreadable, nothing counts as saved.
            File saveDirectory = getStatusDirectory();
            File[] array = saveDirectory == null ? null : saveDirectory.listFiles();
            ArrayList<File> filteredLsit = new ArrayList<>();
            // Drops each recent status whose name matches a file in the save folder. Example:
            // a.jpg and b.mp4 are recent and the save folder holds a.jpg, so only b.mp4 stays.
            for (File resource : files) {
                //the status is already saved
                for (File log : array != null ? array : new File[0]) {
                    //Mark it for removal from the list
                    if (resource.getName().equals(log.getName())) {
                        filteredLsit.add(resource);
                    }
                }
            }

            files.removeAll(filteredLsit);
        }
        //Sort files
        Collections.sort(files, FileSortUtils.FILE_COMPARATOR);
        //Start listing files
        for (File file : files)
        {
            //Add the items to the containing list
            if(isImageFile(file.getAbsolutePath()))
            {

                // The MIME type is guessed from the name: photo.jpg gives image/jpeg and becomes
                // type 1, videos become type 2, and files matching neither are left out.
                StatusItem item = new StatusItem(1,file.getAbsolutePath(), file.getName());
                reference.add(item);
            }else if(isVideoFile(file.getAbsolutePath()))
            {
                StatusItem item = new StatusItem(2, file.getAbsolutePath(), file.getName());
                reference.add(item);

            }
        }

        return reference;

    }
    public static File getStatusDirectory() {
        File rootDir = new File(
                Environment.getExternalStorageDirectory() + File.separator +
                        Environment.DIRECTORY_PICTURES + File.separator +
                        "Status Downloader" + File.separator);

        // The folder is created only when nothing exists at the path; if mkdirs fails the caller
        // gets null, which listStatuses treats as no folder.
        if (!rootDir.exists() && !rootDir.isDirectory()) {
            if (!rootDir.mkdirs()) {
                return null;
            }
        }
        return rootDir;
    }
    /**
     * Both checks use URLConnection's name-based guess, so a file's contents never affect its
     * type.
     */
    public static boolean isImageFile(String path) {
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.startsWith("image");
    }
    public static boolean isVideoFile(String path) {
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.startsWith("video");
    }

    /**
     * Stores filterType in the arguments bundle, which is kept when the fragment is recreated and
     * read back in onCreateView.
     */
    public static StatusFragment newInstance(int filterType) {
        Bundle bundle = new Bundle();
        bundle.putInt(statusTypeKey, filterType);
        StatusFragment fragment = new StatusFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

}
