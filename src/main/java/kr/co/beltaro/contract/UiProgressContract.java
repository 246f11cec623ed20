/*
 * Declares the progress pair: a message with an optional percent, plus hide. Resource-id overloads
 * exist only on the presenter, which also receives a Context.
 */
package kr.co.beltaro.contract;

import android.content.Context;

public interface UiProgressContract {
    interface Presenter {
        void setView(View view);

        void setContext(Context context);

        void showProgress(String message);
        void showProgress(String message, int percent);

        void showProgress(int resId, int percent);
        void showProgress(int resId);

        void hideProgress();
    }

    interface View {
        void showProgress(String message);
        void showProgress(String message, int percent);
        void hideProgress();
    }
}
