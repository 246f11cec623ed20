/*
 * Stores a home URL and asks the attached View to load it when ready is called, so setView and
 * setHomeUrl must come first.
 */
package kr.co.beltaro.contract.impl;

import kr.co.beltaro.contract.WebContract;

public class WebPresenter implements WebContract.Presenter {
    private String homeUrl;
    private WebContract.View view;

    @Override
    public void ready() {
        view.loadUrl(homeUrl);
    }

    @Override
    public void setHomeUrl(String url) {
        this.homeUrl = url;
    }

    @Override
    public void setView(WebContract.View view) {
        this.view = view;
    }
}
