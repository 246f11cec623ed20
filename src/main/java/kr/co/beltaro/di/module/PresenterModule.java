/*
 * Supplies the presenter for each screen contract. Each method returns a new implementation object
 * because no method has a scope. Presenters that share events take an Otto Bus chosen by
 * qualifier. The capture and history presenters both receive the scan bus, and the splash
 * presenter receives the firebase bus together with a Context and RemoteService. The UI message
 * and progress presenters need only a Context.
 */
package kr.co.beltaro.di.module;

import android.content.Context;

import com.squareup.otto.Bus;

import dagger.Provides;

import javax.inject.Named;

import kr.co.beltaro.contract.CaptureActionBarContract;
import kr.co.beltaro.contract.CaptureContract;
import kr.co.beltaro.contract.HistoryContract;
import kr.co.beltaro.contract.SplashContract;
import kr.co.beltaro.contract.UiMessageContract;
import kr.co.beltaro.contract.UiProgressContract;
import kr.co.beltaro.contract.WebContract;
import kr.co.beltaro.contract.impl.CaptureActionBarPresenter;
import kr.co.beltaro.contract.impl.CapturePresenter;
import kr.co.beltaro.contract.impl.HistoryPresenter;
import kr.co.beltaro.contract.impl.SplashPresenter;
import kr.co.beltaro.contract.impl.UiMessagePresenter;
import kr.co.beltaro.contract.impl.UiProgressPresenter;
import kr.co.beltaro.contract.impl.WebPresenter;
import kr.co.beltaro.network.retrofit.RemoteService;

@dagger.Module
public class PresenterModule {
    /**
     * Takes no dependencies, so its factory only needs this module.
     */
    @Provides
    CaptureActionBarContract.Presenter provideCaptureActionBarPresenter() {
        return new CaptureActionBarPresenter();
    }

    /**
     * The scan-qualified Bus is injected here, so events posted by this presenter reach
     * subscribers on the same scan bus, such as the history presenter, if that Bus is a shared
     * instance.
     */
    @Provides
    CaptureContract.Presenter provideCapturePresenter(@Named("scan") Bus bus) {
        return new CapturePresenter(bus);
    }

    /**
     * Uses the same scan qualifier as the capture presenter, so both receive whatever Bus is bound
     * under that name.
     */
    @Provides
    HistoryContract.Presenter provideHistoryPresenter(@Named("scan") Bus bus) {
        return new HistoryPresenter(bus);
    }

    @Provides
    WebContract.Presenter provideWebPresenter() {
        return new WebPresenter();
    }

    /**
     * The only presenter that takes RemoteService and the firebase-qualified Bus, so wiring it
     * requires the network bindings to be available.
     */
    @Provides
    SplashContract.Presenter provideSplashPresenter(Context context, RemoteService remoteService, @Named("firebase") Bus bus) {
        return new SplashPresenter(context, remoteService, bus);
    }

    /**
     * The message and progress presenters both take only a Context, with no qualifier, so both
     * receive the component's unqualified Context binding.
     */
    @Provides
    UiMessageContract.Presenter provideUiMessagePresenter(Context context) {
        return new UiMessagePresenter(context);
    }

    @Provides
    UiProgressContract.Presenter provideUiProgressPresenter(Context context) {
        return new UiProgressPresenter(context);
    }
}
