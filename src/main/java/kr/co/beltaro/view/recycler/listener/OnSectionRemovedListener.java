/*
 * Callback that reports the adapter position of a removed section.
 */
package kr.co.beltaro.view.recycler.listener;

public interface OnSectionRemovedListener {
    void onSectionRemoved(final int position);
}
