/*
 * Binds one section's lotteries into LotteryViewHolder rows and turns their position-based click
 * and delete callbacks into listener calls. A delete removes the lottery from this adapter's own
 * list and reports the lottery. It then passes sectionPosition and the row to
 * OnSectionChildRemovedListener so the section adapter can drop the child from its section as
 * well. setHistoryMode rebinds every row with the new mode.
 */
package kr.co.beltaro.view.recycler.adapter;

import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kr.co.beltaro.model.HistoryMode;
import kr.co.beltaro.model.Lottery;
import kr.co.beltaro.view.recycler.holder.LotteryViewHolder;
import kr.co.beltaro.view.recycler.listener.OnLotteryClickedListener;
import kr.co.beltaro.view.recycler.listener.OnLotteryRemovedListener;
import kr.co.beltaro.view.recycler.listener.OnSectionChildRemovedListener;

public class LotteryAdapter extends RecyclerView.Adapter<LotteryViewHolder> implements LotteryViewHolder.LotteryClickListener {

    private static final String TAG = "LotteryAdapter";

    /**
     * setLotteries copies into this list, so the section's own item list is separate and is
     * updated through the section listener.
     */
    private List<Lottery> lotteries = new ArrayList<>();
    private OnLotteryClickedListener onLotteryClickedListener;
    private OnLotteryRemovedListener onLotteryRemovedListener;
    private OnSectionChildRemovedListener onSectionChildRemovedListener;
    private HistoryMode historyMode = HistoryMode.VIEWING;
    /**
     * Adapter position of the owning section in SectionAdapter, passed back unchanged on delete;
     * SectionAdapter.getItem subtracts 2 from it.
     */
    private int sectionPosition;

    @Override
    public int getItemCount() {
        if (lotteries == null) {
            return 0;
        }
        return lotteries.size();
    }

    @Override
    public void onBindViewHolder(@NonNull LotteryViewHolder holder, int position) {
        Log.d(TAG, "onBindViewHolder: " + position);
        holder.setLottery(lotteries.get(position));
        holder.setHistoryMode(historyMode);
    }

    @NonNull
    @Override
    public LotteryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return LotteryViewHolder.newInstance(parent, this);
    }

    public void setHistoryMode(HistoryMode mode) {
        Log.d(TAG, "setHistoryMode: " + mode);
        historyMode = mode;
        // Rebinding every row pushes the new mode to each holder.
        notifyItemRangeChanged(0, getItemCount());
    }

    public void setSectionPosition(int position) {
        sectionPosition = position;
    }

    /**
     * Replaces the contents of the existing list rather than the reference, then refreshes
     * everything.
     */
    public void setLotteries(List<Lottery> lotteries) {
        this.lotteries.clear();
        this.lotteries.addAll(lotteries);
        this.notifyDataSetChanged();
    }

    public void setOnLotteryClickedListener(OnLotteryClickedListener listener) {
        onLotteryClickedListener = listener;
    }

    public void setOnLotteryRemovedListener(OnLotteryRemovedListener listener) {
        onLotteryRemovedListener = listener;
    }

    public void setOnSectionChildRemovedListener(OnSectionChildRemovedListener listener) {
        onSectionChildRemovedListener = listener;
    }

    @Override
    public void onLotteryClicked(int position) {
        // Expects the click listener to be set before clicks arrive.
        Lottery clickedLottery = lotteries.get(position);
        onLotteryClickedListener.onLotteryClicked(clickedLottery);
    }

    @Override
    public void onDeleteClicked(int position) {
        // Negative positions, such as RecyclerView.NO_POSITION (-1), are dropped before the list
        // is touched.
        if (position < 0) {
            return;
        }

        Log.d(TAG, "onDeleteClicked: lotteries.size(): " + lotteries.size());
        Log.d(TAG, "onDeleteClicked: " + position);
        // The removal happens before the listeners run, so they see the list already shortened.
        Lottery removedLottery = lotteries.remove(position);
        onLotteryRemovedListener.onLotteryRemoved(removedLottery);
        // Delegate calling section adapter's onChildRemoved
        onSectionChildRemovedListener.onSectionChildRemoved(sectionPosition, position);

        notifyItemRemoved(position);
        // Every remaining row is rebound after the removal, so the rows reflect the shifted
        // indices.
        notifyItemRangeChanged(0, lotteries.size());
    }
}
