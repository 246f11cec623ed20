/*
 * Splash screen view that hands start-up work to an injected presenter and acts on what it reports
 * back. Dagger fills the presenter and handler in onAttach. onCreate then attaches this view and
 * registers the presenter on its bus, onActivityCreated starts initialization, and onDestroy
 * unregisters. The presenter's callbacks lead to one of three outcomes: a delayed move to the web
 * screen, a blocking maintenance or kill dialog, or an alert or update dialog from the base class.
 */
package kr.co.beltaro.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import dagger.android.support.AndroidSupportInjection;

import java.util.Date;

import javax.inject.Inject;

import kr.co.beltaro.R;
import kr.co.beltaro.app.BaseFragment;
import kr.co.beltaro.app.activity.WebActivity;
import kr.co.beltaro.app.dialog.DefaultDialogBuilderFactory;
import kr.co.beltaro.contract.SplashContract;
import kr.co.beltaro.databinding.FragmentSplashBinding;
import kr.co.beltaro.os.MainLooperHandler;
import kr.co.beltaro.util.AppUtils;
import kr.co.beltaro.util.StringUtils;

public class SplashFragment extends BaseFragment implements SplashContract.View {

    private static final String TAG = "SplashFragment";

    @Inject
    SplashContract.Presenter presenter;
    @Inject
    MainLooperHandler handler;

    FragmentSplashBinding binding;

    public SplashFragment() {
        // Required empty public constructor
    }

    @Override
    public void displayServerMaintenance(Date startDate
            , Date endDate, String message) {
        // When the presenter supplies an empty message, a fixed maintenance text is used instead,
        // so the dialog is never blank. The start and end dates do not affect what is shown.
        message = (StringUtils.isEmpty(message))
                ? "서버 정기 점검 중입니다."
                : message;
        showDialogMaintenance(message);
    }

    @Override
    public void displayServerMaintenanceTemporary() {
        final String message = "서버 점검 중 입니다.";
        showDialogMaintenance(message);
    }

    /**
     * The dialog cannot be cancelled, and its only button finishes the host activity, so the user
     * cannot get past the splash while the server is in maintenance.
     */
    private void showDialogMaintenance(String message) {
        new DefaultDialogBuilderFactory(getApplicationContext())
                .createDialog(getActivity(), message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> {
                    getActivity().finish();
                })
                .create()
                .show();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Initialization starts only after onCreate has called setView, so the presenter's
        // callbacks can already reach this fragment.
        presenter.initialize();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection has to happen before super.onAttach, so that presenter and handler are set
        // before onCreate uses them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setView runs before registerBus, so any bus event the presenter handles already has a
        // view to report to.
        presenter.setView(this);
        presenter.registerBus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container
            , Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registerBus call in onCreate.
        presenter.unregisterBus();
    }

    @Override
    public void onFailedInit(@NonNull String message) {
        showDialogAlert(message, false, true);
    }

    @Override
    public void onInitialized(long delayMillis) {
        Log.d(TAG, "onInitialized: " + delayMillis);
        // After delayMillis (for example 1500 ms) the main-looper handler opens the bundled main
        // page in WebActivity. It then finishes the splash activity so that back does not return
        // to it. The finish call is skipped when the fragment is no longer attached.
        handler.postDelayed(() -> {
            Activity activity = getActivity();
            String url = "file:///android_asset/www/html/main.html";
            WebActivity.startWebActivity(activity, url);
            if (activity != null) {
                activity.finish();
            }
        }, delayMillis);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding is created from the view already inflated in onCreateView.
        binding = DataBindingUtil.bind(view);
    }

    @Override
    public void showAppIronAlertPopup(String message) {
        // Non-cancelable dialog whose OK button calls AppUtils.forceKillApp. requireActivity
        // throws if the fragment is detached when the button is pressed.
        new DefaultDialogBuilderFactory(getApplicationContext())
                .createDialog(getActivity(), message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> AppUtils.forceKillApp(requireActivity()))
                .create()
                .show();
    }

    @Override
    public void showUpdateAlertPopup(String message) {
        showUpdateDialogAlert(message, false);
    }
}
