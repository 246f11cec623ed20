/*
 * Lays out the history list as a void row at position 0, a header row at 1, one row per section
 * from 2, and a last row. That last row is the footer, or an empty-state row when there are no
 * sections. Lottery clicks and removals from section rows go to the listeners given at
 * construction. Child removals and check changes update the section list and refresh the affected
 * rows. For the sticky-headers library it exposes a parallel list in which only the header entry
 * is a StickyHeader, rebuilt by setSections.
 */
package kr.co.beltaro.view.recycler.adapter;

import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brandongogetap.stickyheaders.exposed.StickyHeader;
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;

import java.util.ArrayList;
import java.util.List;

import kr.co.beltaro.model.HistoryDate;
import kr.co.beltaro.model.HistoryMode;
import kr.co.beltaro.model.HistorySection;
import kr.co.beltaro.model.Lottery;
import kr.co.beltaro.view.recycler.holder.SectionEmptyViewHolder;
import kr.co.beltaro.view.recycler.holder.SectionFooterViewHolder;
import kr.co.beltaro.view.recycler.holder.SectionHeaderViewHolder;
import kr.co.beltaro.view.recycler.holder.SectionViewHolder;
import kr.co.beltaro.view.recycler.holder.SectionVoidViewHolder;
import kr.co.beltaro.view.recycler.listener.OnLotteryClickedListener;
import kr.co.beltaro.view.recycler.listener.OnLotteryRemovedListener;
import kr.co.beltaro.view.recycler.listener.OnSectionCheckedChangeListener;
import kr.co.beltaro.view.recycler.listener.OnSectionChildRemovedListener;

public class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements OnLotteryClickedListener, OnLotteryRemovedListener, OnSectionChildRemovedListener, OnSectionCheckedChangeListener,
        StickyHeaderHandler {

    /**
     * Section i sits at adapter position i + INDEX_CHILD_START. The void and header rows are the
     * two header-like rows, and the footer or empty row is the one footer-like row.
     */
    public static final int INDEX_CHILD_START = 2;
    public static final int COUNT_FOOTER_LIKE = 1;
    public static final int COUNT_HEADER_LIKE = 2;
    public static final int INDEX_HEADER = 1;
    public static final int INDEX_VOID = 0;

    private static final String TAG = "SectionAdapter";
    private static final int VIEW_TYPE_VOID = 0;
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_ITEM = 2;
    private static final int VIEW_TYPE_EMPTY = 3;
    private static final int VIEW_TYPE_FOOTER = 4;

    @Nullable
    private List<HistorySection<HistoryDate, Lottery>> sections;
    private final OnLotteryClickedListener onLotteryClickedListener;
    private final OnLotteryRemovedListener onLotteryRemovedListener;
    private final OnHistoryModeClickedListener onHistoryModeClickedListener;
    private HistoryMode historyMode;
    /**
     * Stored only; applied when the footer row is next bound.
     */
    private int footerHeight;

    /**
     * Two fixed entries plus one per section as of the last setSections; a later section removal
     * does not rebuild it.
     */
    private List<Object> itemsForStickyHeader;

    public SectionAdapter(OnLotteryClickedListener lotteryClickedListener, OnLotteryRemovedListener lotteryRemovedListener,
                          OnHistoryModeClickedListener modeClickedListener) {
        this.onLotteryClickedListener = lotteryClickedListener;
        this.onLotteryRemovedListener = lotteryRemovedListener;
        this.onHistoryModeClickedListener = modeClickedListener;
        this.historyMode = HistoryMode.VIEWING;
    }

    private void configureItemForHeaderHandler() {
        itemsForStickyHeader = new ArrayList<>();
        itemsForStickyHeader.add(new Object()); // Add Void Item : index 0
        itemsForStickyHeader.add(new HeaderItem()); // Add Header Item : index 1

        if (isSectionEmpty()) {
            return;
        }

        int size = sections.size();
        for (int i = 0; i < size; ++i) { // Add Section Items for sticky header : index 2 onward
            itemsForStickyHeader.add(new Object());
        }
    }

    private boolean isSectionEmpty() {
        return sections == null || sections.size() == 0;
    }

    @Override
    public int getItemCount() {
        // Always three more than the section count, for the void, header and last rows. Three
        // sections give 6 rows; none gives 3, with position 2 as the empty row.
        return getItemActualCount() + 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == INDEX_VOID) {
            return VIEW_TYPE_VOID;
        } else if (position == INDEX_HEADER) {
            return VIEW_TYPE_HEADER;
        }

        // With no sections the only position past the header is 2, and it shows the empty row.
        if (isSectionEmpty()) {
            return VIEW_TYPE_EMPTY;
        }

        Log.d(TAG, "getItemViewType: position is " + position);
        Log.d(TAG, "getItemViewType: getItemCount is " + getItemCount());
        // Every position before the last is a section. With 6 rows, positions 2 to 4 are sections
        // and 5 is the footer.
        if (position < getItemCount() - 1) {
            return VIEW_TYPE_ITEM;
        } else {
            return VIEW_TYPE_FOOTER;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_VOID:
                return SectionVoidViewHolder.newInstance(parent);
            case VIEW_TYPE_HEADER:
                return SectionHeaderViewHolder.newInstance(parent, onHistoryModeClickedListener);
            case VIEW_TYPE_EMPTY:
                return SectionEmptyViewHolder.newInstance(parent);
            case VIEW_TYPE_FOOTER:
                return SectionFooterViewHolder.newInstance(parent);
            case VIEW_TYPE_ITEM:
            default:
                // The adapter passes itself in all four listener slots of each section row.
                return SectionViewHolder.newInstance(parent,
                        this, this, this, this);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Log.d(TAG, "onBindViewHolder: total count is " + getItemCount());
        Log.d(TAG, "onBindViewHolder: position is " + position);
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                Log.d(TAG, "onBindViewHolder: VIEW_TYPE_HEADER");
                SectionHeaderViewHolder headerHolder = (SectionHeaderViewHolder) holder;
                headerHolder.setHistoryMode(historyMode);
                // The header button shows only while at least one section exists.
                headerHolder.setHeaderButtonVisible(getItemActualCount() > 0);
                break;
            case VIEW_TYPE_FOOTER:
                Log.d(TAG, "onBindViewHolder: VIEW_TYPE_FOOTER");
                ((SectionFooterViewHolder) holder).setHeight(footerHeight);
                break;
            case VIEW_TYPE_ITEM:
                Log.d(TAG, "onBindViewHolder: VIEW_TYPE_ITEM");
                SectionViewHolder sectionHolder = (SectionViewHolder) holder;
                sectionHolder.setSection(getItem(position));
                sectionHolder.setHistoryMode(historyMode);
            case VIEW_TYPE_EMPTY:
            case VIEW_TYPE_VOID:
            default:
        }
    }

    /**
     * Forwarded unchanged to the listener given at construction.
     */
    @Override
    public void onLotteryClicked(Lottery lottery) {
        onLotteryClickedListener.onLotteryClicked(lottery);
    }

    @Override
    public void onLotteryRemoved(Lottery lottery) {
        onLotteryRemovedListener.onLotteryRemoved(lottery);
    }

    public void setHistoryMode(HistoryMode mode) {
        historyMode = mode;
        // Rebinds every row so the header and the section rows all pick up the mode.
        notifyItemRangeChanged(0, getItemCount());
    }

    public void setFooterHeight(int height) {
        // An unchanged height is ignored, and a new one is only stored. HistorySectionRecyclerView
        // resizes an attached footer itself after calling this.
        if (footerHeight == height) {
            return;
        }

        footerHeight = height;
    }

    public void setSections(List<HistorySection<HistoryDate, Lottery>> sections) {
        this.sections = sections;
        // The sticky list is rebuilt before the full refresh so getAdapterData matches the new
        // section count.
        configureItemForHeaderHandler();
        this.notifyDataSetChanged();
    }

    /**
     * sectionPosition is an adapter position. childPosition is removed from the section, and a
     * section left empty is dropped. Dropping one rebinds from the header on, so the header button
     * and the last row (footer, or the empty row once no section is left) follow; otherwise the
     * sections are rebound from position 2.
     */
    @Override
    public void onSectionChildRemoved(int sectionPosition, int childPosition) {
        // Section adapter not only delegates calling the listener,
        // but also checks for section(if empty, remove them)
        HistorySection<HistoryDate, Lottery> section = getItem(sectionPosition);
        section.getItems().remove(childPosition);
        // With three sections (6 rows), emptying the one at position 3 removes it and leaves 5
        // rows. Positions 1 to 4 are then rebound: the header, the two remaining sections and the
        // footer.
        if (section.getItems().isEmpty()) {
            sections.remove(section);
            notifyItemRemoved(sectionPosition);
            notifyItemRangeChanged(INDEX_HEADER, getItemCount() - INDEX_HEADER);
        } else {
            // Starts at 2 and covers one row per section, so the footer is not rebound.
            notifyItemRangeChanged(COUNT_HEADER_LIKE, sections.size());
        }
    }

    public HistorySection<HistoryDate, Lottery> getItem(int position) {
        // Expects sections to be set and position in 2..n+1; position 2 maps to sections.get(0).
        return sections.get(position - INDEX_CHILD_START);
    }

    public int getItemActualCount() {
        // Read by HistorySectionRecyclerView to size the footer.
        if (sections == null) {
            return 0;
        }
        return sections.size();
    }

    @Override
    public void onCheckedChange(int sectionPosition, boolean isChecked) {
        Log.d(TAG, "onCheckedChange(" + sectionPosition + "): " + isChecked);
        // sectionPosition is an adapter position, so the same value selects the section and names
        // the row to rebind.
        HistorySection<HistoryDate, Lottery> section = getItem(sectionPosition);
        section.setChecked(isChecked);
        notifyItemChanged(sectionPosition);
    }

    @Override
    public List<?> getAdapterData() {
        // Null until setSections has run. Otherwise it returns a fresh list, so changes to it do
        // not reach the stored one.
        if (itemsForStickyHeader == null) {
            return itemsForStickyHeader;
        }

        List<Object> data = new ArrayList<>();
        for (int i = 0; i < itemsForStickyHeader.size(); ++i) {
            data.add(itemsForStickyHeader.get(i));
        }
        return data;
    }

    /**
     * Marker type: implementing StickyHeader is what makes the header row's entry sticky for the
     * library.
     */
    private class HeaderItem implements StickyHeader {
    }
}
