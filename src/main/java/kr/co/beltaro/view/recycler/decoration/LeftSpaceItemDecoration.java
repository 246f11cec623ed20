/*
 * Adds a fixed left gap, in pixels, before every item of a RecyclerView; only the left inset is
 * set, so top, right and bottom keep whatever RecyclerView passed in.
 */
package kr.co.beltaro.view.recycler.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LeftSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int leftSpace;

    public LeftSpaceItemDecoration(int leftSpace) {
        this.leftSpace = leftSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = leftSpace;
    }
}
