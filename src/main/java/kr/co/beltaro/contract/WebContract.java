/*
 * Declares the web pair: the presenter holds a home URL and a ready call, and the view loads URLs
 * and toggles loading progress.
 */
package kr.co.beltaro.contract;

public interface WebContract {
    interface Presenter {
        void setView(View view);

        void setHomeUrl(String url);

        void ready();
    }

    interface View {
        void loadUrl(String url);

        void showWebProgress();
        void hideWebProgress();
    }
}
