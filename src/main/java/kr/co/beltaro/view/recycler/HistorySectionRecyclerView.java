/*
 * Extends RecyclerView so that row 0 works as a drawer switch: the drawer counts as open once row
 * 0 has scrolled away and as closed when row 0 is back. Every scroll resizes the footer from
 * dimension resources and fades in a white background according to how far row 0 has moved. When
 * scrolling settles, checkDrawerScrolledState snaps the list open or closed using a 15% threshold.
 * openDrawer and closeDrawer record drawerState and notify OnViewFinderCoveredListener. The
 * background colour survives saved instance state through SavedState.
 */
package kr.co.beltaro.view.recycler;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.beltaro.R;
import kr.co.beltaro.view.recycler.adapter.SectionAdapter;
import kr.co.beltaro.view.recycler.holder.SectionFooterViewHolder;

public class HistorySectionRecyclerView extends RecyclerView {

    private static final String TAG = "HistorySectionRecyclerV";
    /**
     * Share of row 0's height that must be scrolled to change state. With a 400 px row, a closed
     * drawer opens past 60 px and an open one closes below 340 px.
     */
    private static final float MODE_CHANGE_SCROLL_FACTOR = 0.15f;

    OnViewFinderCoveredListener onViewFinderCoveredListener;
    /**
     * Set to CLOSE by init. Otherwise only openDrawer and closeDrawer change it, and both return
     * early when already in the target state, so listener calls happen only on transitions.
     */
    private DrawerState drawerState;

    /**
     * Non-null only while the attached adapter is a SectionAdapter; changeFooterHeight does
     * nothing otherwise.
     */
    private SectionAdapter sectionAdapter;
    /**
     * Pixel sizes read from dimension resources in init. changeFooterHeight adds these up instead
     * of measuring the rows.
     */
    private int viewFinderHeight;
    private int eachSectionViewHeight;
    private int headerViewHeight;

    /**
     * Mirrors the last colour passed to setBackgroundColor so onSaveInstanceState can write it.
     */
    private int currentBackgroundColor;

    public HistorySectionRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public HistorySectionRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HistorySectionRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof SectionAdapter) {
            sectionAdapter = (SectionAdapter) adapter;
        } else {
            sectionAdapter = null;
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        currentBackgroundColor = color;
    }

    public void setOnViewFinderCoveredListener(OnViewFinderCoveredListener listener) {
        onViewFinderCoveredListener = listener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);

        int currentScrollOffset = computeVerticalScrollOffset();
        Log.d(TAG, "onScrolled: " + currentScrollOffset);

        changeFooterHeight();
        changeBackgroundColor(currentScrollOffset);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);

        Log.d(TAG, "onScrollStateChanged: " + state);
        // The snap runs only after scrolling stops, so a drag or fling in progress is not taken
        // over.
        if (state == SCROLL_STATE_IDLE) {
            checkDrawerScrolledState();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return super.onTouchEvent(e);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Expects the SavedState built by onSaveInstanceState. Restoring through
        // setBackgroundColor also refreshes currentBackgroundColor.
        SavedState restoredState = (SavedState) state;
        super.onRestoreInstanceState(restoredState.getSuperState());
        setBackgroundColor(restoredState.value);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();

        SavedState savedState = new SavedState(superState);
        savedState.value = currentBackgroundColor;

        return savedState;
    }

    /**
     * When animating, this only starts the smooth scroll to row 0. The CLOSE state and the
     * onViewFinderCameOut call happen at once, before the scroll ends.
     */
    public void closeDrawer(boolean animate) {
        Log.d(TAG, "closeDrawer: ");

        if (drawerState == DrawerState.CLOSE) {
            return;
        }

        if (animate) {
            animateClose();
        }
        drawerState = DrawerState.CLOSE;
        if (onViewFinderCoveredListener != null) {
            onViewFinderCoveredListener.onViewFinderCameOut();
        }
    }

    /**
     * Starts the smooth scroll toward row 1 when animating, then records OPEN and reports
     * onViewFinderCovered without waiting for the scroll to finish.
     */
    public void openDrawer(boolean animate) {
        Log.d(TAG, "openDrawer: ");

        if (drawerState == DrawerState.OPEN) {
            return;
        }

        if (animate) {
            animateOpen();
        }
        drawerState = DrawerState.OPEN;
        if (onViewFinderCoveredListener != null) {
            onViewFinderCoveredListener.onViewFinderCovered();
        }
    }

    public boolean isDrawerOpened() {
        // The drawer counts as opened once the first item has scrolled out of view
        return getLayoutManager().findViewByPosition(0) == null;
    }

    private void animateOpen() {
        smoothScrollToPosition(1);
    }

    private void animateClose() {
        smoothScrollToPosition(0);
    }

    private void checkDrawerScrolledState() {
        View headerItemView = getLayoutManager().findViewByPosition(0);
        // No view at position 0 means row 0 was scrolled fully away, so a CLOSE state is corrected
        // to OPEN without animation.
        if (headerItemView == null) {
            if (drawerState == DrawerState.CLOSE) {
                openDrawer(false);
            }
        } else {
            int headerHeight = headerItemView.getHeight();
            int scrollOffset = computeVerticalScrollOffset();

            // For a 400 px row 0: from CLOSE, an offset of 61 opens and 60 snaps back to row 0.
            // From OPEN, an offset below 340 closes, otherwise the list snaps back toward row 1.
            switch (drawerState) {
                case CLOSE:
                    if (scrollOffset > (int) (MODE_CHANGE_SCROLL_FACTOR * headerHeight)) {
                        openDrawer(true);
                    } else {
                        animateClose();
                    }
                    break;
                case OPEN:
                    if (scrollOffset < headerHeight - (int) (MODE_CHANGE_SCROLL_FACTOR * headerHeight)) {
                        closeDrawer(true);
                    } else {
                        animateOpen();
                    }
                    break;
            }
        }
    }

    private void init() {
        drawerState = DrawerState.CLOSE;
        viewFinderHeight = getResources().getDimensionPixelSize(R.dimen.view_finder_height);
        headerViewHeight = getResources().getDimensionPixelSize(R.dimen.section_recycler_header_height);
        eachSectionViewHeight = getResources().getDimensionPixelSize(R.dimen.section_height);

        closeDrawer(false);
        // The retry posts init itself, so each attempt also resets drawerState to CLOSE and
        // rereads the dimensions. Without a layout manager the retries continue.
        post(() -> {
            Log.d(TAG, "initRunnable: ");
            scrollToPosition(0);

            // Retry until the first item is laid out at the top
            if (getLayoutManager() != null) {
                View headerView = getLayoutManager().findViewByPosition(0);
                if (headerView != null) {
                    if (headerView.getTop() == 0) {
                        return;
                    }
                }
            }
            post(this::init);
        });
    }

    /**
     * The alpha ratio is the offset divided by row 0's height, capped at 1. An offset of 100 on a
     * 400 px row gives 0.25, which is alpha 63. When row 0 is off screen, the last colour stays.
     */
    private void changeBackgroundColor(int scrollOffset) {
        View headerItemView = getLayoutManager().findViewByPosition(0);
        if (headerItemView == null) {
            return;
        }

        int headerHeight = headerItemView.getHeight();
        float alphaRatio = (float) scrollOffset / headerHeight;
        if (alphaRatio > 1) {
            alphaRatio = 1f;
        }
        int alpha = (int) (alphaRatio * 255);
        setBackgroundColor(Color.argb(alpha, 255, 255, 255));
    }

    private void changeFooterHeight() {
        if (sectionAdapter == null) {
            return;
        }

        int sectionCount = sectionAdapter.getItemActualCount();
        // With no sections the last row is the empty-state row, not a footer, so there is nothing
        // to size.
        if (sectionCount == 0) {
            return;
        }

        int totalContentHeight = viewFinderHeight + headerViewHeight;
        for (int i = 0; i < sectionCount; ++i) {
            totalContentHeight += eachSectionViewHeight;
        }
        // viewFinderHeight cancels out, leaving the view height minus the header and all sections.
        // A 1800 px view with a 200 px header and three 300 px sections gives 700. Zero or less
        // leaves the footer as it was.
        int footerHeight = getHeight() + viewFinderHeight - totalContentHeight;
        if (footerHeight <= 0) {
            return;
        }

        // The adapter keeps the value for later binds. The footer already on screen, at the last
        // adapter position, is resized directly because setFooterHeight does not notify.
        sectionAdapter.setFooterHeight(footerHeight);
        ViewHolder footerHolder = findViewHolderForAdapterPosition(sectionAdapter.getItemCount() - 1);
        if (footerHolder instanceof SectionFooterViewHolder) {
            ((SectionFooterViewHolder) footerHolder).setHeight(footerHeight);
        }
    }

    /**
     * Carries the background colour. The int is written after the superclass fields and read back
     * in the same order.
     */
    private static class SavedState extends BaseSavedState {

        int value;

        private SavedState(Parcel in) {
            super(in);
            value = in.readInt();
        }

        SavedState(Parcelable parcel) {
            super(parcel);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(value);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    public enum DrawerState {
        CLOSE, OPEN
    }

    /**
     * onViewFinderCovered follows openDrawer; onViewFinderCameOut follows closeDrawer.
     */
    public interface OnViewFinderCoveredListener {
        void onViewFinderCovered();

        void onViewFinderCameOut();
    }
}
