/*
 * Forwards progress show and hide requests to the attached View, resolving string resource ids
 * through the stored Context. setView must come before any call, because view is used without a
 * null check.
 */
package kr.co.beltaro.contract.impl;

import android.content.Context;

import kr.co.beltaro.contract.UiProgressContract;

public class UiProgressPresenter implements UiProgressContract.Presenter {
    private Context context;
    private UiProgressContract.View view;

    public UiProgressPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void hideProgress() {
        view.hideProgress();
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void setView(UiProgressContract.View view) {
        this.view = view;
    }

    @Override
    public void showProgress(int resId) {
        // Unlike the percent overload, this calls the View directly rather than the String
        // overload; the effect is the same.
        view.showProgress(context.getString(resId));
    }

    @Override
    public void showProgress(int resId, int percent) {
        showProgress(context.getString(resId), percent);
    }

    @Override
    public void showProgress(String message) {
        view.showProgress(message);
    }

    @Override
    public void showProgress(String message, int percent) {
        // The percent value is passed through unchecked, so any range rules belong to the View.
        view.showProgress(message, percent);
    }
}
