/*
 * Shows, in a grid, the list of VideoItem objects passed in the intent's "list" extra, shuffled.
 * Scrolling to the end appends the same list again. loadVideos switches between the grid and a
 * no-internet layout, depending on connectivity each time it runs. setupRecyclerView creates the
 * layout, listeners and adapter before the first loadVideos call, because load-more relies on the
 * adapter already existing. A button that scrolls back to the top appears whenever the first
 * visible item is not position 0.
 */
package bhg.apps.sv.statusdownloaderforwhatsap.videostatus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bhg.apps.sv.statusdownloaderforwhatsap.R;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.EndlessScrollListener;
import unnamed.NetworkUtils;
import unnamed.VideoAdapter;
import unnamed.VideoItem;

public class SelectedCatVideoListActivity extends AppCompatActivity {

    public FrameLayout recyclerContainer;
    public LinearLayout noInternetLayout;
    public RecyclerView videoRecyclerView;
    public ImageView scrollTopButton;
    public Button btnretry;
    public GridLayoutManager gridLayoutManager;
    public Activity activity;
    public VideoAdapter videoAdapter;
    /**
     * The adapter is built on this same list object, so changes made to it appear after the
     * adapter is set or notified.
     */
    public ArrayList<VideoItem> videoDataList = new ArrayList<VideoItem>();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPostResume() {

        super.onPostResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_cat_video_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        getIntent().getStringExtra("category");
        activity = this;

        recyclerContainer = findViewById(R.id.flRecyclerView);
        noInternetLayout = findViewById(R.id.llNoInternet);
        videoRecyclerView = findViewById(R.id.rvVideoData);
        scrollTopButton = findViewById(R.id.imgTop);
        btnretry = findViewById(R.id.btnRetry);

        setupRecyclerView();

    }

    public void setupRecyclerView() {
        // The grid has 8 spans: most items take 4, giving two per row, and every seventh item
        // takes all 8. For example, positions 0 to 5 fill three rows of two, position 6 gets a
        // full row, and position 13 does too.
        gridLayoutManager = new GridLayoutManager(activity, 8);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position % 7 == 6 ? 8 : 4;
            }
        });
        videoRecyclerView.setLayoutManager(gridLayoutManager);
        videoRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            @SuppressLint("WrongConstant")
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll event, so the button disappears once position 0 is the
                // first visible item again.
                scrollTopButton.setVisibility(gridLayoutManager.findFirstVisibleItemPosition() != 0 ? View.VISIBLE : View.GONE);
            }
        });

        // setOnScrollListener uses its own single slot, apart from the list filled by
        // addOnScrollListener, so both listeners receive scroll events.
        videoRecyclerView.setOnScrollListener(new EndlessScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page) {
                loadVideos(true);
            }
        });

        scrollTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoRecyclerView.smoothScrollToPosition(0);
            }
        });

        btnretry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        videoAdapter = new VideoAdapter(activity, videoDataList,"Facebook");
        loadVideos(false);
    }

    /**
     * The intent must carry the "list" extra; if it is missing, addAll receives null and throws
     * NullPointerException.
     */
    public void loadVideos(boolean isLoadMore) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            recyclerContainer.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.GONE);
            if (!isLoadMore) {
                // A fresh load starts empty, so calling it twice does not double the items.
                videoDataList.clear();
            }
            // Loading more appends the passed list again in a new random order
            videoDataList.addAll((ArrayList<VideoItem>) getIntent().getSerializableExtra("list"));
            // The whole list is shuffled, not just the new items. With a 5-item extra, the first
            // load shows 5 items; load-more grows the list to 10 and reorders all 10, including
            // rows already shown.
            Collections.shuffle(videoDataList);
            // The first load attaches the adapter; later loads only notify it, which redraws the
            // whole grid.
            if (isLoadMore) {
                videoAdapter.notifyDataSetChanged();
            } else {
                videoRecyclerView.setAdapter(videoAdapter);
            }
        } else {
            // Offline, the grid is hidden and the list is left unchanged, so the next online load
            // continues from its current contents.
            recyclerContainer.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }
}
