/*
 * Callback that receives a section's adapter position and new checked state.
 */
package kr.co.beltaro.view.recycler.listener;

public interface OnSectionCheckedChangeListener {
    void onCheckedChange(final int position, final boolean checked);
}
