/*
 * Tests the status and saved tabs of the main screen's pager and the details pager that previews
 * statuses. Files are placed in emulated storage under STATUSES and SAVED with AppTest's helpers.
 * tab() builds a fresh main activity, moves the pager and returns that page's StatusFragment, and
 * row() lays out its list so view holders exist. The tests cover listing order and saved marks,
 * refreshing, opening WhatsApp, saving with its dialog, sharing, delete mode, and the details
 * pager's playback, saving and sharing.
 */
package bhg.apps.sv.statusdownloaderforwhatsap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import bhg.apps.sv.statusdownloaderforwhatsap.downloader.SavedStatusDetailsActivity;
import unnamed.ProgressDialog2;
import unnamed.SavedStatusAdapter;
import unnamed.StatusFragment;
import unnamed.StatusItem;
import unnamed.StatusPreviewFragment;
import unnamed.ZoomPageTransformer;

@RunWith(RobolectricTestRunner.class)
public class WhatsAppStatusTest extends AppTest {
    static final String STATUSES = "WhatsApp/Media/.Statuses";
    static final String SAVED = "Pictures/Status Downloader";

    /**
     * Set by each tab() call, so it always holds the activity whose page was returned last.
     */
    MainActivity activity;

    StatusFragment tab(int index) {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Passing false switches pages without the smooth-scroll animation, so the page is current
        // at once.
        activity.pager.setCurrentItem(index, false);
        idle();
        // Asks the pager's adapter for the page object at that index and casts it to the fragment.
        return (StatusFragment) activity.pager.getAdapter().instantiateItem(activity.pager, index);
    }

    static SavedStatusAdapter.StatusViewHolder row(StatusFragment fragment, int position) {
        RecyclerView list = fragment.recyclerView;
        // The fixed 1000×4000 layout makes the list create holders for its rows; otherwise the
        // lookup returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return (SavedStatusAdapter.StatusViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    static String names(StatusFragment fragment) {
        StringBuilder names = new StringBuilder();
        // A saved item gets "*" after its name, for example "b.mp4 c.jpg* a.jpg"; trim drops the
        // final space.
        for (StatusItem item : fragment.statuses) names.append(item.fileName).append(item.saved ? "* " : " ");
        return names.toString().trim();
    }

    @Test
    public void statusTabListsTheLastDayNewestFirstMarksSavedRefreshesAndOpensWhatsApp() throws Exception {
        statuses(STATUSES, SAVED);
        StatusFragment fragment = tab(0);
        assertEquals("b.mp4 c.jpg* a.jpg", names(fragment));
        // the first listing, before the load, leaves the saved ones out
        assertEquals("b.mp4 a.jpg", BusinessStatusTest.names(StatusFragment.listStatuses(5, new ArrayList<>())));
        // The type icon follows the file kind: video for b.mp4 and photo for c.jpg.
        assertEquals(R.drawable.video, resId(row(fragment, 0).typeIcon.getDrawable()));
        assertEquals(R.drawable.photo, resId(row(fragment, 1).typeIcon.getDrawable()));
        // The saved row c.jpg shows the same download icon as the unsaved a.jpg.
        assertEquals(R.drawable.download_big_select, resId(row(fragment, 1).actionButton.getDrawable()));
        assertEquals(R.drawable.download_big_select, resId(row(fragment, 2).actionButton.getDrawable()));

        file(STATUSES, "d.jpg", 0);
        loadsLeave(fragment.statuses);
        // The SwipeRefreshLayout listener is read by reflection and called as a pull gesture
        // would. The new d.jpg appears first, and the refresh indicator is off afterwards.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(fragment.swipeRefresh, "mListener").onRefresh();
        idle();
        assertEquals("d.jpg b.mp4 c.jpg* a.jpg", names(fragment));
        assertFalse(fragment.swipeRefresh.isRefreshing());

        View open = fragment.getView().findViewById(R.id.txtBtnOpenWhatsApp);
        click(open);
        // With no WhatsApp launcher activity the button only shows a toast. Once a MAIN/LAUNCHER
        // filter is registered for the component, the same click starts it.
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(whatsApp);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(whatsApp, launcher);
        click(open);
        assertEquals(whatsApp, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void savingARowCopiesItOnceBehindTheDialogAndDropsTheRow() throws Exception {
        File status = file(STATUSES, "a.jpg", 1);
        File lost = file(STATUSES, "lost.jpg", 2);
        file(STATUSES, "kept.jpg", 3);
        File saved = file(SAVED, "kept.jpg", 0);
        Files.write(saved.toPath(), "mine".getBytes());
        StatusFragment fragment = tab(0);

        // Saving shows ProgressDialog2 while the copy runs. After idle() the copy exists, the
        // toast shows, the saved row is gone and the dialog is closed.
        row(fragment, 0).actionButton.performClick();
        assertTrue(ShadowAlertDialog.getLatestDialog() instanceof ProgressDialog2);
        idle();
        assertEquals("a.jpg", new String(Files.readAllBytes(new File(saved.getParentFile(), "a.jpg").toPath())));
        assertEquals("Status saved", ShadowToast.getTextOfLatestToast());
        assertEquals("lost.jpg kept.jpg*", names(fragment));
        assertFalse(ShadowAlertDialog.getLatestDialog().isShowing());

        lost.delete();
        // The source file of the first row is gone, so the copy fails with a toast and the list is
        // left unchanged.
        click(row(fragment, 0).actionButton);
        assertEquals("Failed to save", ShadowToast.getTextOfLatestToast());
        assertEquals("lost.jpg kept.jpg*", names(fragment));

        ShadowToast.reset();
        // kept.jpg already exists in the saved folder. Tapping save keeps its "mine" content and
        // shows no toast, and saving copies rather than moves, since a.jpg's source is still
        // there.
        click(row(fragment, 1).actionButton);
        assertEquals("mine", new String(Files.readAllBytes(saved.toPath())));
        assertEquals(0, ShadowToast.shownToastCount());
        assertTrue(status.exists());
    }

    @Test
    public void savedTabSharesAndDeletesInDeleteMode() throws Exception {
        file(SAVED, "s1.jpg", 1);
        File video = file(SAVED, "s2.mp4", 2);
        StatusFragment fragment = tab(1);
        assertEquals("s1.jpg s2.mp4", names(fragment));
        // Outside delete mode, the delete buttons are hidden.
        assertEquals(View.GONE, row(fragment, 0).deleteButton.getVisibility());

        // On the saved tab, the action button shares through a chooser. The inner intent has the
        // file's MIME type and a stream the resolver can open.
        click(row(fragment, 1).actionButton);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri));
        // The share button aims its intent at the WhatsApp package.
        click(row(fragment, 0).shareButton);
        assertEquals("com.whatsapp", shadowOf(activity).getNextStartedActivity().getPackage());

        // The menu entry switches delete mode on, swapping the icon and showing each row's delete
        // button. Deleting removes the file and the row, and once the list is empty the icon
        // returns to normal.
        shadowOf(activity).clickMenuItem(R.id.menuDelete);
        assertEquals(R.drawable.ic_menu_delete_abort, resId(StatusFragment.deleteMenuItem.getIcon()));
        assertEquals(View.VISIBLE, row(fragment, 0).deleteButton.getVisibility());
        click(row(fragment, 1).deleteButton);
        assertFalse(video.exists());
        assertEquals("Status deleted", ShadowToast.getTextOfLatestToast());
        assertEquals("s1.jpg", names(fragment));
        click(row(fragment, 0).deleteButton);
        assertEquals("", names(fragment));
        assertEquals(R.drawable.ic_menu_delete, resId(StatusFragment.deleteMenuItem.getIcon()));
        // Refreshing an empty saved tab shows the empty view.
        fragment.refresh();
        idle();
        assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());
    }

    @Test
    public void detailsPagerPlaysTheSelectedVideoShowsAdsDownloadsAndShares() throws Exception {
        ArrayList<StatusItem> items = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // Pages 1 and 2 are videos of type 2; the others are images of type 1.
            String name = i == 1 || i == 2 ? "v" + i + ".mp4" : "i" + i + ".jpg";
            items.add(new StatusItem(i == 1 || i == 2 ? 2 : 1, file(STATUSES, name, 1).getPath(), name));
        }
        // The "status" extra picks the action button's behaviour: 5 saves the current page, while
        // 6 opens a share chooser.
        SavedStatusDetailsActivity details = details(items, 5);
        ViewPager pager = details.viewPager;
        assertTrue(ReflectionHelpers.getField(pager, "mPageTransformer") instanceof ZoomPageTransformer);
        // Selecting page 1 starts its video. Moving to page 2 pauses page 1's video and starts
        // page 2's.
        pager.setCurrentItem(1, false);
        idle();
        assertEquals(ShadowVideoView.START, video(details, 1).getCurrentVideoState());
        pager.setCurrentItem(2, false);
        idle();
        assertEquals(ShadowVideoView.PAUSE, video(details, 1).getCurrentVideoState());
        assertEquals(ShadowVideoView.START, video(details, 2).getCurrentVideoState());

        // The button saves the current page's video, v2.mp4, into the saved folder, found here as
        // the parent of a file placed there. A second tap only reports that it is already
        // downloaded.
        click(details.fabButton);
        assertTrue(new File(file(SAVED, "x", 0).getParentFile(), "v2.mp4").exists());
        assertEquals("Status saved", ShadowToast.getTextOfLatestToast());
        click(details.fabButton);
        assertEquals("Already downloaded", ShadowToast.getTextOfLatestToast());

        // Clearing the log first means only what selecting page 5 logs under "AdManager" is
        // counted.
        ShadowLog.clear();
        pager.setCurrentItem(5, false);
        assertTrue(ShadowLog.getLogsForTag("AdManager").size() > 0);

        SavedStatusDetailsActivity share = details(items, 6);
        click(share.fabButton);
        // Only one activity is started: the chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(share).getNextStartedActivity().getAction());
        assertNull(shadowOf(share).getNextStartedActivity());
    }

    static SavedStatusDetailsActivity details(ArrayList<StatusItem> items, int status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SavedStatusDetailsActivity.class)
                .putExtra("model_saved", items).putExtra("position", 0).putExtra("status", status);
        SavedStatusDetailsActivity details = Robolectric.buildActivity(SavedStatusDetailsActivity.class, intent).setup().get();
        idle();
        return details;
    }

    static ShadowVideoView video(SavedStatusDetailsActivity details, int page) {
        // The page's fragment comes from the adapter, and the shadow of its VideoView reports the
        // play state.
        StatusPreviewFragment fragment = (StatusPreviewFragment) details.viewPager.getAdapter().instantiateItem(details.viewPager, page);
        VideoView view = fragment.videoView;
        return shadowOf(view);
    }
}
