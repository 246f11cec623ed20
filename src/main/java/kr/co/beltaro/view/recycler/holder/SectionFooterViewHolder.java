/*
 * Holds a blank View used as a footer row whose height is set while binding.
 */
package kr.co.beltaro.view.recycler.holder;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class SectionFooterViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "SectionFooterViewHolder";

    public SectionFooterViewHolder(View itemView) {
        super(itemView);
    }

    public static SectionFooterViewHolder newInstance(ViewGroup parent) {
        Context context = parent.getContext();
        View rootView = new View(context);
        return new SectionFooterViewHolder(rootView);
    }

    /**
     * A View made by newInstance has no layout params yet, so the first call creates full-width
     * RecyclerView params and later calls only change the height. setLayoutParams is needed in
     * both cases so the new height triggers a layout; for example, setHeight(0) collapses the row.
     */
    public void setHeight(int height) {
        Log.d(TAG, "setHeight: " + height);
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height);
        } else {
            layoutParams.height = height;
        }
        itemView.setLayoutParams(layoutParams);
    }
}
