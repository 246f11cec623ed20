/*
 * Holds a row inflated from layout_history_empty, with no binding or callbacks; the parent only
 * supplies layout params, and attachToRoot is false because RecyclerView attaches the view itself.
 */
package kr.co.beltaro.view.recycler.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kr.co.beltaro.R;

public class SectionEmptyViewHolder extends RecyclerView.ViewHolder {
    public SectionEmptyViewHolder(View itemView) {
        super(itemView);
    }

    public static SectionEmptyViewHolder newInstance(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_history_empty, parent, false);
        return new SectionEmptyViewHolder(view);
    }
}
