/*
 * Binds one history section, which is a dated, checkable header plus a horizontal strip of
 * lotteries inflated from view_section. The holder owns a nested LotteryAdapter and registers
 * itself as that adapter's click, removal and child-removal listener. It relays each event
 * unchanged to the listeners given at construction, so outer code deals only with this holder.
 * setSection pushes the header data and the section's items into the nested adapter.
 * setHistoryMode keeps the binding and the nested adapter in the same mode.
 */
package kr.co.beltaro.view.recycler.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.beltaro.R;
import kr.co.beltaro.databinding.ViewSectionBinding;
import kr.co.beltaro.model.HistoryDate;
import kr.co.beltaro.model.HistoryMode;
import kr.co.beltaro.model.HistorySection;
import kr.co.beltaro.model.Lottery;
import kr.co.beltaro.util.UnitConverter;
import kr.co.beltaro.view.recycler.adapter.LotteryAdapter;
import kr.co.beltaro.view.recycler.decoration.LeftSpaceItemDecoration;
import kr.co.beltaro.view.recycler.listener.OnLotteryClickedListener;
import kr.co.beltaro.view.recycler.listener.OnLotteryRemovedListener;
import kr.co.beltaro.view.recycler.listener.OnSectionCheckedChangeListener;
import kr.co.beltaro.view.recycler.listener.OnSectionChildRemovedListener;

public class SectionViewHolder extends RecyclerView.ViewHolder implements
        OnLotteryClickedListener, OnLotteryRemovedListener, OnSectionChildRemovedListener, CompoundButton.OnCheckedChangeListener {
    private LotteryAdapter adapter;
    // DataBinding
    private ViewSectionBinding binding;
    private OnLotteryClickedListener onLotteryClickedListener;
    private OnLotteryRemovedListener onLotteryRemovedListener;
    private OnSectionChildRemovedListener onSectionChildRemovedListener;
    private OnSectionCheckedChangeListener onSectionCheckedChangeListener;

    public SectionViewHolder(View itemView, OnLotteryClickedListener onLotteryClickedListener,
                             OnLotteryRemovedListener onLotteryRemovedListener, OnSectionChildRemovedListener onSectionChildRemovedListener,
                             OnSectionCheckedChangeListener onSectionCheckedChangeListener) {
        super(itemView);
        adapter = new LotteryAdapter();
        adapter.setOnLotteryClickedListener(this);
        adapter.setOnLotteryRemovedListener(this);
        adapter.setOnSectionChildRemovedListener(this);
        // The view must be bound before initRecyclerView runs, because that method reaches the
        // nested RecyclerView through the binding.
        binding = DataBindingUtil.bind(itemView);
        this.onLotteryClickedListener = onLotteryClickedListener;
        this.onLotteryRemovedListener = onLotteryRemovedListener;
        this.onSectionChildRemovedListener = onSectionChildRemovedListener;
        this.onSectionCheckedChangeListener = onSectionCheckedChangeListener;
        initRecyclerView(itemView);
    }

    private void initRecyclerView(View view) {
        Context context = view.getContext();
        UnitConverter unitConverter = new UnitConverter(context);
        // The value 20 goes through dpToPx, and the resulting pixel count becomes the gap before
        // every lottery in the strip.
        int leftSpace = unitConverter.dpToPx(20);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        RecyclerView.ItemDecoration itemDecoration = new LeftSpaceItemDecoration(leftSpace);
        // A fixed size tells the nested RecyclerView that its own size does not depend on the
        // adapter contents, so changes to the items do not force the whole row to lay out again.
        binding.includeSectionItem.recyclerView.setHasFixedSize(true);
        binding.includeSectionItem.recyclerView.setLayoutManager(layoutManager);
        binding.includeSectionItem.recyclerView.addItemDecoration(itemDecoration);
        binding.includeSectionItem.recyclerView.setAdapter(adapter);
    }

    public static SectionViewHolder newInstance(
            ViewGroup parent, OnLotteryClickedListener onLotteryClickedListener,
            OnLotteryRemovedListener onLotteryRemovedListener, OnSectionChildRemovedListener onSectionChildRemovedListener,
            OnSectionCheckedChangeListener onSectionCheckedChangeListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_section, parent, false);
        return new SectionViewHolder(view, onLotteryClickedListener, onLotteryRemovedListener, onSectionChildRemovedListener, onSectionCheckedChangeListener);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The isPressed check keeps checked-state changes applied from code, such as when a
        // recycled row is rebound, from being reported as user actions; only a touch is reported,
        // together with this row's adapter position.
        if (buttonView.isPressed()) {
            onSectionCheckedChangeListener.onCheckedChange(getAdapterPosition(), isChecked);
        }
    }

    @Override
    public void onLotteryClicked(Lottery lottery) {
        onLotteryClickedListener.onLotteryClicked(lottery);
    }

    @Override
    public void onLotteryRemoved(Lottery lottery) {
        onLotteryRemovedListener.onLotteryRemoved(lottery);
    }

    @Override
    public void onSectionChildRemoved(int sectionPosition, int childPosition) {
        onSectionChildRemovedListener.onSectionChildRemoved(sectionPosition, childPosition);
    }

    /**
     * Both calls are needed so that the section's own views and every nested lottery row show the
     * same mode.
     */
    public void setHistoryMode(HistoryMode historyMode) {
        binding.setHistoryMode(historyMode);
        adapter.setHistoryMode(historyMode);
    }

    /**
     * The header check state and date come from the section, and binding the holder itself lets
     * the layout reach its callbacks. The nested adapter receives the section's adapter position
     * as it is at this bind, and that index is what its child-removal events report as
     * sectionPosition.
     */
    public void setSection(HistorySection<HistoryDate, Lottery> section) {
        binding.includeSectionHeader.setIsChecked(section.isChecked());
        binding.includeSectionHeader.setHistoryDate(section.getHeader());
        binding.setSectionViewHolder(this);
        adapter.setLotteries(section.getItems());
        adapter.setSectionPosition(getAdapterPosition());
    }
}
