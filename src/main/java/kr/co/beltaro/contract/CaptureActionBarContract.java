/*
 * Declares the action-bar presenter and view pair: back terminates the screen, and info shows a
 * help page.
 */
package kr.co.beltaro.contract;

public interface CaptureActionBarContract {
    interface Presenter {
        void setView(View view);

        void goToBack();
        void goToInfo();
    }

    interface View {
        void terminate();
        void displayHelpPage();
    }
}
