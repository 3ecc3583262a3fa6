/*
 * Full-screen pager that shows status items one per page and lets a floating button save or share
 * the current item through StatusUtils. onCreate reads the list, start index and mode from saved
 * state or the Intent, then builds WbStatusPagerAdapter and wires up the button and page listener.
 * The shared field position follows the visible page: onPageSelected sets it, and the button and
 * onSaveInstanceState read it. Page selection may also show an ad before the player updates.
 * Saving runs a WbSaveStatusTask unless StatusUtils reports the file as already saved.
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

import unnamed.AdManager;
import unnamed.BaseActivity;
import unnamed.MediaFragment;
import unnamed.StatusItem;
import unnamed.StatusPreviewFragment;
import unnamed.StatusUtils;
import unnamed.ZoomPageTransformer;

public class StatusDetailsActivity_WB extends BaseActivity {

    public ImageView fabButton;
    public Toolbar toolbar;
    public ViewPager pager;
    public ArrayList<StatusItem> statuses;
    /**
     * Whether the start page begins playing when the pager's posted runnable runs; onCreate clears
     * it unless the start item's type is 2.
     */
    public boolean playOnLoad = true;

    /**
     * Index of the page the button, player calls and saved state act on; onPageSelected updates
     * it.
     */
    public int position = 0;
    /**
     * Mode from the key "status". The value 5, also the default when the key is missing, selects
     * download; any other value selects share.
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



        // A non-null bundle means recreation, so values stored by onSaveInstanceState replace the
        // Intent extras. Both paths use the same keys and defaults (position 0, status 5).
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

                // An out-of-range index throws IndexOutOfBoundsException here. The outer catch
                // shows a toast and calls finish() before any adapter is attached.
                final StatusItem firstItem = statuses.get(position);

                // only items of type 2 start playing as soon as the pager shows them
                if (firstItem.type != 2) {
                    playOnLoad = false;
                }

                final WbStatusPagerAdapter adapter = new WbStatusPagerAdapter(getSupportFragmentManager());
                pager.setAdapter(adapter);
                pager.setCurrentItem(position);
                // Posting defers this until the pager has applied the adapter and current item.
                // instantiateItem then yields the fragment at position, created through getItem if
                // needed.
                pager.post(new Runnable() {
                    public void run() {
                        if (playOnLoad) {
                            MediaFragment mediaFragment = (MediaFragment) adapter.instantiateItem(StatusDetailsActivity_WB.this.pager,StatusDetailsActivity_WB.this.position);
                            if (mediaFragment != null) {
                                mediaFragment.play();
                            }
                        }
                    }
                });


                try {
                    // Creates a ZoomPageTransformer by reflection, with reversed drawing order.
                    // Failures are only logged, leaving the default page animation.
                    pager.setPageTransformer(true, new WbPageTransformerHolder(ZoomPageTransformer.class).transformerClass.newInstance());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                fabButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // Reads position at click time, so the action applies to the page now
                        // shown.
                        StatusItem item = statuses.get(position);
                        if (statusType == 5) {

                            saveStatus(item);
                        }else{
                            StatusUtils.shareFile(StatusDetailsActivity_WB.this, item.path);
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
                            // Setting the shared index first makes the button and saved state
                            // follow the new page.
                            position = i;

                            // show an ad on pages 7 and 25 and on one random page
                            int showAddAfter = new Random().nextInt((statuses.size() + 0) + 1)+1;
                            // showAddAfter runs from 1 to size+1 and is redrawn on every
                            // selection. With 10 items it is 1 to 11, so besides indices 7 and 25,
                            // any page but 0 may match by chance. Index 25 can only match in lists
                            // longer than 25. An ad failure is logged, and the play and pause
                            // steps still run.
                            if(position==7 || position ==25 || position ==showAddAfter) {
                                try {
                                    AdManager.getInstance().showAd(StatusDetailsActivity_WB.this);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                                MediaFragment mediaFragment;
                                // Plays the selected page and pauses its direct neighbours. The
                                // bounds checks skip a missing neighbour: with 5 items, selecting
                                // 4 pauses only 3, and selecting 0 pauses only 1.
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
        // Checks by file name first, so an already saved status gets only a toast, with no dialog
        // and no second save.
        if (StatusUtils.isSaved(statusItem.fileName)) {
            StatusUtils.showToast(getApplicationContext(),"Already downloaded");
        } else {

            new WbSaveStatusTask(this, statusItem).execute();
        }

    }


    public void onSaveInstanceState(Bundle bundle) {
        // Uses the same keys onCreate reads, so recreation restores the list, page and mode.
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
     * Builds a new preview fragment per index from the shared statuses list. The state adapter may
     * drop off-screen fragments and recreate them through getItem.
     */
    public class WbStatusPagerAdapter extends FragmentStatePagerAdapter {
        public WbStatusPagerAdapter(FragmentManager fragmentManager) {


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
     * Pairs a page transformer class with its simple name, returned by toString; onCreate uses
     * only the class, to instantiate it.
     */
    public static final class WbPageTransformerHolder {
        public final Class<? extends ViewPager.PageTransformer> transformerClass;
        public final String name;

        public WbPageTransformerHolder(Class<? extends ViewPager.PageTransformer> cls) {
            this.transformerClass = cls;
            this.name = cls.getSimpleName();
        }

        public String toString() {
            return this.name;
        }
    }
}
