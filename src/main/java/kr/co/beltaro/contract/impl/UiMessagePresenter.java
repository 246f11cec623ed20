/*
 * Forwards dialog and snackbar requests to the attached View. Any string resource id is first
 * turned into text through the stored Context. Each int overload resolves its string and calls the
 * matching String overload, so every path ends in one View call. setView must run before any show
 * method, because view starts null and is used without a check. The boolean returned by the dialog
 * methods is whatever the View reports.
 */
package kr.co.beltaro.contract.impl;

import android.content.Context;

import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import kr.co.beltaro.contract.UiMessageContract;

public class UiMessagePresenter implements UiMessageContract.Presenter {
    /**
     * Read only when an int resource id must be turned into text; setContext replaces it after
     * construction.
     */
    private Context context;
    private UiMessageContract.View view;

    public UiMessagePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void setView(UiMessageContract.View view) {
        this.view = view;
    }

    @Override
    public boolean showDialog(@StringRes int resId) {
        // With a resource id of 0 or an unknown id, getString throws before the View is reached.
        return showDialog(context.getString(resId));
    }

    @Override
    public boolean showDialog(@StringRes int resId, boolean isFatal) {
        return showDialog(context.getString(resId), isFatal);
    }

    @Override
    public boolean showDialog(DialogFragment dialogFragment, String tag) {
        // Skips message resolution and hands the fragment and its tag straight to the View.
        return view.showDialog(dialogFragment, tag);
    }

    @Override
    public boolean showDialog(String message) {
        return view.showDialog(message);
    }

    @Override
    public boolean showDialog(String message, boolean isFatal) {
        return view.showDialog(message, isFatal);
    }

    @Override
    public void showSnackBar(@StringRes int resId) {
        showSnackBar(context.getString(resId));
    }

    @Override
    public void showSnackBar(@StringRes int resId, boolean isFatal) {
        showSnackBar(context.getString(resId), isFatal);
    }

    @Override
    public void showSnackBar(String message) {
        view.showSnackBar(message);
    }

    @Override
    public void showSnackBar(String message, boolean isFatal) {
        view.showSnackBar(message, isFatal);
    }
}
