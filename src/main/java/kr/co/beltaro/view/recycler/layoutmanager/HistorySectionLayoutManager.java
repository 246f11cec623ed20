/*
 * Extends the sticky-header linear layout manager so that it remembers the RecyclerView it is
 * attached to and can relabel every header with a new HistoryMode. Smooth scrolling uses a
 * scroller that lands the target row at the top. onAttachedToWindow must run before
 * updateHeaderView can reach the pinned header; until then only the in-list row is updated.
 */
package kr.co.beltaro.view.recycler.layoutmanager;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.brandongogetap.stickyheaders.StickyLayoutManager;
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;

import kr.co.beltaro.model.HistoryMode;
import kr.co.beltaro.view.HistoryHeaderView;
import kr.co.beltaro.view.recycler.adapter.SectionAdapter;

public class HistorySectionLayoutManager extends StickyLayoutManager {

    /**
     * Set only in onAttachedToWindow and null before that, so updateHeaderView stops after the
     * in-list row.
     */
    private RecyclerView recyclerView;

    public HistorySectionLayoutManager(Context context, int orientation, boolean reverseLayout, StickyHeaderHandler stickyHeaderHandler) {
        super(context, orientation, reverseLayout, stickyHeaderHandler);
    }

    public HistorySectionLayoutManager(Context context, StickyHeaderHandler stickyHeaderHandler) {
        super(context, stickyHeaderHandler);
    }


    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    /**
     * Relabels the list's header row, when it is laid out, and its pinned copy, which the sticky
     * layout manager shows over the list in the list's parent.
     */
    public void updateHeaderView(HistoryMode historyMode) {
        // findViewByPosition returns null when the header row is scrolled out of the laid-out
        // range, and the instanceof check then skips it.
        View headerRow = findViewByPosition(SectionAdapter.INDEX_HEADER);
        if (headerRow instanceof HistoryHeaderView) {
            ((HistoryHeaderView) headerRow).setHistoryMode(historyMode);
        }

        // Without an attached list, or with a parent that is not a ViewGroup, there is no sibling
        // header to search.
        if (recyclerView == null || !(recyclerView.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) recyclerView.getParent();
        // Scans all of the parent's children and relabels every HistoryHeaderView it finds, not
        // just the first.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof HistoryHeaderView) {
                ((HistoryHeaderView) child).setHistoryMode(historyMode);
            }
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The state argument is ignored, and a new scroller is built for each request.
        RecyclerView.SmoothScroller smoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }


    private class TopSnappedSmoothScroller extends LinearSmoothScroller {

        public TopSnappedSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Uses the layout manager's own scroll vector, so the direction follows its
            // orientation and reverse setting.
            return HistorySectionLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // Snapping to start aligns the target row's top with the list's top, so a section
            // scrolled to sits directly under the pinned header instead of stopping wherever it
            // first becomes fully visible.
            return SNAP_TO_START;
        }
    }

}
