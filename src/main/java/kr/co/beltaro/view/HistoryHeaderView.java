/*
 * Header bar whose single button toggles between viewing and managing history. Each constructor
 * inflates the layout through data binding and binds this view as the layout's holder. A call to
 * onButtonManageClicked flips the stored mode, relabels the button, then notifies the listener if
 * one is set. In the layout editor the layout is inflated without binding, leaving binding and the
 * mode null.
 */
package kr.co.beltaro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import kr.co.beltaro.R;
import kr.co.beltaro.databinding.LayoutHistoryHeaderBinding;
import kr.co.beltaro.model.HistoryMode;
import kr.co.beltaro.view.recycler.adapter.OnHistoryModeClickedListener;

public class HistoryHeaderView extends FrameLayout {
	LayoutHistoryHeaderBinding binding;
	HistoryMode currentHistoryMode;
	OnHistoryModeClickedListener onHistoryModeClickedListener;

	public HistoryHeaderView(Context context) {
		super(context);
		init();
	}

	public HistoryHeaderView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public HistoryHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public HistoryHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	private void changeMode() {
		// Toggles between the two modes, e.g. VIEWING becomes MANAGING, then relabels the button
		// to match.
		switch (currentHistoryMode) {
			case VIEWING:
				currentHistoryMode = HistoryMode.MANAGING;
				break;
			case MANAGING:
				currentHistoryMode = HistoryMode.VIEWING;
				break;
		}
		setHistoryMode(currentHistoryMode);
	}

	private void init() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		if (isInEditMode()) {
			inflater.inflate(R.layout.layout_history_header, this, true);
		} else {
			binding = DataBindingUtil.inflate(inflater, R.layout.layout_history_header, this, true);
			currentHistoryMode = HistoryMode.VIEWING;
			binding.setHolder(this);
		}
	}

	public void onButtonManageClicked() {
		changeMode();
		if (onHistoryModeClickedListener != null) {
			onHistoryModeClickedListener.onHistoryModeClicked();
		}
	}

	public void setHeaderButtonVisible(boolean visible) {
		// INVISIBLE keeps the button's space, so the rest of the header does not shift.
		binding.buttonManage.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Only changes the button label: VIEWING shows the manage string and MANAGING shows the view
	 * string. currentHistoryMode is not updated here.
	 */
	public void setHistoryMode(HistoryMode historyMode) {
		switch (historyMode) {
			case VIEWING:
				binding.buttonManage.setText(R.string.manage);
				break;
			case MANAGING:
				binding.buttonManage.setText(R.string.view);
				break;
		}
	}

	public void setOnHistoryModeClickedListener(OnHistoryModeClickedListener onHistoryModeClickedListener) {
		this.onHistoryModeClickedListener = onHistoryModeClickedListener;
	}
}
