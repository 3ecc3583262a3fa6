package bhg.apps.sv.statusdownloaderforwhatsap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import bhg.apps.sv.statusdownloaderforwhatsap.downloader.SavedStatusDetailsActivity_WB;
import bhg.apps.sv.statusdownloaderforwhatsap.downloader.StatusDetailsActivity;
import bhg.apps.sv.statusdownloaderforwhatsap.downloader.StatusDetailsActivity_WB;
import unnamed.FileUtils;
import unnamed.SavedStatusAdapter;
import unnamed.StatusAdapter;
import unnamed.StatusFragment;
import unnamed.StatusFragment2;
import unnamed.StatusItem;
import unnamed.StatusListFragment;
import unnamed.StatusPreviewFragment;
import unnamed.StatusUtils;

@RunWith(RobolectricTestRunner.class)
public class BusinessStatusTest extends AppTest {
    static final String STATUSES = "WhatsApp Business/Media/.Statuses";
    static final String SAVED = "Pictures/Status Downloader WhatsappBusiness";

    MainActivity activity;

    <T> T tab(int index) {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.pager.setCurrentItem(index, false);
        idle();
        return (T) activity.pager.getAdapter().instantiateItem(activity.pager, index);
    }

    static <T extends RecyclerView.ViewHolder> T row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return (T) list.findViewHolderForAdapterPosition(position);
    }

    static String names(List<StatusItem> items) {
        StringBuilder names = new StringBuilder();
        for (StatusItem item : items) names.append(item.fileName).append(' ');
        return names.toString().trim();
    }

    static boolean stored(String folder, String name) {
        return new File(Environment.getExternalStorageDirectory(), folder + "/" + name).exists();
    }

    /** Eight statuses, newest first: i0.jpg, v1.mp4, v2.mp4, i3.jpg ... i7.jpg. */
    static void eight(String folder) throws IOException {
        for (int i = 0; i < 8; i++) file(folder, i == 1 || i == 2 ? "v" + i + ".mp4" : "i" + i + ".jpg", i);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return screen;
    }

    static Intent pager(Class<?> type, ArrayList<StatusItem> items, int status) {
        return new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("model_status", items).putExtra("position", 0).putExtra("status", status);
    }

    static int video(ViewPager pager, int page) {
        StatusPreviewFragment fragment = (StatusPreviewFragment) pager.getAdapter().instantiateItem(pager, page);
        return shadowOf(fragment.videoView).getCurrentVideoState();
    }

    static void turn(ViewPager pager, int page) {
        pager.setCurrentItem(page, false);
        idle();
    }

    /** The next screen started is a chooser (ACTION_CHOOSER) or goes to the given package. */
    void assertShared(String actionOrPackage) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(actionOrPackage.equals(next.getAction()) || actionOrPackage.equals(next.getPackage()));
    }

    @Test
    public void businessTabListsTheLastDayNotYetSavedNewestFirstRefreshesAndOpensWhatsAppBusiness() throws Exception {
        statuses(STATUSES, SAVED);
        StatusFragment2 fragment = tab(2);
        assertEquals("b.mp4 a.jpg", names(fragment.adapter.items));
        // the other listing type gives the saved folder
        assertEquals("c.jpg", names(StatusFragment2.collectStatuses(6, new ArrayList<>())));

        file(STATUSES, "d.jpg", 0);
        loadsLeave(fragment.statusItems);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(fragment.swipeRefresh, "mListener").onRefresh();
        idle();
        assertEquals("d.jpg b.mp4 a.jpg", names(fragment.adapter.items));
        assertFalse(fragment.swipeRefresh.isRefreshing());
        file(STATUSES, "e.jpg", 0);
        turn(activity.pager, 3);
        turn(activity.pager, 2);
        assertEquals("e.jpg d.jpg b.mp4 a.jpg", names(fragment.adapter.items));

        ComponentName business = new ComponentName(StatusUtils.WHATSAPP, "com.whatsapp.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(business);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(business, launcher);
        click(fragment.getView().findViewById(R.id.txtBtnOpenWhatsApp));
        assertEquals(business, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void withNoSaveFolderTheStatusTabsStillListAndTheSavedTabShowsItIsEmpty() throws Exception {
        file("", "Pictures", 0);
        statuses(STATUSES, "Other");
        statuses(FileUtils.STATUS_FOLDER, "Other");
        assertEquals("b.mp4 c.jpg a.jpg", names(this.<StatusFragment>tab(0).statuses));
        assertEquals("b.mp4 c.jpg a.jpg", names(this.<StatusFragment2>tab(2).adapter.items));
        turn(activity.pager, 3);
        assertEquals(View.VISIBLE, ((StatusListFragment) activity.pager.getAdapter().instantiateItem(activity.pager, 3)).emptyLayout.getVisibility());
    }

    @Test
    public void businessRowSavesIntoItsFolderSharesToWhatsAppBusinessAndOpensItsPager() throws Exception {
        file(STATUSES, "a.jpg", 1);
        file(STATUSES, "b.jpg", 2);
        StatusFragment2 fragment = tab(2);
        click(BusinessStatusTest.<StatusAdapter.StatusViewHolder>row(fragment.recyclerView, 0).downloadButton);
        assertTrue(stored(SAVED, "a.jpg"));
        assertFalse(stored("Pictures/Status Downloader", "a.jpg"));
        assertEquals("Status saved", ShadowToast.getTextOfLatestToast());
        assertEquals("b.jpg", names(fragment.adapter.items));

        fragment.adapter.mode = 6;
        StatusAdapter.StatusViewHolder row = row(fragment.recyclerView, 0);
        click(row.downloadButton);
        assertShared(Intent.ACTION_CHOOSER);
        click(row.shareButton);
        assertShared(StatusUtils.WHATSAPP);
        click(row.mainLayout);
        open(StatusDetailsActivity_WB.class, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void businessPagerPlaysTheSelectedVideoSavesIntoItsFolderOnceSharesAndCallsTheAd() throws Exception {
        eight(STATUSES);
        ArrayList<StatusItem> items = new ArrayList<>();
        StatusUtils.loadStatuses(5, items);
        StatusDetailsActivity_WB details = open(StatusDetailsActivity_WB.class, pager(StatusDetailsActivity_WB.class, items, 5));
        turn(details.pager, 1);
        assertEquals(ShadowVideoView.START, video(details.pager, 1));
        turn(details.pager, 2);
        assertEquals(ShadowVideoView.PAUSE, video(details.pager, 1));
        assertEquals(ShadowVideoView.START, video(details.pager, 2));

        click(details.fabButton);
        assertTrue(stored(SAVED, "v2.mp4"));
        assertEquals("Status saved", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowAlertDialog.getLatestDialog().isShowing());
        click(details.fabButton);
        assertEquals("Already downloaded", ShadowToast.getTextOfLatestToast());

        ShadowLog.clear();
        details.pager.setCurrentItem(7, false);
        assertFalse(ShadowLog.getLogsForTag("AdManager").isEmpty());

        details = open(StatusDetailsActivity_WB.class, pager(StatusDetailsActivity_WB.class, items, 6));
        click(details.fabButton);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(details).getNextStartedActivity().getAction());
    }

    @Test
    public void businessSavedTabDeletesSharesAndOpensItsPagerWithAdsOnlyOnline() throws Exception {
        for (int i = 0; i < 9; i++) file(SAVED, "s" + i + ".jpg", i);
        StatusListFragment fragment = tab(3);
        assertEquals(9, fragment.adapter.statuses.size());
        assertEquals("s0.jpg", fragment.statusList.get(0).fileName);
        loadsLeave(fragment.statusList);
        fragment.refresh();
        idle();
        assertEquals(9, fragment.statusList.size());
        runTasksAtOnce();

        shadowOf(activity).clickMenuItem(R.id.menuDelete);
        SavedStatusAdapter.StatusViewHolder row = row(fragment.recyclerView, 0);
        assertEquals(View.VISIBLE, row.deleteButton.getVisibility());
        click(row.deleteButton);
        assertFalse(stored(SAVED, "s0.jpg"));
        assertEquals("s1.jpg", fragment.statusList.get(0).fileName);
        assertEquals(8, fragment.statusList.size());

        shadowOf(activity).clickMenuItem(R.id.menuDelete);
        row = row(fragment.recyclerView, 0);
        click(row.actionButton);
        assertShared(Intent.ACTION_CHOOSER);
        click(row.shareButton);
        assertShared(StatusUtils.WHATSAPP);
        click(row.mainLayout);
        SavedStatusDetailsActivity_WB details = open(SavedStatusDetailsActivity_WB.class, shadowOf(activity).getNextStartedActivity());
        click(details.fabButton);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(details).getNextStartedActivity().getAction());

        ShadowLog.clear();
        turn(details.viewPager, 7);
        assertFalse(ShadowLog.getLogsForTag("AdManager").isEmpty());
        shadowOf((ConnectivityManager) details.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        turn(details.viewPager, 0);
        ShadowLog.clear();
        turn(details.viewPager, 7);
        assertTrue(ShadowLog.getLogsForTag("AdManager").isEmpty());

        Intent none = new Intent(activity, SavedStatusDetailsActivity_WB.class).putExtra("model_saved", new ArrayList<StatusItem>());
        assertTrue(Robolectric.buildActivity(SavedStatusDetailsActivity_WB.class, none).setup().get().isFinishing());
        assertEquals("Something went wrong try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void whatsAppRowsAndPagerSaveIntoTheWhatsAppFolder() throws Exception {
        eight(FileUtils.STATUS_FOLDER);
        ArrayList<StatusItem> items = new ArrayList<>();
        FileUtils.loadStatuses(5, items);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new StatusAdapter(activity, items, 5));
        click(BusinessStatusTest.<StatusAdapter.StatusViewHolder>row(list, 0).downloadButton);
        assertTrue(stored("Pictures/Status Downloader", "i0.jpg"));
        assertFalse(ShadowAlertDialog.getLatestDialog().isShowing());
        assertEquals(7, items.size());

        click(BusinessStatusTest.<StatusAdapter.StatusViewHolder>row(list, 0).mainLayout);
        StatusDetailsActivity details = open(StatusDetailsActivity.class, shadowOf(activity).getNextStartedActivity());
        assertEquals(ShadowVideoView.START, video(details.pager, 0));
        turn(details.pager, 1);
        assertEquals(ShadowVideoView.PAUSE, video(details.pager, 0));
        click(details.fabButton);
        assertTrue(stored("Pictures/Status Downloader", "v2.mp4"));
        assertEquals("Status saved", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowAlertDialog.getLatestDialog().isShowing());
        click(details.fabButton);
        assertEquals("Already downloaded", ShadowToast.getTextOfLatestToast());
    }
}
