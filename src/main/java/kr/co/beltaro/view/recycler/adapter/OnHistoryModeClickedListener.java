/*
 * Single callback that SectionAdapter hands to the header row's holder.
 */
package kr.co.beltaro.view.recycler.adapter;

public interface OnHistoryModeClickedListener {
    void onHistoryModeClicked();
}
