package bhg.apps.sv.statusdownloaderforwhatsap;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import bhg.apps.sv.statusdownloaderforwhatsap.downloader.WADirectActivtiy;
import bhg.apps.sv.statusdownloaderforwhatsap.videostatus.Latest_VideoPlayActivity;
import bhg.apps.sv.statusdownloaderforwhatsap.videostatus.SelectedCatVideoListActivity;

import unnamed.BaseActivity;
import unnamed.Refreshable;
import unnamed.StatusFragment;
import unnamed.StatusFragment2;
import unnamed.StatusListFragment;
import unnamed.VideoUtils;

/** The start screen: a pager over the status lists. */
public class MainActivity extends BaseActivity {
    public static final String[] TITLES = {"WhatsApp", "WhatsApp saved", "Business", "Business saved"};
    public ViewPager pager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));
        pager = findViewById(R.id.pagerMain);
        final FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return StatusFragment.newInstance(5);
                    case 1:
                        return StatusFragment.newInstance(6);
                    case 2:
                        return StatusFragment2.newInstance(5);
                    default:
                        return StatusListFragment.newInstance(6);
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        };
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((Refreshable) adapter.instantiateItem(pager, position)).refresh();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuDirectChat) {
            startActivity(new Intent(this, WADirectActivtiy.class));
            return true;
        }
        if (item.getItemId() == R.id.menuVideos) {
            startActivity(VideoUtils.catalogue(this, SelectedCatVideoListActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.menuLatestVideo) {
            startActivity(VideoUtils.catalogue(this, Latest_VideoPlayActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
