/*
 * Full-screen pager that shows status items one per page and lets a floating button either save or
 * share the current item. onCreate reads the list, start index and mode from saved state or the
 * launching Intent, then builds StatusPagerAdapter over the list and wires up the button and page
 * listener. The shared field position tracks the visible page: the page listener updates it, the
 * button acts on it and onSaveInstanceState stores it. Saving goes through saveStatus, which
 * starts a SaveStatusTask unless FileUtils reports the file as already saved.
 */
package bhg.apps.sv.statusdownloaderforwhatsap.downloader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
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

import unnamed.BaseActivity;
import unnamed.MediaFragment;
import unnamed.FileUtils;
import unnamed.StatusItem;
import unnamed.StatusPreviewFragment;
import unnamed.ZoomPageTransformer;

public class StatusDetailsActivity extends BaseActivity {

    public ImageView fabButton;
    public Toolbar toolbar;
    public ViewPager pager;
    public ArrayList<StatusItem> statuses;
    /**
     * Whether the start page begins playing once the pager's posted runnable runs; onCreate clears
     * it when the start item's type is not 2.
     */
    public boolean playOnLoad = true;
    /**
     * Index of the page that the button, the player calls and saved state act on; onPageSelected
     * keeps it in step with the pager.
     */
    public int position = 0;
    /**
     * Mode read from the key "status". The value 5, which is also the default when the key is
     * missing, selects download; any other value selects share.
     */
    public int statusType;



    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Clearing the force-not-fullscreen flag first keeps it from overriding the fullscreen
        // flag set next.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_satatus_details);

        // A non-null bundle means the activity is being recreated, so values written by
        // onSaveInstanceState replace the Intent extras. Both paths use the same keys and defaults
        // (position 0, status 5).
        if (bundle != null) {
            statuses = (ArrayList) bundle.getSerializable("model_status");
            position = bundle.getInt("position", 0);
            statusType = bundle.getInt("status", 5);
        } else {
            statuses = (ArrayList) getIntent().getSerializableExtra("model_status");
            position = getIntent().getIntExtra("position", 0);
            statusType = getIntent().getIntExtra("status", 5);
        }


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        pager = (ViewPager) findViewById(R.id.pagerStatus);
        fabButton = (ImageView) findViewById(R.id.fabDownloadStatus);


        // status type 5 means download mode, anything else means share mode
        if (statusType == 5) {
        fabButton.setImageResource(R.drawable.download_big_select);
    }else{
        fabButton.setImageResource(R.drawable.share_big_select);
    }
        try {

                statuses.get(position);

                // An index outside the list throws IndexOutOfBoundsException here. The outer catch
                // shows a toast and calls finish() before any adapter is set.
                final StatusItem firstItem = statuses.get(position);

                // only items of type 2 start playing as soon as the pager shows them
                if (firstItem.type != 2) {
                    playOnLoad = false;
                }

                final StatusPagerAdapter adapter = new StatusPagerAdapter(getSupportFragmentManager());
                pager.setAdapter(adapter);
                pager.setCurrentItem(position);
                // Posting defers this until the pager has handled the adapter and current item.
                // instantiateItem then returns the fragment at position, creating it through
                // getItem if needed.
                pager.post(new Runnable() {
                    public void run() {
                        if (playOnLoad) {
                            MediaFragment mediaFragment = (MediaFragment) adapter.instantiateItem(StatusDetailsActivity.this.pager,StatusDetailsActivity.this.position);
                            if (mediaFragment != null) {
                                mediaFragment.play();
                            }
                        }
                    }
                });


                try {
                    // Creates a ZoomPageTransformer by reflection, with reversed drawing order.
                    // Any failure is only logged, and the pager keeps its default page animation.
                    pager.setPageTransformer(true, new PageTransformerHolder(ZoomPageTransformer.class).transformerClass.newInstance());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                fabButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // Reads position at click time, so the action targets the page now shown,
                        // not the start page.
                        StatusItem item = statuses.get(position);
                        if (statusType == 5) {

                            saveStatus(item);
                        }else{
                            FileUtils.shareFile(StatusDetailsActivity.this, item.path);
                        }


                    }
                });

                try {
                    pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrollStateChanged(int i) {
                        }

                        @Override
                        public void onPageSelected(int i) {
                            // Updating the shared index first lets the button and
                            // onSaveInstanceState follow the newly selected page.
                            position = i;

                            new Random().nextInt((statuses.size() + 0) + 1);
                                MediaFragment mediaFragment;
                                // Plays the selected page and pauses its direct neighbours, so
                                // only one page plays. The bounds checks skip a missing neighbour:
                                // with 5 items, selecting 4 pauses only 3, and selecting 0 pauses
                                // only 1.
                                mediaFragment = (MediaFragment) adapter.instantiateItem(pager, position);
                                if (mediaFragment != null) {
                                    mediaFragment.play();
                                }
                                if (pager.getCurrentItem() < statuses.size() - 1) {
                                    mediaFragment = (MediaFragment) adapter.instantiateItem(pager,position +1);
                                    if (mediaFragment != null) {
                                        mediaFragment.pause();
                                    }
                                }
                                if (pager.getCurrentItem() > 0) {
                                    mediaFragment = (MediaFragment) adapter.instantiateItem(pager, position - 1);
                                    if (mediaFragment != null) {

                                        mediaFragment.pause();
                                    }
                                }

                        }


                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }
                    });
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    showToast("Something went wrong try again");
                    finish();
                }

        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            showToast("Something went wrong try again");
            finish();
        }
    }




    @SuppressLint("StaticFieldLeak")
    public final void saveStatus(StatusItem statusItem) {


        Log.d("myFilName", statusItem.toString());
        // Checks by file name before starting a task, so a status that is already saved gets a
        // toast and no second dialog or save.
        if (FileUtils.isSaved(statusItem.fileName)) {
            FileUtils.showToast(getApplicationContext(),"Already downloaded");
        } else {

            new SaveStatusTask(this, statusItem).execute();
        }

    }


    public void onSaveInstanceState(Bundle bundle) {
        // Writes under the same keys onCreate reads, so a recreated activity reopens on the same
        // list, page and mode.
        bundle.putSerializable("model_status", statuses);
        bundle.putInt("position", position);
        bundle.putInt("status",statusType);
        super.onSaveInstanceState(bundle);
    }



    public void onResume() {
        super.onResume();

    }

    public void onDestroy() {
        super.onDestroy();
    }

    public View onCreateView(String name, Context context, AttributeSet attributeSet) {
        return super.onCreateView(name, context, attributeSet);
    }

    public View onCreateView(View view, String name, Context context, AttributeSet attributeSet) {
        return super.onCreateView(view, name, context, attributeSet);
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow enabled in onCreate acts as back.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Builds a new preview fragment per index from the shared statuses list.
     * FragmentStatePagerAdapter may destroy off-screen fragments and later recreate them through
     * getItem.
     */
    public class StatusPagerAdapter extends FragmentStatePagerAdapter {
        public StatusPagerAdapter(FragmentManager fragmentManager) {


            super(fragmentManager);



        }

        @Override
        public Fragment getItem(int i) {
            return StatusPreviewFragment.newInstance(statuses.get(i));
        }

        @Override
        public int getCount() {
            // The page count is the list size, read on each call.
            return statuses.size();
        }
    }

    /**
     * Pairs a page transformer class with its simple name, which toString returns; onCreate uses
     * only the class, to create an instance.
     */
    public static final class PageTransformerHolder {
        public final Class<? extends ViewPager.PageTransformer> transformerClass;
        public final String name;

        public PageTransformerHolder(Class<? extends ViewPager.PageTransformer> cls) {
            this.transformerClass = cls;
            this.name = cls.getSimpleName();
        }

        public String toString() {
            return this.name;
        }
    }
}
