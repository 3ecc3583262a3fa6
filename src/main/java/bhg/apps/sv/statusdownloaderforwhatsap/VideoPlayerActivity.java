/*
 * Plays a streamed video full screen and lets the user save it and share the saved copy. onCreate
 * reads the "videoUrl" and "list" extras, derives fileName and fileExtension from the URL, sizes
 * the player and registers this activity as click listener; it then shows either the download
 * button or the share menu, depending on whether the local file already exists. A tap on the
 * download layout runs DownloadTask, whose background step calls downloadVideo, and that method's
 * callbacks swap the button for a progress bar and show the share menu on completion. Each share
 * button rebuilds the same local path and sends it through FileUtils.uriFor in a SEND intent.
 * Playback is paused in onStop and started again in onPostResume.
 */
package bhg.apps.sv.statusdownloaderforwhatsap;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bhg.apps.sv.statusdownloaderforwhatsap.videostatus.Latest_AppController;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.io.File;
import java.util.ArrayList;

import unnamed.DownloadError;
import unnamed.OnCancelListener;
import unnamed.OnDownloadListener;
import unnamed.OnPauseListener;
import unnamed.VideoAdapter;
import unnamed.OnProgressListener;
import unnamed.OnStartOrResumeListener;
import unnamed.Downloader;
import unnamed.DownloadRequest;
import unnamed.Progress;
import unnamed.FileUtils;
import unnamed.VideoUtils;
import unnamed.VideoItem;

/**
 * Plays the video named by the "videoUrl" extra and lists the items from the "list" extra below
 * it. It downloads the video into VideoUtils.downloadDir and shares the local copy. It is the click
 * listener for all its buttons.
 */
public class VideoPlayerActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Replaced in onCreate by the "list" extra and then handed to VideoAdapter, so the grid shows
     * whatever list the caller passed.
     */
    public ArrayList<VideoItem> videoList = new ArrayList<>();
    /**
     * Sent as the subject extra in all four share intents.
     */
    public String shareSubject = "Video Status";
    public VideoAdapter videoAdapter;
    public FloatingActionButton fabInstagram;
    public RecyclerView recyclerView;
    public VideoView videoView;
    public RelativeLayout playerLayout;
    /**
     * Read and cleared by the play/pause case of onClick; it starts true for every new activity
     * instance.
     */
    public boolean firstPlay = true;
    /**
     * Set to this in onCreate and used as the Context for system services, toasts and starting
     * share intents; it is null until onCreate runs.
     */
    public Activity activity;
    public LinearLayout downloadLayout;
    public RelativeLayout downloadProgressLayout;
    public ProgressBar downloadProgressBar;
    public TextView percentageText;
    /**
     * fileName and fileExtension are derived from videoUrl in onCreate, and their concatenation is
     * the local file name used for both the download target and every share path.
     */
    public String fileName;
    public String fileExtension;
    public FloatingActionMenu fabMenu;
    public FloatingActionButton fabWhatsapp, fabFacebook, fabMore;
    public TextView relatedText;
    public GridLayoutManager gridLayoutManager;
    /**
     * handler and pendingTask are read only in onDestroy, which removes pendingTask from handler
     * when handler is not null.
     */
    public Handler handler;
    public Runnable pendingTask;
    /**
     * Set to true each time playback reaches the end.
     */
    public boolean completed;
    public String videoUrl;

    /**
     * Runs downloadVideo on a background thread so the main thread does not block while the
     * downloads are set up. The String params are ignored, and the task always returns null. The
     * progress and post-execute hooks are empty, because UI updates come from the download
     * callbacks instead.
     */
    public class DownloadTask extends AsyncTask<String, Integer, Integer> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Integer doInBackground(String... params) {
            // Reads the activity's fields rather than params, so videoUrl, fileName and
            // fileExtension must already be set by onCreate.
            VideoPlayerActivity.this.downloadVideo(VideoPlayerActivity.this.videoUrl, VideoPlayerActivity.this.fileName + VideoPlayerActivity.this.fileExtension);
            return null;
        }

        @Override
        public void onProgressUpdate(Integer... values) {

        }

        @Override
        public void onPostExecute(Integer result) {

        }
    }

    /**
     * Starts the download of url under targetName inside VideoUtils.downloadDir. It also wires the
     * callbacks that drive the progress bar and reveal the share menu.
     */
    public void downloadVideo(String url, String targetName) {
        try {
            // Any failure other than Resources.NotFoundException, such as an exception from
            // enqueue, is not caught here and propagates to doInBackground.
            DownloadManager downloadManager = (DownloadManager) this.activity.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setVisibleInDownloadsUi(true);
            // The system request carries only notification settings and the returned id is not
            // kept, so this download cannot be queried or cancelled from this class.
            downloadManager.enqueue(request);
            // This second download writes to downloadDir under targetName, the file that
            // onCreate's existence check and the share cases look for.
            DownloadRequest downloadRequest = Downloader.download(url, VideoUtils.downloadDir.getAbsolutePath(), targetName).build();
            // Hides the download button and resets the bar to 0 out of 100, so a resumed download
            // restarts its display from zero until the next progress callback.
            downloadRequest.setOnStartOrResumeListener(new OnStartOrResumeListener() {
                @Override
                public void onStartOrResume() {
                    VideoPlayerActivity.this.downloadLayout.setVisibility(View.GONE);
                    VideoPlayerActivity.this.downloadProgressLayout.setVisibility(View.VISIBLE);
                    VideoPlayerActivity.this.activity.getResources();
                    VideoPlayerActivity.this.downloadProgressBar.setProgress(0);
                    VideoPlayerActivity.this.downloadProgressBar.setSecondaryProgress(100);
                    VideoPlayerActivity.this.downloadProgressBar.setMax(100);
                }
            });
            downloadRequest.setOnPauseListener(new OnPauseListener() {
                @Override
                public void onPause() {
                }
            });
            downloadRequest.setOnCancelListener(new OnCancelListener() {
            });
            downloadRequest.setOnProgressListener(new OnProgressListener() {
                @Override
                public void onProgress(Progress progress) {
                    // Multiplying by 100L before dividing keeps whole percents: values 3 and 8
                    // give 300 / 8 = 37, where dividing first would give 0. With no total known
                    // (totalBytes not above 0) the bar is left as it is.
                    if (progress.totalBytes > 0) {
                        int percent = (int) ((progress.currentBytes * 100L) / progress.totalBytes);
                        VideoPlayerActivity.this.downloadProgressBar.setProgress(percent);
                        VideoPlayerActivity.this.percentageText.setText(percent + "%");
                    }
                }
            });
            // Starting the request with this listener ties the end state to the UI. On success the
            // share menu appears, which lets it show only once the file is written.
            downloadRequest.start(new OnDownloadListener() {
                @Override
                public void onDownloadComplete() {
                    // Hiding the progress layout without showing downloadLayout again leaves only
                    // the share menu visible, the same state onCreate chooses when the file
                    // already exists.
                    VideoPlayerActivity.this.downloadProgressLayout.setVisibility(View.GONE);
                    VideoPlayerActivity.this.fabMenu.setVisibility(View.VISIBLE);
                    Toast.makeText(VideoPlayerActivity.this.activity, "Download Completed.", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(DownloadError error) {
                    // A failure hides the progress layout and brings the download button back.
                    VideoPlayerActivity.this.downloadProgressLayout.setVisibility(View.GONE);
                    VideoPlayerActivity.this.downloadLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(VideoPlayerActivity.this.activity, "Download failed.", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when getPackageInfo succeeds. The share cases use this to choose between
     * sending an intent and showing an "install" toast.
     */
    public boolean isPackageInstalled(String packageName) {
        try {
            // Only the package's presence matters, and its absence shows up as
            // NameNotFoundException.
            this.activity.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void setupRecyclerView() {
        // Eight spans give two widths: span 4 is half a row and span 8 is a full row.
        this.gridLayoutManager = new GridLayoutManager(activity, 8);
        this.gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // every seventh item fills the whole row, the others take half of it
            @Override
            public int getSpanSize(int position) {
                // Tracing positions 0 to 13: positions 0–5 pair up into three half-width rows,
                // position 6 (6 % 7 == 6) fills a row alone, 7–12 pair up again, and 13 is alone.
                return position % 7 == 6 ? 8 : 4;
            }
        });
        this.recyclerView.setLayoutManager(this.gridLayoutManager);
        // Built over the videoList taken from the intent, so an empty list gives an empty grid
        // below the player.
        this.videoAdapter = new VideoAdapter(this.activity, this.videoList, "Facebook");
        this.recyclerView.setAdapter(this.videoAdapter);
        // Waits for the first layout pass, because scrolling before the items are laid out would
        // have nothing to position.
        this.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The scroll to the top is posted 10 ms later on the main thread rather than run
                // inside the layout callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        VideoPlayerActivity.this.recyclerView.scrollToPosition(0);
                    }
                }, 10L);
                // Removing the listener keeps the scroll to a single run; left in place, every
                // later layout pass would jump the grid back to the top.
                VideoPlayerActivity.this.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // If isPlaying or pause throws, finish is skipped and the exception is only printed, so
        // the activity stays open.
        try {
            if (this.videoView.isPlaying())
                this.videoView.pause();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatch goes by view id. relatedText is registered as well but has no case, so its taps
        // fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.fabFacebook:
                if (isPackageInstalled("com.facebook.katana")) {
                    // This path has to match where downloadVideo writes: VideoUtils.downloadDir, then
                    // fileName plus fileExtension, the same name passed as targetName. The other
                    // share cases and the existence check in onCreate build it the same way.
                    StringBuilder facebookPath = new StringBuilder();
                    facebookPath.append(VideoUtils.downloadDir);
                    facebookPath.append("/");
                    facebookPath.append(this.fileName);
                    facebookPath.append(this.fileExtension);
                    File facebookFile = new File(facebookPath.toString());
                    Uri facebookUri = FileUtils.uriFor(this, facebookFile);
                    // setPackage sends the intent straight to that app. The installed check above
                    // comes first, since without a matching app startActivity would throw
                    // ActivityNotFoundException.
                    Intent facebookIntent = new Intent("android.intent.action.SEND");
                    facebookIntent.setType("video/*");
                    facebookIntent.setPackage("com.facebook.katana");
                    facebookIntent.putExtra("android.intent.extra.SUBJECT", this.shareSubject);
                    StringBuilder facebookText = new StringBuilder();
                    facebookText.append("https://play.google.com/store/apps/details?id=");
                    facebookText.append(getApplicationContext().getPackageName());
                    facebookIntent.putExtra("android.intent.extra.TEXT", facebookText.toString());
                    // Grants the receiving app read access to the content Uri, which it needs to
                    // open the shared file.
                    facebookIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    facebookIntent.putExtra("android.intent.extra.STREAM", facebookUri);
                    this.activity.startActivity(facebookIntent);
                    return;
                }
                Toast.makeText(this.activity, "Please install Facebook.", Toast.LENGTH_SHORT).show();
                return;
            // Same steps as the Facebook case, only the package and the toast text differ.
            case R.id.fabInstagram:
                if (isPackageInstalled("com.instagram.android")) {
                    StringBuilder instagramPath = new StringBuilder();
                    instagramPath.append(VideoUtils.downloadDir);
                    instagramPath.append("/");
                    instagramPath.append(this.fileName);
                    instagramPath.append(this.fileExtension);
                    File instagramFile = new File(instagramPath.toString());
                    Uri instagramUri = FileUtils.uriFor(this, instagramFile);
                    Intent instagramIntent = new Intent("android.intent.action.SEND");
                    instagramIntent.setType("video/*");
                    instagramIntent.setPackage("com.instagram.android");
                    instagramIntent.putExtra("android.intent.extra.SUBJECT", this.shareSubject);
                    StringBuilder instagramText = new StringBuilder();
                    instagramText.append("https://play.google.com/store/apps/details?id=");
                    instagramText.append(getApplicationContext().getPackageName());
                    instagramIntent.putExtra("android.intent.extra.TEXT", instagramText.toString());
                    instagramIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    instagramIntent.putExtra("android.intent.extra.STREAM", instagramUri);
                    this.activity.startActivity(instagramIntent);
                    return;
                }
                Toast.makeText(this.activity, "Please install Instagram.", Toast.LENGTH_SHORT).show();
                return;
            // No package check here: the chooser lists every app that accepts a video SEND, so
            // there is always a choice to offer.
            case R.id.fabMore:
                StringBuilder chooserPath = new StringBuilder();
                chooserPath.append(VideoUtils.downloadDir);
                chooserPath.append("/");
                chooserPath.append(this.fileName);
                chooserPath.append(this.fileExtension);
                File chooserFile = new File(chooserPath.toString());
                Uri chooserUri = FileUtils.uriFor(this, chooserFile);
                Intent chooserIntent = new Intent("android.intent.action.SEND");
                chooserIntent.setType("video/*");
                chooserIntent.putExtra("android.intent.extra.SUBJECT", this.shareSubject);
                StringBuilder chooserText = new StringBuilder();
                chooserText.append("https://play.google.com/store/apps/details?id=");
                chooserText.append(getApplicationContext().getPackageName());
                chooserIntent.putExtra("android.intent.extra.TEXT", chooserText.toString());
                chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                chooserIntent.putExtra("android.intent.extra.STREAM", chooserUri);
                this.activity.startActivity(Intent.createChooser(chooserIntent, "Share Video"));
                return;
            // Same steps as the Facebook case, targeting the WhatsApp package.
            case R.id.fabWhatsapp:
                if (isPackageInstalled("com.whatsapp")) {
                    StringBuilder whatsappPath = new StringBuilder();
                    whatsappPath.append(VideoUtils.downloadDir);
                    whatsappPath.append("/");
                    whatsappPath.append(this.fileName);
                    whatsappPath.append(this.fileExtension);
                    File whatsappFile = new File(whatsappPath.toString());
                    Uri whatsappUri = FileUtils.uriFor(this, whatsappFile);
                    Intent whatsappIntent = new Intent("android.intent.action.SEND");
                    whatsappIntent.setType("video/*");
                    whatsappIntent.setPackage("com.whatsapp");
                    whatsappIntent.putExtra("android.intent.extra.SUBJECT", this.shareSubject);
                    StringBuilder whatsappText = new StringBuilder();
                    whatsappText.append("https://play.google.com/store/apps/details?id=");
                    whatsappText.append(getApplicationContext().getPackageName());
                    whatsappIntent.putExtra("android.intent.extra.TEXT", whatsappText.toString());
                    whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    whatsappIntent.putExtra("android.intent.extra.STREAM", whatsappUri);
                    this.activity.startActivity(whatsappIntent);
                    return;
                }
                Toast.makeText(this.activity, "Please install Whatsapp.", Toast.LENGTH_SHORT).show();
                return;
            // The toast appears at once. The button is hidden only later, when the downloader
            // reports start or resume.
            case R.id.llDownload:
                Toast.makeText(this.activity, "Downloading started.", Toast.LENGTH_SHORT).show();
                new DownloadTask().execute(new String[0]);
                return;
            case R.id.exomedia_controls_play_pause_btn:
                // the first tap only clears the flag
                if (this.firstPlay) {
                    this.firstPlay = false;
                    return;
                } else if (videoView.isPlaying()) {
                    this.videoView.pause();
                    return;
                } else {
                    this.videoView.start();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested after the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_player);
        this.activity = this;
        // Requires the launching intent to carry extras with "videoUrl". getExtras() returns null
        // when there are none, and this line would then throw.
        this.videoUrl = getIntent().getExtras().getString("videoUrl");
        this.fileName = VideoUtils.getFileName(this.videoUrl);
        this.fileExtension = VideoUtils.getFileExtension(this.videoUrl);
        // The "list" extra must be an ArrayList of VideoItem, since the cast is unchecked and a
        // wrong element type fails only later, when items are read.
        this.videoList = (ArrayList) getIntent().getSerializableExtra("list");
        VideoUtils.markFile(this.activity, this.fileName, true);
        this.playerLayout = (RelativeLayout) findViewById(R.id.rlVideoPlayer);
        this.videoView = (VideoView) findViewById(R.id.videoView);
        this.downloadLayout = (LinearLayout) findViewById(R.id.llDownload);
        this.downloadProgressLayout = (RelativeLayout) findViewById(R.id.rlDownload);
        this.downloadProgressBar = (ProgressBar) findViewById(R.id.pbDownload);
        this.percentageText = (TextView) findViewById(R.id.tvPercentage);
        this.fabMenu = (FloatingActionMenu) findViewById(R.id.fabMenu);
        this.fabWhatsapp = (FloatingActionButton) findViewById(R.id.fabWhatsapp);
        this.fabFacebook = (FloatingActionButton) findViewById(R.id.fabFacebook);
        this.fabInstagram = (FloatingActionButton) findViewById(R.id.fabInstagram);
        this.fabMore = (FloatingActionButton) findViewById(R.id.fabMore);
        this.recyclerView = (RecyclerView) findViewById(R.id.rvVideoData);
        // The player's size is computed from the full display size in pixels, not from the parent
        // layout.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        ViewGroup.LayoutParams layoutParams = this.playerLayout.getLayoutParams();
        // the player takes 4.5 sixths of the screen height
        double sixthHeight = (double) (screenHeight / 6);
        // The height is divided as integers before the double is made. For example, 1925 px gives
        // 1925 / 6 = 320, then 320 * 4.5 = 1440, so the remainder is dropped.
        layoutParams.height = (int) (sixthHeight * 4.5);
        layoutParams.width = screenWidth;
        this.playerLayout.setLayoutParams(layoutParams);
        this.relatedText = (TextView) findViewById(R.id.tvRelated);
        // This registration has no matching case in onClick, so it has no effect beyond consuming
        // the click.
        this.relatedText.setOnClickListener(this);
        ((ImageButton) findViewById(R.id.exomedia_controls_play_pause_btn)).setOnClickListener(this);
        this.downloadLayout.setOnClickListener(this);
        this.fabWhatsapp.setOnClickListener(this);
        this.fabFacebook.setOnClickListener(this);
        this.fabInstagram.setOnClickListener(this);
        this.fabMore.setOnClickListener(this);
        this.videoView.setMedia(Uri.parse(this.videoUrl));
        // Pausing as soon as the media is prepared means playback begins only on a later start
        // call, from the play button or onPostResume.
        this.videoView.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared() {
                VideoPlayerActivity.this.videoView.pause();
            }
        });
        // Restarting on completion makes the video loop indefinitely.
        this.videoView.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion() {
                VideoPlayerActivity.this.completed = true;
                VideoPlayerActivity.this.videoView.restart();
            }
        });
        // Creating the directory here makes sure it exists before the existence check below and
        // before Downloader writes into it.
        if (!VideoUtils.downloadDir.exists()) {
            VideoUtils.downloadDir.mkdirs();
        }
        StringBuilder sb = new StringBuilder();
        sb.append(VideoUtils.downloadDir);
        sb.append("/");
        sb.append(this.fileName);
        sb.append(this.fileExtension);
        // An existing local copy means the video was downloaded before, so the share menu is
        // offered at once and the download button is hidden.
        if (new File(sb.toString()).exists()) {
            this.downloadLayout.setVisibility(View.GONE);
            this.fabMenu.setVisibility(View.VISIBLE);
        } else {
            this.downloadLayout.setVisibility(View.VISIBLE);
            this.fabMenu.setVisibility(View.GONE);
        }
        setupRecyclerView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Handler callbacks are removed only when Latest_AppController.initialized is false. The
        // null check covers a handler that was never assigned.
        if (!Latest_AppController.initialized) {
            if (this.handler != null) {
                this.handler.removeCallbacks(this.pendingTask);
            }
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Runs on every return to the foreground, starting a video that onStop paused or that
        // onPrepared paused.
        if (!this.videoView.isPlaying())
            this.videoView.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pausing here pairs with onPostResume, so the video does not keep playing while the
        // activity is not visible.
        if (this.videoView.isPlaying())
            this.videoView.pause();
    }
}
