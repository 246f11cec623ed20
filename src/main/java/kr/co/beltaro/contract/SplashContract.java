/*
 * Declares the splash pair: the presenter initializes and joins or leaves an event bus. The view
 * reports failure, update alerts, maintenance windows with start and end dates, and completion
 * after a delay in milliseconds.
 */
package kr.co.beltaro.contract;

import java.util.Date;

public interface SplashContract {
    interface Presenter {
        void setView(View view);

        void initialize();

        void registerBus();

        void unregisterBus();
    }

    interface View {
        void onFailedInit(String message);

        void showAppIronAlertPopup(String message);
        void showUpdateAlertPopup(String message);

        void displayServerMaintenance(Date startDate, Date endDate, String message);
        void displayServerMaintenanceTemporary();

        void onInitialized(long delayMillis);
    }
}
