/*
 * Shows one annuity lottery entry through a data-bound layout, together with the current history
 * mode and its view holder. The static @BindingAdapter methods let layouts set view_HistoryMode,
 * view_LotteryAnnuity and view_LotteryViewHolder, and each forwards to the instance setter, which
 * writes into the binding. Setting an annuity also looks up a colour for its sector from
 * AnnuitySectionColorProvider and binds that as well.
 */
package kr.co.beltaro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;

import kr.co.beltaro.R;
import kr.co.beltaro.databinding.ViewAnnuityBinding;
import kr.co.beltaro.model.HistoryMode;
import kr.co.beltaro.model.LotteryAnnuity;
import kr.co.beltaro.util.color.AnnuitySectionColorProvider;
import kr.co.beltaro.util.color.ColorProvider;
import kr.co.beltaro.view.recycler.holder.LotteryViewHolder;

public class LotteryAnnuityView extends HistoryModeView {
	ViewAnnuityBinding binding;
	ColorProvider colorProvider;

	public LotteryAnnuityView(@NonNull Context context) {
		super(context);
		init();
	}

	public LotteryAnnuityView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LotteryAnnuityView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public LotteryAnnuityView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	private void init() {
		// Created before the edit-mode check, so it exists even in the layout editor, where
		// binding stays null.
		colorProvider = new AnnuitySectionColorProvider(getContext());
		if (isInEditMode()) {
			LayoutInflater.from(getContext()).inflate(R.layout.view_annuity, this, true);
		} else {
			binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_annuity, this, true);
		}
	}

	@BindingAdapter("view_HistoryMode")
	public static void setHistoryMode(LotteryAnnuityView annuityView, HistoryMode historyMode) {
		annuityView.setHistoryMode(historyMode);
	}

	@BindingAdapter("view_LotteryAnnuity")
	public static void setLotteryAnnuity(LotteryAnnuityView annuityView, LotteryAnnuity lotteryAnnuity) {
		annuityView.setLotteryAnnuity(lotteryAnnuity);
	}

	@BindingAdapter("view_LotteryViewHolder")
	public static void setLotteryViewHolder(LotteryAnnuityView annuityView, LotteryViewHolder lotteryViewHolder) {
		annuityView.setLotteryViewHolder(lotteryViewHolder);
	}

	@Override
	public void setHistoryMode(HistoryMode historyMode) {
		// Stores the mode in the base class first, so getHistoryMode stays in step with what the
		// layout shows.
		super.setHistoryMode(historyMode);
		binding.setHistoryMode(historyMode);
	}

	public void setLotteryAnnuity(LotteryAnnuity lotteryAnnuity) {
		binding.setLotteryAnnuity(lotteryAnnuity);
		// A null annuity clears the bound entry but leaves the last sector colour in place.
		if (lotteryAnnuity != null) {
			binding.setSectorColor(colorProvider.getColor(lotteryAnnuity.getSector()));
		}
	}

	public void setLotteryViewHolder(LotteryViewHolder viewHolder) {
		binding.setLotteryViewHolder(viewHolder);
	}
}
