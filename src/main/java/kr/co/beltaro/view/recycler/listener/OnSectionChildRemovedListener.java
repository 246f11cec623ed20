/*
 * Callback that reports a removed child by section and child position.
 */
package kr.co.beltaro.view.recycler.listener;

public interface OnSectionChildRemovedListener {
    void onSectionChildRemoved(final int sectionPosition, final int childPosition);
}
