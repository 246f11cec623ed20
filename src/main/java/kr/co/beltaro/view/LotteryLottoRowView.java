/*
 * Displays one lotto game row from a data-bound layout, set either directly or through the
 * view_lottoGame binding adapter. A game is bound only after it passes validate(). If it throws
 * InvalidModelException, the error is logged and the row is made INVISIBLE, keeping its space; a
 * valid game makes it VISIBLE again. A null game is ignored, so the row keeps whatever it showed
 * before.
 */
package kr.co.beltaro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;

import kr.co.beltaro.R;
import kr.co.beltaro.databinding.ViewLottoRowBinding;
import kr.co.beltaro.exceptions.InvalidModelException;
import kr.co.beltaro.model.LottoGame;

public class LotteryLottoRowView extends FrameLayout {
	private static final String TAG = "LotteryLottoRowView";
	private ViewLottoRowBinding binding;

	public LotteryLottoRowView(@NonNull Context context) {
		super(context);
		init();
	}

	public LotteryLottoRowView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LotteryLottoRowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public LotteryLottoRowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	private void init() {
		// In the layout editor the layout is inflated without binding, so binding stays null
		// there.
		if (isInEditMode()) {
			LayoutInflater.from(getContext()).inflate(R.layout.view_lotto_row, this, true);
		} else {
			binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_lotto_row, this, true);
		}
	}

	@BindingAdapter("view_lottoGame")
	public static void setLottoGame(LotteryLottoRowView lotteryLottoRowView, LottoGame lottoGame) {
		lotteryLottoRowView.setLottoGame(lottoGame);
	}

	public void setLottoGame(LottoGame lottoGame) {
		if (lottoGame == null) {
			return;
		}

		try {
			// Validation runs before binding, so data that fails it is never shown.
			lottoGame.validate();
			binding.setLottoGame(lottoGame);
			setVisibility(VISIBLE);
		}catch (InvalidModelException e){
			Log.e("err", "예외발생:setLottoGame...");
			setVisibility(INVISIBLE);
		}
	}

}
