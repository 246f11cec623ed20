/*
 * Base for views that hold a HistoryMode: it only stores and returns the value. Subclasses
 * override setHistoryMode to also push the mode into their bindings. The field stays null until a
 * mode is set.
 */
package kr.co.beltaro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.beltaro.model.HistoryMode;

public abstract class HistoryModeView extends FrameLayout {
	/**
	 * Package-private so subclasses in this package can read it directly.
	 */
	HistoryMode historyMode;

	public HistoryModeView(@NonNull Context context) {
		super(context);
	}

	public HistoryModeView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public HistoryModeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public HistoryModeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public HistoryMode getHistoryMode() {
		return historyMode;
	}

	public void setHistoryMode(HistoryMode historyMode) {
		this.historyMode = historyMode;
	}
}
