/*
 * Shows one lotto lottery entry in a data-bound layout, along with the current history mode and
 * the view holder. Layouts reach it through the view_HistoryMode, view_LotteryLotto and
 * view_LotteryViewHolder binding adapters. Each adapter forwards to an instance setter that writes
 * the value into the binding. In the layout editor the layout is only inflated and binding stays
 * null.
 */
package kr.co.beltaro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;

import kr.co.beltaro.R;
import kr.co.beltaro.databinding.ViewLottoBinding;
import kr.co.beltaro.model.HistoryMode;
import kr.co.beltaro.model.LotteryLotto;
import kr.co.beltaro.view.recycler.holder.LotteryViewHolder;

public class LotteryLottoView extends HistoryModeView {
	private static final String TAG = "LotteryLottoView";
	private ViewLottoBinding binding;

	public LotteryLottoView(@NonNull Context context) {
		super(context);
		init();
	}

	public LotteryLottoView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LotteryLottoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public LotteryLottoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	private void init() {
		if (isInEditMode()) {
			LayoutInflater.from(getContext()).inflate(R.layout.view_lotto, this, true);
		} else {
			binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_lotto, this, true);
		}
	}

	/**
	 * Shares its attribute name with LotteryAnnuityView; data binding picks the adapter by the
	 * view's type.
	 */
	@BindingAdapter("view_HistoryMode")
	public static void setHistoryMode(LotteryLottoView lottoView, HistoryMode historyMode) {
		lottoView.setHistoryMode(historyMode);
	}

	@BindingAdapter("view_LotteryLotto")
	public static void setLotteryLotto(LotteryLottoView lottoView, LotteryLotto lotteryLotto) {
		lottoView.setLotteryLotto(lotteryLotto);
	}

	@BindingAdapter("view_LotteryViewHolder")
	public static void setLotteryViewHolder(LotteryLottoView lottoView, LotteryViewHolder lotteryViewHolder) {
		lottoView.setLotteryViewHolder(lotteryViewHolder);
	}

	@Override
	public void setHistoryMode(HistoryMode historyMode) {
		// Stores the mode in the base class before binding it, so getHistoryMode matches the
		// displayed mode.
		super.setHistoryMode(historyMode);
		Log.d(TAG, "setHistoryMode: " + historyMode);
		binding.setHistoryMode(historyMode);
	}

	public void setLotteryLotto(LotteryLotto lotteryLotto) {
		// Passed to the binding as is, null included.
		binding.setLotteryLotto(lotteryLotto);
	}

	public void setLotteryViewHolder(LotteryViewHolder viewHolder) {
		binding.setLotteryViewHolder(viewHolder);
	}


}
