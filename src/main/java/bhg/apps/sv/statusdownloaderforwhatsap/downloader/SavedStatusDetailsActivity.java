/*
 * Shows a list of statuses full screen in a swipeable pager, one preview fragment per entry,
 * opening at a chosen page. A floating button saves or shares the status on screen, depending on a
 * mode value. The list, start page and mode come from the launching intent, or after recreation
 * from the saved state under the same keys. Selecting a page plays that page's fragment, pauses
 * its neighbours, and on some pages shows an ad. Saving runs in a background task that shows a
 * progress dialog and reports the outcome by toast.
 */
package bhg.apps.sv.statusdownloaderforwhatsap.downloader;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import bhg.apps.sv.statusdownloaderforwhatsap.R;

import java.util.ArrayList;
import java.util.Random;

import unnamed.AdManager;
import unnamed.BaseActivity;
import unnamed.FileUtils;
import unnamed.ProgressDialog2;
import unnamed.StatusItem;
import unnamed.StatusPreviewFragment;
import unnamed.ZoomPageTransformer;
import unnamed.MediaFragment;

/**
 * The pager adapter, listeners and save task all read this activity's state: statusList backs
 * every page, and status fixes the button's action for the whole screen.
 */
public class SavedStatusDetailsActivity extends BaseActivity {
    public ArrayList<StatusItem> statusList;
    public ViewPager viewPager;
    /**
     * Start page only. onPageSelected's parameter shadows this field, so swiping never updates it,
     * and onSaveInstanceState stores this start value.
     */
    public int position = 0;
    /**
     * Set in onCreate from the start item's type and read only by the runnable posted after the
     * adapter is set.
     */
    public boolean autoPlay = true;
    /**
     * Mode for the button: 5 means save, and any other value means share. 5 is also the default
     * when neither the intent nor the saved state supplies it.
     */
    public int status;



    public Toolbar toolbar;

    public ImageView fabButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_FORCE_NOT_FULLSCREEN is cleared before FLAG_FULLSCREEN is set, so it cannot keep
        // the status bar visible.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_satatus_details);
        // On recreation the saved bundle is read instead of the intent, so the values written in
        // onSaveInstanceState replace the launch extras.
        if (savedInstanceState != null) {
            statusList = (ArrayList<StatusItem>) savedInstanceState.getSerializable("model_saved");

            position = savedInstanceState.getInt("position", 0);
            status = savedInstanceState.getInt("status", 5);

        } else {
            statusList = (ArrayList<StatusItem>) getIntent().getSerializableExtra("model_saved");
            position = getIntent().getIntExtra("position", 0);
            status = getIntent().getIntExtra("status", 5);
        }
        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        viewPager = findViewById(R.id.pagerStatus);

        fabButton = findViewById(R.id.fabDownloadStatus);

        // The icon matches what the button does on click: download in mode 5, share otherwise.
        if (status == 5) {
            fabButton.setImageResource(R.drawable.download_big_select);
        } else {
            fabButton.setImageResource(R.drawable.share_big_select);
        }

        final StatusItem item;

        // Checks the start page is inside the list before the pager uses it. For example, position
        // 10 with 10 statuses throws here, shows a toast and closes the activity before any pager
        // setup.
        try {
            statusList.get(position);
            item = statusList.get(position);

        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            showToast("Something went wrong try again");
            finish();
            return;
        }

        // Only a start item of type 2 is played when the screen opens. Pages reached by swiping
        // are played by onPageSelected whatever their type.
        if (item.type == 2) {
            autoPlay = true;
        } else {
            autoPlay = false;
        }

        final StatusPagerAdapter adapter = new StatusPagerAdapter(getSupportFragmentManager());


        try {
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(position);
            // The page-change listener is added only later, so setCurrentItem here does not reach
            // it, and this posted runnable plays the start page instead. Posting runs it after
            // onCreate returns. instantiateItem returns the fragment the adapter already holds for
            // that page, or creates it.
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    if (autoPlay) {
                        MediaFragment fragment = (MediaFragment) adapter.instantiateItem(viewPager, position);
                        if (fragment != null) {
                            // call the play() method
                            fragment.play();
                        }
                    }
                }
            });
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            showToast("Something went wrong try again");

            finish();
            return;
        }
        try {
            // Reflection needs ZoomPageTransformer to have an accessible no-argument
            // constructor. If that fails, only a stack trace is logged and the pager runs without
            // a transformer. true draws pages in reverse order.
            viewPager.setPageTransformer(true,
                    new PageTransformerHolder(ZoomPageTransformer.class).transformerClass.newInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The click reads the pager's current page when it happens, so the button acts on the
            // status on screen, not on the start position.
            fabButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatusItem item = statusList.get(viewPager.getCurrentItem());
                    if (status == 5) {
                        startDownload(item);
                    } else {
                        FileUtils.shareFile(SavedStatusDetailsActivity.this, item.path);
                    }

                }
            });
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            showToast("Something went wrong try again");

            finish();
            return;
        }

        try {
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    Random random = new Random();
                    // randomPage is drawn again on every page change, from 1 to size + 1. With 10
                    // statuses it lands between 1 and 11, but pages run 0 to 9, so a draw of 10 or
                    // 11 matches no page and page 0 is never matched by it. The fixed pages 5 and
                    // 17 are zero-based, so they are the 6th and 18th statuses.
                    int randomPage = random.nextInt(statusList.size() + 1) + 1;
                    Log.d("Details", randomPage + "");
                    // trigger on a few fixed pages or on a randomly drawn one
                    if (position == 5 || position == 17 || position == randomPage) {

                        try {


                    // Any exception from the ad call is caught and logged, so the play and pause
                    // steps below still run.
                    AdManager.getInstance().showAd(SavedStatusDetailsActivity.this);} catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    // These casts assume every page fragment is a MediaFragment. The selected page
                    // starts playing and both neighbours are paused, so only the selected one of
                    // the three plays.
                    MediaFragment fragmentToShow = (MediaFragment) adapter.instantiateItem(viewPager, position);
                    if (fragmentToShow != null) {
                        // call the play() method
                        fragmentToShow.play();
                    }

                    // At page 0 only page 1 is paused, and on the last page only the one before
                    // it. With 10 statuses and page 4 selected, pages 3 and 5 are paused.
                    if (viewPager.getCurrentItem() < statusList.size() - 1) {
                        MediaFragment fragment = (MediaFragment) adapter.instantiateItem(viewPager, position + 1);
                        if (fragment != null) {
                            // call the pause() method
                            fragment.pause();
                        }
                    }
                    if (viewPager.getCurrentItem() > 0) {
                        MediaFragment fragment = (MediaFragment) adapter.instantiateItem(viewPager, position - 1);
                        if (fragment != null) {
                            // call the pause() method
                            fragment.pause();
                        }
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            showToast("Something went wrong try again");
            finish();
            return;
        }


    }

    /**
     * Checks FileUtils by the item's file name first. A status already saved only gets a toast;
     * otherwise SaveStatusTask copies it from item.path off the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    public final void startDownload(StatusItem item) {

        Log.d("myFilName", item.toString());

        if (FileUtils.isSaved(item.fileName)) {
            FileUtils.showToast(getApplicationContext(), "Already downloaded");
        } else {
            new SaveStatusTask(this, item).execute();
        }
    }

    /**
     * Pairs a transformer class with its simple name, which toString returns. onCreate uses only
     * transformerClass, creating the transformer by reflection.
     */
    public static final class PageTransformerHolder {
        public final Class<? extends ViewPager.PageTransformer> transformerClass;
        public final String name;

        public PageTransformerHolder(final Class<? extends ViewPager.PageTransformer> transformerClass) {
            this.transformerClass = transformerClass;
            name = transformerClass.getSimpleName();
        }

        @Override
        public String toString() {
            return name;
        }
    }


    /**
     * Both onCreateView overloads only delegate to the superclass.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);

    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets the shared FileUtils.counter back to 0 whenever this screen is destroyed.
        FileUtils.counter = 0;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow acts like the back button, and the return value still comes from the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The keys must match those read in onCreate. The whole list is serialized, so every
        // StatusItem in it must be serializable.
        outState.putSerializable("model_saved", statusList);
        outState.putInt("position", position);
        outState.putInt("status", status);
        super.onSaveInstanceState(outState);
    }

    /**
     * Creates a StatusPreviewFragment for each list entry and reports the list size as the page
     * count. FragmentStatePagerAdapter keeps only pages near the current one, so instantiateItem
     * above may build a page afresh.
     */
    public class StatusPagerAdapter extends FragmentStatePagerAdapter {

        public StatusPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return statusList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return StatusPreviewFragment.newInstance(statusList.get(position));
        }
    }

    /**
     * Saves one status: onPreExecute shows a dialog that cannot be cancelled, doInBackground calls
     * FileUtils.saveFile with the item's path, and onPostExecute shows the result and schedules
     * the dialog's dismissal.
     */
    private static class SaveStatusTask extends AsyncTask<Void, Void, Boolean> {
        private final SavedStatusDetailsActivity activity;
        private final StatusItem item;
        private AlertDialog dialog;

        SaveStatusTask(SavedStatusDetailsActivity activity, StatusItem item) {
            this.activity = activity;
            this.item = item;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            dialog = new ProgressDialog2(activity, "Downloading");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return FileUtils.saveFile(item.path);
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {
            super.onPostExecute(isSuccess);

            // The Handler is created on the main thread in onPostExecute, so the dismissal runs
            // there 1000 ms later. The dialog therefore stays up one second after the result toast
            // appears.
            new Handler().postDelayed(new DismissDialogRunnable(this), 1000);

            if (isSuccess) {
                FileUtils.showToast(activity.getApplicationContext(), "Status saved");
            } else {
                FileUtils.showToast(activity.getApplicationContext(), "Failed to save");
            }
        }

        /**
         * Holds only the task, and reads its dialog when it runs rather than when it is posted.
         */
        private static class DismissDialogRunnable implements Runnable {
            private final SaveStatusTask task;

            DismissDialogRunnable(SaveStatusTask task) {
                this.task = task;
            }

            @Override
            public void run() {
                // Dismisses only a dialog still showing, so one already closed is left as it is.
                if (task.dialog.isShowing()) {
                    task.dialog.dismiss();
                }
            }
        }
    }

}
