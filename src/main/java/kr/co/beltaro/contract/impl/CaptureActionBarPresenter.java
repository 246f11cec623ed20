/*
 * Forwards both action-bar actions straight to the view: back calls terminate, and info calls
 * displayHelpPage. setView must come first because view starts out null.
 */
package kr.co.beltaro.contract.impl;

import kr.co.beltaro.contract.CaptureActionBarContract;

public class CaptureActionBarPresenter implements CaptureActionBarContract.Presenter {
    CaptureActionBarContract.View view;

    @Override
    public void setView(CaptureActionBarContract.View view) {
        this.view = view;
    }

    @Override
    public void goToBack() {
        view.terminate();
    }

    @Override
    public void goToInfo() {
        view.displayHelpPage();
    }
}
