/*
 * Builds the app's main screen under Robolectric with two empty sample files in the emulated
 * statuses folder. It then prints the action bar title, each pager tab with the current one
 * marked, each status row, and each options-menu entry. It asserts nothing: the printed lines are
 * its result.
 */
package bhg.apps.sv.statusdownloaderforwhatsap;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.Menu;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

import unnamed.SavedStatusAdapter;
import unnamed.StatusItem;

/** Starts the app under Robolectric and prints what its screen shows (the README's start command). */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void start() throws Exception {
        // Runs AsyncTask work inline on the calling thread, so any background listing started
        // during setup has finished before the rows are read.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        statuses.mkdirs();
        // The files are created before the activity is built so the first listing can find them;
        // both are empty.
        new File(statuses, "sample.jpg").createNewFile();
        new File(statuses, "sample.mp4").createNewFile();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Drains the work that setup queued on the main looper, so the pager pages and their lists
        // are filled before they are inspected.
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity activity = controller.get();
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        ViewPager pager = activity.pager;
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            System.out.println("Tab: " + pager.getAdapter().getPageTitle(i) + (i == pager.getCurrentItem() ? " (shown)" : ""));
        }
        // Searches the pager's attached pages and returns the first list with this id.
        RecyclerView list = pager.findViewById(R.id.recyclerViewStatus);
        for (StatusItem item : ((SavedStatusAdapter) list.getAdapter()).statuses) {
            // Type 2 is printed as a video and any other type as an image.
            System.out.println("Row: " + item.fileName + (item.type == 2 ? " (video)" : " (image)") + (item.saved ? " saved" : ""));
        }
        // The shadow exposes the menu the activity built through its options-menu callbacks.
        Menu menu = shadowOf(activity).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("Menu: " + menu.getItem(i).getTitle());
        }
    }
}
