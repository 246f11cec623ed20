/*
 * Wraps a HistoryHeaderView built in code as a list row, passes the mode-click listener to it, and
 * forwards button visibility and history mode to it.
 */
package kr.co.beltaro.view.recycler.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kr.co.beltaro.model.HistoryMode;
import kr.co.beltaro.view.HistoryHeaderView;
import kr.co.beltaro.view.recycler.adapter.OnHistoryModeClickedListener;

public class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
    HistoryHeaderView headerView;

    public SectionHeaderViewHolder(View itemView) {
        super(itemView);
        // The cast requires itemView to be a HistoryHeaderView; newInstance ensures this, and any
        // other view passed here throws ClassCastException.
        this.headerView = (HistoryHeaderView) itemView;
    }

    public static SectionHeaderViewHolder newInstance(ViewGroup parent, OnHistoryModeClickedListener listener) {
        HistoryHeaderView historyHeaderView = new HistoryHeaderView(parent.getContext());
        historyHeaderView.setOnHistoryModeClickedListener(listener);
        // RecyclerView.LayoutParams are set up front so the header spans the full width and takes
        // the height of its content, instead of taking default params from the layout manager.
        ViewGroup.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        historyHeaderView.setLayoutParams(layoutParams);
        return new SectionHeaderViewHolder(historyHeaderView);
    }

    public void setHeaderButtonVisible(boolean visible) {
        headerView.setHeaderButtonVisible(visible);
    }

    public void setHistoryMode(HistoryMode historyMode) {
        this.headerView.setHistoryMode(historyMode);
    }
}
