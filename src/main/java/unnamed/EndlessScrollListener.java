package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Asks for the next page once a downward scroll comes near the end of the grid, once per list size. */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public static final int THRESHOLD = 4;
    public GridLayoutManager layoutManager;
    public int page = 0;
    public int requestedAt = -1;

    public EndlessScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void onLoadMore(int page);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int total = layoutManager.getItemCount();
        if (dy > 0 && total != requestedAt && layoutManager.findLastVisibleItemPosition() + THRESHOLD >= total) {
            requestedAt = total;
            onLoadMore(++page);
        }
    }
}
