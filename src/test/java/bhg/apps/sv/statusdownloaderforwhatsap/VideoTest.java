/*
 * Tests the video catalogue grid, the video player and the latest-video screen, each opened with
 * the intent a start-screen menu entry sends. Before each test, serve() starts an HttpServer on a
 * free loopback port that serves files from the sample folder. menu() rewrites the catalogue URLs
 * from the app's configured video server to that server, so thumbnails and downloads fetch real
 * bytes. Tests drive clicks, use waitFor() to poll background work while idling the main thread,
 * and compare saved files and share streams with the sample bytes. stop() shuts the server down
 * after each test.
 */
package bhg.apps.sv.statusdownloaderforwhatsap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.devbrackets.android.exomedia.core.state.PlaybackState;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import bhg.apps.sv.statusdownloaderforwhatsap.videostatus.Latest_VideoPlayActivity;
import bhg.apps.sv.statusdownloaderforwhatsap.videostatus.SelectedCatVideoListActivity;
import unnamed.VideoAdapter;
import unnamed.VideoItem;
import unnamed.VideoUtils;

/** The video screens as the menu opens them, against the sample files of stubs/videoserver served on loopback. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest extends AppTest {
    /**
     * A relative path, resolved against the directory the tests run from.
     */
    static final File SAMPLES = new File("stubs/videoserver");
    /**
     * A new server is created in serve() for each test and stopped in stop().
     */
    HttpServer server;
    String base;

    @Before
    public void serve() throws IOException {
        // Port 0 lets the system pick a free port, so runs never collide on a fixed one. A backlog
        // of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The request path is appended to the sample folder, so a request for "/videos/x.mp4"
            // reads stubs/videoserver/videos/x.mp4.
            File file = new File(SAMPLES, exchange.getRequestURI().getPath());
            // A missing path or a directory gets an empty body and a 404 rather than an exception,
            // so the app sees a failed fetch.
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length);
            // Closing the response stream completes the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // The folder is fixed once per process; each test has its own external storage.
        VideoUtils.downloadDir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
    }

    @After
    public void stop() {
        // A delay of 0 closes the server at once, without waiting for exchanges still in progress.
        server.stop(0);
    }

    /** The intent a menu entry of the start screen sends, its catalogue moved onto the test's server. */
    Intent menu(int entry) {
        // Builds a fresh main activity on each call. Clicking the menu entry runs its handler, and
        // getNextStartedActivity returns the intent that handler started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(entry);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The server prefix from the app's resources. Replacing it with base keeps the rest of
        // each URL's path, so each entry now points at the loopback server.
        String server = main.getString(R.string.video_server);
        ArrayList<VideoItem> list = new ArrayList<>();
        for (VideoItem video : (ArrayList<VideoItem>) intent.getSerializableExtra("list")) {
            // The video size is carried over unchanged; only the two URLs are rewritten.
            list.add(new VideoItem(video.videoUrl.replace(server, base), video.thumbUrl.replace(server, base), video.videoSize));
        }
        // putExtra with an existing key overwrites it, so "videoUrl" and "thumbUrl" now name the
        // first rewritten entry. An empty catalogue would make list.get(0) throw.
        return intent.putExtra("list", list).putExtra("videoUrl", list.get(0).videoUrl).putExtra("thumbUrl", list.get(0).thumbUrl);
    }

    SelectedCatVideoListActivity grid() {
        SelectedCatVideoListActivity grid = Robolectric.buildActivity(SelectedCatVideoListActivity.class, menu(R.id.menuVideos)).setup().get();
        idle();
        return grid;
    }

    static VideoAdapter.VideoViewHolder cell(SelectedCatVideoListActivity grid, int position) {
        // Returns null for a position that is not laid out. Casting an ad slot's holder to
        // VideoViewHolder would throw.
        return (VideoAdapter.VideoViewHolder) grid.videoRecyclerView.findViewHolderForAdapterPosition(position);
    }

    static VideoPlayerActivity player(Intent intent) {
        return Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
    }

    /**
     * Checks up to 200 times, 25 ms apart, which is about five seconds, and idles between checks
     * so posted callbacks can run. The final assert fails the test if the condition never became
     * true.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static List<String> urls(List<VideoItem> videos) {
        List<String> urls = new ArrayList<>();
        for (VideoItem video : videos) urls.add(video.videoUrl);
        // Sorting with null uses natural String order, so two lists compare equal whenever they
        // hold the same URLs the same number of times, in any order.
        urls.sort(null);
        return urls;
    }

    static byte[] read(Uri uri) throws IOException {
        // Opens the URI through the app's content resolver, which is how a share intent's stream
        // is read back.
        return RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri).readAllBytes();
    }

    static byte[] sample(String path) throws IOException {
        return Files.readAllBytes(new File(SAMPLES, path).toPath());
    }

    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Only the package name is set; registering it lets lookups for that package succeed, so
        // the share buttons stop showing the install prompt.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** One download went to DownloadManager, the bar and percentage reached the whole file, and saved holds the served sample. */
    static void assertDownloaded(ProgressBar bar, TextView percentage, File saved) throws IOException {
        // The shadow counts the requests enqueued with DownloadManager; exactly one is expected
        // per download.
        assertEquals(1, shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        assertEquals(100, bar.getProgress());
        assertEquals("100%", percentage.getText().toString());
        assertEquals("Download Completed.", ShadowToast.getTextOfLatestToast());
        // The expected bytes come from videos/<saved file name>, so the saved file must keep the
        // name it was served under.
        assertArrayEquals(sample("videos/" + saved.getName()), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void catalogueGridHasTwoColumnsAdSlotsNamesAndCountsAppendsACopyReshufflesAndScrollsBack() {
        SelectedCatVideoListActivity grid = grid();
        assertEquals("Nature", grid.getIntent().getStringExtra("category"));
        RecyclerView list = grid.videoRecyclerView;
        List<VideoItem> first = new ArrayList<>(grid.videoDataList);
        assertEquals(8, first.size());
        // Eight videos plus one ad slot after the sixth give 9 adapter items.
        assertEquals(9, list.getAdapter().getItemCount());
        VideoAdapter.VideoViewHolder left = cell(grid, 0), right = cell(grid, 1);
        // Equal tops, with the second cell starting in the right half of the list, show a
        // two-column grid.
        assertEquals(left.itemView.getTop(), right.itemView.getTop());
        assertTrue(right.itemView.getLeft() >= list.getWidth() / 2);
        // Each cell's name is the video URL's file name without ".mp4".
        assertTrue(first.get(1).videoUrl.endsWith("/videos/" + right.nameText.getText() + ".mp4"));
        assertTrue(Integer.parseInt(right.likesText.getText().toString()) >= 1);
        assertTrue(Integer.parseInt(right.viewsText.getText().toString()) >= 1000);
        assertEquals(View.GONE, grid.scrollTopButton.getVisibility());

        list.scrollBy(0, 400);
        idle();
        RecyclerView.ViewHolder ad = list.findViewHolderForAdapterPosition(6);
        assertTrue(ad instanceof VideoAdapter.AdViewHolder);
        // The ad slot spans the full width of the list, not one column.
        assertEquals(list.getWidth(), ad.itemView.getWidth());
        // 16 videos and an ad slot after every six: the seventh video is the cell after the slot
        assertEquals(18, list.getAdapter().getItemCount());
        // Adapter position 7 holds data index 6, because the ad slot takes position 6.
        assertTrue(grid.videoDataList.get(6).videoUrl.endsWith("/videos/" + cell(grid, 7).nameText.getText() + ".mp4"));
        List<VideoItem> twice = new ArrayList<>(first);
        twice.addAll(first);
        assertEquals(urls(twice), urls(grid.videoDataList));
        // the whole list is shuffled: each cell on screen opens the video whose name it shows
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder shown = list.getChildViewHolder(list.getChildAt(i));
            if (shown instanceof VideoAdapter.VideoViewHolder) {
                VideoAdapter.VideoViewHolder video = (VideoAdapter.VideoViewHolder) shown;
                video.thumbnail.performClick();
                String opened = shadowOf(grid).getNextStartedActivity().getStringExtra("videoUrl");
                assertTrue(opened.endsWith("/videos/" + video.nameText.getText() + ".mp4"));
            }
        }
        // The scroll-to-top button shows only after scrolling. Tapping it returns to position 0
        // and hides it again.
        assertEquals(View.VISIBLE, grid.scrollTopButton.getVisibility());
        click(grid.scrollTopButton);
        assertEquals(0, grid.gridLayoutManager.findFirstVisibleItemPosition());
        assertEquals(View.GONE, grid.scrollTopButton.getVisibility());

        ConnectivityManager network = (ConnectivityManager) grid.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the next grid shows the no-internet layout instead of the list.
        // menu() still works offline, because the catalogue comes from the start screen's intent.
        shadowOf(network).setActiveNetworkInfo(null);
        SelectedCatVideoListActivity offline = grid();
        assertEquals(View.VISIBLE, offline.noInternetLayout.getVisibility());
        assertEquals(View.GONE, offline.recyclerContainer.getVisibility());
    }

    @Test
    public void tappingAVideoOpensThePlayerWithItAndTheNextTwentyWrapping() {
        SelectedCatVideoListActivity grid = grid();
        // Position 5 comes before the ad slot, so it matches data index 5.
        cell(grid, 5).thumbnail.performClick();
        Intent intent = shadowOf(grid).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(grid.videoDataList.get(5).videoUrl, intent.getStringExtra("videoUrl"));
        ArrayList<VideoItem> related = (ArrayList<VideoItem>) intent.getSerializableExtra("list");
        // The related list holds 20 entries, starting at the tapped video and wrapping over the 8
        // videos. For example, i = 3 gives (5 + 3) % 8 = 0, which is the first video.
        assertEquals(20, related.size());
        for (int i = 0; i < 20; i++) {
            assertEquals(grid.videoDataList.get((5 + i) % 8).videoUrl, related.get(i).videoUrl);
        }
        VideoPlayerActivity player = player(intent);
        // The player's list has 23 items for 20 related videos, three more than the related list
        // itself.
        assertEquals(23, player.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void playerPlaysDownloadsWithProgressAndSharesTheFile() throws Exception {
        SelectedCatVideoListActivity grid = grid();
        cell(grid, 0).thumbnail.performClick();
        Intent intent = shadowOf(grid).getNextStartedActivity();
        VideoPlayerActivity player = player(intent);
        // The player's file name and extension together form the expected saved name and sample
        // path.
        String name = player.fileName + player.fileExtension;
        // Prepared, it waits paused; the play button's first tap only clears a flag, the second plays.
        waitFor(() -> player.videoView.getPlaybackState() == PlaybackState.PAUSED);
        View play = player.findViewById(R.id.exomedia_controls_play_pause_btn);
        play.performClick();
        play.performClick();
        assertTrue(player.videoView.isPlaying());

        player.downloadLayout.performClick();
        assertEquals("Downloading started.", ShadowToast.getTextOfLatestToast());
        // The share menu appearing marks the end of the download; the progress row is hidden by
        // then.
        waitFor(() -> player.fabMenu.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, player.downloadProgressLayout.getVisibility());
        assertDownloaded(player.downloadProgressBar, player.percentageText, new File(VideoUtils.downloadDir, name));
        byte[] video = sample("videos/" + name);

        // A second player for the same intent finds the file already saved, so it shows the share
        // menu and hides the download button.
        VideoPlayerActivity again = player(intent);
        assertEquals(View.VISIBLE, again.fabMenu.getVisibility());
        assertEquals(View.GONE, again.downloadLayout.getVisibility());
        // Each row holds a share button, the package it targets and the app name used in its
        // install prompt.
        Object[][] targets = {{again.fabWhatsapp, "com.whatsapp", "Whatsapp"},
                {again.fabFacebook, "com.facebook.katana", "Facebook"}, {again.fabInstagram, "com.instagram.android", "Instagram"}};
        for (Object[] target : targets) {
            click((View) target[0]);
            assertEquals("Please install " + target[2] + ".", ShadowToast.getTextOfLatestToast());
            // Before the package is installed the button only shows a toast. Afterwards it starts
            // an intent aimed at that package whose stream carries the same bytes as the sample.
            install((String) target[1]);
            click((View) target[0]);
            Intent share = shadowOf(again).getNextStartedActivity();
            assertEquals(target[1], share.getPackage());
            assertArrayEquals(video, read(share.getParcelableExtra(Intent.EXTRA_STREAM)));
        }
        // "More" wraps the share intent in a chooser; the inner intent carries the same file.
        click(again.fabMore);
        Intent chooser = shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(video, read(share.getParcelableExtra(Intent.EXTRA_STREAM)));
    }

    @Test
    public void aFailedDownloadBringsTheDownloadButtonBack() throws Exception {
        // a plain file stands where each screen saves, so the download cannot be written
        file("", "Status Downloader", 0);
        file("", Environment.DIRECTORY_DOWNLOADS, 0);
        // The latest-video intent is reused below for the player, so both screens try to save the
        // same video.
        Intent intent = menu(R.id.menuLatestVideo);
        Latest_VideoPlayActivity latest = Robolectric.buildActivity(Latest_VideoPlayActivity.class, intent).setup().get();
        latest.downloadButton.performClick();
        // When the progress row hides after a failure, the download button is visible again and
        // the failure toast is shown.
        waitFor(() -> latest.llDownloadProgress.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, latest.downloadButton.getVisibility());
        assertEquals("Download failed.", ShadowToast.getTextOfLatestToast());

        VideoPlayerActivity player = player(intent);
        player.downloadLayout.performClick();
        // Both conditions are polled together, because the toast and the button come back after
        // the background failure, not at the click.
        waitFor(() -> player.downloadLayout.getVisibility() == View.VISIBLE && "Download failed.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, player.downloadProgressLayout.getVisibility());
    }

    @Test
    public void latestVideoShowsNameAndPreviewPlaysDownloadsIntoTheAppFolderSharesAndSlidesBack() throws Exception {
        Latest_VideoPlayActivity latest = Robolectric.buildActivity(Latest_VideoPlayActivity.class, menu(R.id.menuLatestVideo)).setup().get();
        // The title is the video's name without its extension.
        assertEquals("sunrise", latest.getSupportActionBar().getTitle());
        // The preview image is loaded from the thumbnail URL on the loopback server before
        // playback starts.
        waitFor(() -> latest.videoView.getPreviewImageView().getDrawable() != null);
        waitFor(() -> latest.videoView.isPlaying());
        View[] shares = {latest.whatsappButton, latest.facebookButton, latest.instagramButton, latest.moreButton};
        // Before a download, each share button shows its own toast; the Facebook button's wording
        // differs from the others.
        String[] first = {"First Download Video", "Download the Video first", "First Download Video", "First Download Video"};
        for (int i = 0; i < 4; i++) {
            click(shares[i]);
            assertEquals(first[i], ShadowToast.getTextOfLatestToast());
        }

        latest.downloadButton.performClick();
        assertEquals(View.VISIBLE, latest.llDownloadProgress.getVisibility());
        assertEquals("Downloading started...", ShadowToast.getTextOfLatestToast());
        waitFor(() -> latest.llDownloadProgress.getVisibility() == View.GONE);
        assertEquals(View.GONE, latest.downloadButton.getVisibility());
        // This screen saves into "Status Downloader" at the storage root, not into
        // VideoUtils.downloadDir as the player does.
        File saved = new File(Environment.getExternalStorageDirectory(), "Status Downloader/sunrise.mp4");
        assertDownloaded(latest.mProgressBar, latest.tvPercentage, saved);

        click(latest.whatsappButton);
        assertEquals("Please install Whatsapp.", ShadowToast.getTextOfLatestToast());
        install("com.whatsapp");
        click(latest.whatsappButton);
        // The WhatsApp button starts a wrapper intent whose EXTRA_INTENT targets the package and
        // carries a file URI of the saved video.
        Intent share = shadowOf(latest).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(Uri.fromFile(saved), share.getParcelableExtra(Intent.EXTRA_STREAM));
        click(latest.moreButton);
        assertNotNull(shadowOf(latest).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT));

        // Going back finishes the screen and queues a slide-in-right enter and slide-out-right
        // exit transition.
        latest.onBackPressed();
        assertTrue(latest.isFinishing());
        assertEquals(R.anim.slide_in_right, shadowOf(latest).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_out_right, shadowOf(latest).getPendingTransitionExitAnimationResourceId());
    }
}
