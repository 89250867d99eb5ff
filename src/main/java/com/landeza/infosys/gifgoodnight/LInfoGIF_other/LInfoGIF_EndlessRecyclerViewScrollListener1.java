/*
 * Pages a grid list: each onScrolled compares the item count with the count it last saw, and the
 * loading flag allows one onLoadMore per growth of the list, so if a subclass's onLoadMore adds
 * nothing, no further call comes.
 */
package com.landeza.infosys.gifgoodnight.LInfoGIF_other;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore once the grid's last visible row comes within a few items of its end, and not
 * again until the list has grown.
 */
public abstract class LInfoGIF_EndlessRecyclerViewScrollListener1 extends RecyclerView.OnScrollListener {
    private final GridLayoutManager layoutManager;
    private final int visibleThreshold;
    private int currentPage = 1;
    private int previousTotalItemCount = 0;
    private boolean loading = true;

    public LInfoGIF_EndlessRecyclerViewScrollListener1(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        // Two rows of items: with 3 spans, a total of 30 and the last visible position at 25, 25 +
        // 6 > 30 fires the call.
        this.visibleThreshold = 2 * layoutManager.getSpanCount();
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        if (!loading && layoutManager.findLastVisibleItemPosition() + visibleThreshold > totalItemCount) {
            currentPage++;
            loading = true;
            onLoadMore(currentPage, totalItemCount, view);
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
