/*
 * Plays one video from the URLs passed in the launching intent, loops it, and lets the user save
 * it to a folder named after the app on external storage. onCreate sets up the player and builds
 * the saved-file path once; the download and share click handlers all reuse that path. The
 * download button is shown only while no file exists at that path. downloadVideo starts the
 * transfer, and its listeners update the shared progress views. The player is paused in onStop and
 * onBackPressed, and released only in onDestroy.
 */
package bhg.apps.sv.statusdownloaderforwhatsap.videostatus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.Player;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;

import bhg.apps.sv.statusdownloaderforwhatsap.R;

import com.bumptech.glide.Glide;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;

import java.io.File;

import unnamed.VideoUtils;
import unnamed.DownloadError;
import unnamed.OnCancelListener;
import unnamed.OnDownloadListener;
import unnamed.OnPauseListener;
import unnamed.OnProgressListener;
import unnamed.OnStartOrResumeListener;
import unnamed.Downloader;
import unnamed.DownloadRequest;
import unnamed.Progress;
import unnamed.Toasts;

public class Latest_VideoPlayActivity extends AppCompatActivity {

    public Activity activity;
    /**
     * fileName and fileExtension come from the unencoded intent URL, while videoUrl and thumbUrl
     * keep the %20-encoded form that is used for playback and downloading.
     */
    public String fileName;
    public String videoUrl;
    public String thumbUrl;
    public String fileExtension;
    public VideoView  videoView;
    public ImageView downloadButton, whatsappButton ,facebookButton, instagramButton ,moreButton;
    public ProgressBar mProgressBar;

    public GridLayoutManager gridLayoutManager;

    /**
     * Holds the progress bar and percentage text; shown when the download button is tapped, hidden
     * again on completion or error.
     */
    public LinearLayout llDownloadProgress;
    public TextView tvPercentage;

    /**
     * Only pauses, so the player keeps its media and position when the activity comes back to the
     * foreground.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (videoView.isPlaying()) {
           videoView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release on detach is turned off in onCreate, so the player is released here.
        videoView.release();
    }



    /**
     * Pauses playback before finishing, so audio stops while the slide-out animation runs.
     */
    @Override
    public void onBackPressed() {

        videoView.pause();
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.latestactivity_video_play);

         Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The toolbar's up arrow goes through the same pause, finish and animate path as the back
        // key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Default VM policy, so file:// URIs can be shared with other apps
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        activity = Latest_VideoPlayActivity.this;

        // The intent must carry both "videoUrl" and "thumbUrl"; if either is missing, replaceAll
        // throws NullPointerException. Spaces become %20, so "a b.mp4" is loaded as "a%20b.mp4".
        String rawVideoUrl = getIntent().getStringExtra("videoUrl");
        videoUrl = rawVideoUrl.replaceAll(" ", "%20");

        thumbUrl = getIntent().getStringExtra("thumbUrl");
        thumbUrl = thumbUrl.replaceAll(" ", "%20");

          // Name and extension are taken from the raw URL, and their concatenation is the saved
          // file's name that every existence check below uses.
          fileName = VideoUtils.getFileName(rawVideoUrl);
          fileExtension = VideoUtils.getFileExtension(rawVideoUrl);

        getSupportActionBar().setTitle(fileName+"");


          CardView llVideoPlayer = findViewById(R.id.latest_llVideoPlayer);
         videoView = findViewById(R.id.latest_videoView);


        downloadButton=(ImageView) findViewById(R.id.latest_Download);
        whatsappButton = (ImageView) findViewById(R.id.latest_Whatsapp);
        facebookButton = findViewById(R.id.latest_Facebook);
        instagramButton=findViewById(R.id.latest_Instagram);
      moreButton=findViewById(R.id.latest_More);

        llDownloadProgress = findViewById(R.id.blue_llDownloadProgress);
        mProgressBar = findViewById(R.id.blue_pbDownload);
        tvPercentage = findViewById(R.id.tvPercentage);


        // Stops and clears the player before new media is set, so setup starts from an empty
        // state.
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        videoView.reset();

        videoView.setReleaseOnDetachFromWindow(false);
        // The thumbnail fills the player's preview image, which shows until the video has loaded.
        Glide.with(this).load(thumbUrl).into(videoView.getPreviewImageView());
        videoView.setMedia(Uri.parse(videoUrl));
        // Repeats the single item, so the video loops until paused.
        videoView.setRepeatMode(Player.REPEAT_MODE_ONE);
        // Playback starts on its own as soon as the media is prepared; setMedia alone does not
        // start it.
        videoView.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared() {

                videoView.start();
            }
        });



        // Creates the app's folder if needed; the result of mkdirs is not checked.
        File file= new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ "/" + getResources().getString(R.string.app_name));
        if (!file.exists()) {
            file.mkdirs();
        }


        // An already saved copy hides the download button, so the same file is not fetched again.
        if (new File(file + "/" +fileName + fileExtension).exists()) {

            downloadButton.setVisibility(View.GONE);
        } else {

            downloadButton.setVisibility(View.VISIBLE);
        }

        // Shows the progress row straight away, before the download reports that it has started.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llDownloadProgress.setVisibility(View.VISIBLE);
                Toasts.info(activity.getApplicationContext(),"Downloading started...",Toast.LENGTH_SHORT,true).show();
                downloadVideo( videoUrl,fileName + fileExtension);
            }
        });


        // Builds the same folder, name and extension path as the check above; the share handlers
        // read it each time they are clicked.
        final StringBuilder filePath = new StringBuilder();
//Your File Location
        filePath.append(file);
        filePath.append("/");
        filePath.append(fileName);
        filePath.append(fileExtension);



        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Existence is checked on each click, so a file finished during this session can
                // be shared without reopening the screen.
                File filemp4 = new File(filePath.toString());

                if (!filemp4.exists()) {
                    Toast.makeText(Latest_VideoPlayActivity.this, "First Download Video", Toast.LENGTH_SHORT).show();
                } else {
                    // WhatsApp Installation Check
                    boolean isWhatsappInstalled = isPackageInstalled("com.whatsapp");

                    if (isWhatsappInstalled) {
                        Intent share = new Intent("android.intent.action.SEND");
                        share.setPackage("com.whatsapp");
                        share.setType("video/*");
                        //Where you store the file
                        share.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(filePath.toString())));
                        startActivity(Intent.createChooser(share, "Share Video!"));
                    } else {
                        Toasts.error(activity,"Please install Whatsapp.",Toast.LENGTH_SHORT,true).show();
                    }
                }
            }
        });

        // Set FaceBook Button
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                File filemp4 = new File(filePath.toString());

                if (!filemp4.exists()) {
                    Toast.makeText(Latest_VideoPlayActivity.this, "Download the Video first", Toast.LENGTH_SHORT).show();
                } else {

                    boolean isFBAppInstalled = isPackageInstalled("com.facebook.katana");

                    if (isFBAppInstalled) {
                        // Unlike WhatsApp, Facebook is started directly with no chooser; the
                        // subject is the app name.
                        Uri videoUri = Uri.fromFile(new File(new File(filePath.toString()).getAbsolutePath()));

                        Intent videoIntent = new Intent(Intent.ACTION_SEND);
                        videoIntent.setType("video/*");
                        videoIntent.setPackage("com.facebook.katana");
                        videoIntent.putExtra(Intent.EXTRA_SUBJECT, "" + getResources().getString(R.string.app_name));
                        videoIntent.putExtra(Intent.EXTRA_TEXT, "\n\n ");
                        videoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        videoIntent.putExtra(Intent.EXTRA_STREAM, videoUri);

                        activity.startActivity(videoIntent);
                    } else {
                        Toasts.error(activity,"Please install Facebook.",Toast.LENGTH_SHORT,true).show();

                    }
                }
            }
        });

        instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                File filemp4 = new File(filePath.toString());

                if (!filemp4.exists()) {
                    Toast.makeText(Latest_VideoPlayActivity.this, "First Download Video", Toast.LENGTH_SHORT).show();
                } else {

                    boolean isInstagramInstalled = isPackageInstalled("com.instagram.android");

                    if (isInstagramInstalled) {
                        Uri videoUri = Uri.fromFile(new File(new File(filePath.toString()).getAbsolutePath()));

                        Intent videoIntent = new Intent(Intent.ACTION_SEND);
                        videoIntent.setType("video/*");
                        videoIntent.setPackage("com.instagram.android");
                        videoIntent.putExtra(Intent.EXTRA_SUBJECT, "" + getResources().getString(R.string.app_name));
                        videoIntent.putExtra(Intent.EXTRA_TEXT, "\n\n ");
                        videoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        videoIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
                        activity.startActivity(videoIntent);
                    } else {
                        Toasts.error(activity,"Please install Instagram.",Toast.LENGTH_SHORT,true).show();

                    }
                }

            }
        });


        moreButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                File filemp4 = new File(filePath.toString());

                if (!filemp4.exists()) {
                    Toast.makeText(Latest_VideoPlayActivity.this, "First Download Video", Toast.LENGTH_SHORT).show();
                } else {


                    Uri videoUri = Uri.fromFile(new File(new File(filePath.toString()).getAbsolutePath()));

                    Intent videoIntent = new Intent(Intent.ACTION_SEND);

                    videoIntent.setType("video/*");

                    videoIntent.putExtra(Intent.EXTRA_SUBJECT, "" + getResources().getString(R.string.app_name));

                    videoIntent.putExtra(Intent.EXTRA_TEXT, "\n\n ");

                    videoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    videoIntent.putExtra(Intent.EXTRA_STREAM, videoUri);

                    activity.startActivity(Intent.createChooser(videoIntent, "Share Video"));
                }
            }
        });

        gridLayoutManager = new GridLayoutManager(activity, 8);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position % 7 == 6 ? 8 : 4;
            }
        });


    }

    /**
     * Starts two transfers of the same URL. The first goes to the system DownloadManager for its
     * notification and Downloads list. The second is a Downloader task that writes
     * destinationFileName into the app folder, the file that the share buttons look for.
     */
    public void downloadVideo(String downloadUrl, String destinationFileName) {
        try {
            DownloadManager downloadmanager = (DownloadManager) activity.getSystemService(DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(downloadUrl);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // The notification shows during the download and after it completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setVisibleInDownloadsUi(true);
            downloadmanager.enqueue(request);

            final File videoDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name));

            // Writes to the folder and file name that onCreate checks, so after it completes, the
            // share buttons find the file.
            final DownloadRequest downloadTask = Downloader.download(downloadUrl, videoDirectory.getAbsolutePath(), destinationFileName).build();

            downloadTask.setOnStartOrResumeListener(new OnStartOrResumeListener() {
                @Override
                public void onStartOrResume() {
                    // Hides the download button so a second tap cannot start another transfer, and
                    // resets the bar to 0 out of 100.
                    downloadButton.setVisibility(View.GONE);
                    llDownloadProgress.setVisibility(View.VISIBLE);
                    Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_dprogress);

                    mProgressBar.setProgress(0);
                    // Fills the secondary track completely, behind the primary progress.
                    mProgressBar.setSecondaryProgress(100);
                    mProgressBar.setMax(100);
                    mProgressBar.setProgressDrawable(drawable);
                }
            });

            downloadTask.setOnPauseListener(new OnPauseListener() {
                @Override
                public void onPause() {
                }
            });

            downloadTask.setOnCancelListener(new OnCancelListener() {
            });

            downloadTask.setOnProgressListener(new OnProgressListener() {
                @Override
                public void onProgress(Progress progressInfo) {
                    // 100L keeps the product in long, so large byte counts do not overflow int.
                    // For example, 512 of 2048 bytes give 25. With no total known (totalBytes not above 0)
                    // the bar is left as it is.
                    if (progressInfo.totalBytes > 0) {
                        int progress = (int) ((progressInfo.currentBytes * 100L) / progressInfo.totalBytes);
                        mProgressBar.setProgress(progress);
                        tvPercentage.setText(progress + "%");
                    }
                }
            });


            // Completion hides the progress row and shows the completion toast; a failure passed to onError
            // hides it too and brings the download button back, so the user can try again.
            downloadTask.start(new OnDownloadListener() {
                @Override
                public void onDownloadComplete() {
                    llDownloadProgress.setVisibility(View.GONE);
                    Toasts.success(activity.getApplicationContext(),"Download Completed.",Toast.LENGTH_SHORT,true).show();

                }

                @Override
                public void onError(DownloadError downloadException) {
                    llDownloadProgress.setVisibility(View.GONE);
                    downloadButton.setVisibility(View.VISIBLE);
                    Toasts.error(activity.getApplicationContext(),"Download failed.",Toast.LENGTH_SHORT,true).show();
                }
            });
        } catch (Resources.NotFoundException e) {
            // Only a missing resource is caught here; any other exception thrown while setting up
            // the transfers propagates to the click handler.
            e.printStackTrace();
        }
    }


    /**
     * getPackageInfo throws NameNotFoundException when the package is not visible on the device,
     * and that case returns false.
     */
    @SuppressLint("WrongConstant")
    public boolean isPackageInstalled(String packagename) {
        try {
            activity.getPackageManager().getPackageInfo(packagename, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
