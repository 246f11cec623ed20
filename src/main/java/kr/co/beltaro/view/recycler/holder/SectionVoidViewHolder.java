/*
 * Creates a blank, full-width spacer row whose height is the view_finder_height dimension.
 * getDimensionPixelSize returns that height as a whole number of pixels. The row holds no data and
 * needs no binding.
 */
package kr.co.beltaro.view.recycler.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kr.co.beltaro.R;

public class SectionVoidViewHolder extends RecyclerView.ViewHolder {
    public SectionVoidViewHolder(View itemView) {
        super(itemView);
    }

    public static SectionVoidViewHolder newInstance(ViewGroup parent) {
        Context context = parent.getContext();
        int height = context.getResources().getDimensionPixelSize(R.dimen.view_finder_height);
        ViewGroup.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        View view = new View(context);
        view.setLayoutParams(layoutParams);
        return new SectionVoidViewHolder(view);
    }
}
