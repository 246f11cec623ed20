// Stand-in for the sticky-headers library's StickyLayoutManager (not served here): a
// LinearLayoutManager that keeps a copy of the current section's header row pinned at the start
// of the list. The current header is the last StickyHeader item (from the StickyHeaderHandler) at
// or before the first visible position; once its own row has scrolled past the start, a copy made
// and bound by the adapter is shown over the list, in the RecyclerView's parent, and the next
// header row pushes it out. It is rebound at every layout, so adapter changes reach it.
package com.brandongogetap.stickyheaders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brandongogetap.stickyheaders.exposed.StickyHeader;
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;

import java.util.List;

/**
 * Keeps a copy of the current section's header row pinned at the list's start. Each layout or
 * scroll finds the last StickyHeader item at or before the first visible position. Once that
 * header's own row has scrolled past the start padding, the adapter creates a holder, which is
 * added to the RecyclerView's parent and translated over the list. The next header row pushes the
 * copy out. Each layout rebinds the copy, but a scroll rebinds it only when the header position
 * changes.
 */
public class StickyLayoutManager extends LinearLayoutManager {
    private final StickyHeaderHandler headerHandler;

    private RecyclerView recyclerView;
    private RecyclerView.ViewHolder stickyHolder;
    private int stickyPosition = RecyclerView.NO_POSITION;
    /**
     * The row layout's own width and height (sizes or MATCH_PARENT/WRAP_CONTENT) of the copy.
     */
    private int requestedWidth;
    private int requestedHeight;

    public StickyLayoutManager(Context context, StickyHeaderHandler headerHandler) {
        this(context, VERTICAL, false, headerHandler);
    }

    public StickyLayoutManager(Context context, int orientation, boolean reverseLayout, StickyHeaderHandler headerHandler) {
        super(context, orientation, reverseLayout);
        this.headerHandler = headerHandler;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        removeSticky();
        recyclerView = null;
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        removeSticky();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        updateSticky(true);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        if (scrolled != 0) {
            updateSticky(false);
        }
        return scrolled;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        if (scrolled != 0) {
            updateSticky(false);
        }
        return scrolled;
    }

    private void updateSticky(boolean rebind) {
        List<?> data = headerHandler.getAdapterData();
        RecyclerView.Adapter adapter = recyclerView == null ? null : recyclerView.getAdapter();
        int first = findFirstVisibleItemPosition();
        if (data == null || adapter == null || first == RecyclerView.NO_POSITION
                || !(recyclerView.getParent() instanceof ViewGroup)) {
            removeSticky();
            return;
        }

        int header = headerAtOrBefore(data, Math.min(first, data.size() - 1));
        View headerRow = header == RecyclerView.NO_POSITION ? null : findViewByPosition(header);
        if (header == RecyclerView.NO_POSITION || header >= adapter.getItemCount()
                || (headerRow != null && start(headerRow) >= startPadding())) {
            removeSticky();
            return;
        }

        showSticky(adapter, header, rebind);
        View sticky = stickyHolder.itemView;

        // The next header row pushes the pinned copy out as it reaches it.
        int offset = 0;
        int next = headerAfter(data, header);
        View nextRow = next == RecyclerView.NO_POSITION ? null : findViewByPosition(next);
        int size = getOrientation() == VERTICAL ? sticky.getMeasuredHeight() : sticky.getMeasuredWidth();
        if (nextRow != null && start(nextRow) - startPadding() < size) {
            offset = start(nextRow) - startPadding() - size;
        }
        // Moved from where the parent places it (its padding and the copy's margins) to the list's
        // start.
        ViewGroup parent = (ViewGroup) recyclerView.getParent();
        int left = parent.getPaddingLeft();
        int top = parent.getPaddingTop();
        if (sticky.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            left += ((ViewGroup.MarginLayoutParams) sticky.getLayoutParams()).leftMargin;
            top += ((ViewGroup.MarginLayoutParams) sticky.getLayoutParams()).topMargin;
        }
        boolean vertical = getOrientation() == VERTICAL;
        sticky.setTranslationX(recyclerView.getLeft() + getPaddingLeft() - left + (vertical ? 0 : offset));
        sticky.setTranslationY(recyclerView.getTop() + getPaddingTop() - top + (vertical ? offset : 0));
    }

    @SuppressWarnings("unchecked")
    private void showSticky(RecyclerView.Adapter adapter, int position, boolean rebind) {
        int viewType = adapter.getItemViewType(position);
        if (stickyHolder != null && stickyHolder.getItemViewType() != viewType) {
            removeSticky();
        }
        boolean created = stickyHolder == null;
        if (created) {
            stickyHolder = adapter.createViewHolder(recyclerView, viewType);
            requestedWidth = stickyHolder.itemView.getLayoutParams().width;
            requestedHeight = stickyHolder.itemView.getLayoutParams().height;
        }
        if (created || rebind || stickyPosition != position) {
            adapter.bindViewHolder(stickyHolder, position);
            stickyPosition = position;
            measure(stickyHolder.itemView);
        }
        if (created) {
            ((ViewGroup) recyclerView.getParent()).addView(stickyHolder.itemView);
        }
    }

    /**
     * Measured as the list measures its rows; the copy then keeps that size in the parent.
     */
    private void measure(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int widthSpec = getChildMeasureSpec(getWidth(), getWidthMode(), getPaddingLeft() + getPaddingRight(),
                requestedWidth, canScrollHorizontally());
        int heightSpec = getChildMeasureSpec(getHeight(), getHeightMode(), getPaddingTop() + getPaddingBottom(),
                requestedHeight, canScrollVertically());
        view.measure(widthSpec, heightSpec);
        if (params.width != view.getMeasuredWidth() || params.height != view.getMeasuredHeight()) {
            params.width = view.getMeasuredWidth();
            params.height = view.getMeasuredHeight();
            view.setLayoutParams(params);
        }
    }

    private void removeSticky() {
        if (stickyHolder != null) {
            View view = stickyHolder.itemView;
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            stickyHolder = null;
        }
        stickyPosition = RecyclerView.NO_POSITION;
    }

    private int start(View row) {
        return getOrientation() == VERTICAL ? getDecoratedTop(row) : getDecoratedLeft(row);
    }

    private int startPadding() {
        return getOrientation() == VERTICAL ? getPaddingTop() : getPaddingLeft();
    }

    private static int headerAtOrBefore(List<?> data, int position) {
        for (int i = position; i >= 0; i--) {
            if (data.get(i) instanceof StickyHeader) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    private static int headerAfter(List<?> data, int position) {
        for (int i = position + 1; i < data.size(); i++) {
            if (data.get(i) instanceof StickyHeader) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }
}
