/*
 * Base fragment that mirrors the base activity's user messaging but works through the host
 * activity. It offers alerts that can finish the host, snackbars on the host's content view, and a
 * progress dialog that swaps between a spinner and a bar. In onCreate it attaches itself as view
 * to the injected message and progress presenters, so their calls return through the overridden
 * view methods. It adds an update alert whose OK button opens a store page and then finishes the
 * host activity.
 */
package kr.co.beltaro.app;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

import javax.inject.Inject;

import kr.co.beltaro.R;
import kr.co.beltaro.app.dialog.DialogBuilderFactory;
import kr.co.beltaro.contract.UiMessageContract;
import kr.co.beltaro.contract.UiProgressContract;
import kr.co.beltaro.util.AppUtils;
import kr.co.beltaro.util.StringUtils;

public class BaseFragment extends Fragment implements UiMessageContract.View, UiProgressContract.View {
    private final static String TAG = BaseFragment.class.getSimpleName();
    /**
     * Static on the main looper, so all fragments share one handler and its posts run on the UI
     * thread.
     */
    private final static InternalHandler sHandler = new InternalHandler();

    /**
     * Created lazily by showProgress on the host activity. It is hidden for reuse and dismissed in
     * onDestroy.
     */
    private ProgressDialog progressDialog;
    /**
     * The style progressDialog was created for; a ProgressDialog lays out its style only when first
     * shown.
     */
    private int progressStyle;

    @Inject
    DialogBuilderFactory dialogBuilderFactory;

    @Inject
    UiMessageContract.Presenter uiMessagePresenter;

    @Inject
    UiProgressContract.Presenter uiProgressPresenter;

    /**
     * The OK button finishes the host activity only when isFinishWhenClickOk is set. It reads
     * getActivity when pressed, so the fragment has to be attached at that moment.
     */
    private AlertDialog.Builder setBuilderAboutFinish(AlertDialog.Builder builder,
                                          boolean isCancelable, boolean isFinishWhenClickOk) {
        builder.setCancelable(isCancelable);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            if (isFinishWhenClickOk) {
                getActivity().finish();
            }
        });

        return builder;
    }

    /**
     * Builds the OK action of the update alert. When AppUtils.isLiteVersion is true, it opens this
     * package's store listing through the market scheme. If no app handles that scheme, the
     * ActivityNotFoundException branch opens the store's web page instead. Otherwise it opens one
     * fixed store address. In every case the host activity is finished afterwards.
     */
    private AlertDialog.Builder setBuilderUpdateAndFinish(AlertDialog.Builder builder, boolean isCancelable) {
        builder.setCancelable(isCancelable)
                .setPositiveButton("확인", (dialog, which) -> {
                    if (AppUtils.isLiteVersion()) {
                        String packageName = getActivity().getPackageName();
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                        }
                    } else {
                        String url = "https://onesto.re/0000734850";
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                    getActivity().finish();
                });
        return builder;
    }

    /**
     * Reaches the application through the host activity, so the fragment must be attached. A null
     * getApplication falls back to the application context, which is also cast to App.
     */
    public App getApp() {
        App app = (App) getActivity().getApplication();
        if (app == null) {
            app = (App) getActivity().getApplicationContext();
        }
        return app;
    }

    /**
     * Takes the application context from getApp, so it needs an attached fragment as well.
     */
    public Context getApplicationContext() {
        return getApp().getApplicationContext();
    }

    public Handler getHandler() {
        return sHandler;
    }

    public UiMessageContract.Presenter getUiMessagePresenter() {
        return uiMessagePresenter;
    }

    public UiProgressContract.Presenter getUiProgressPresenter() {
        return uiProgressPresenter;
    }

    /**
     * Hides rather than dismisses, so the next showProgress of the same style can reuse the
     * dialog.
     */
    @Override
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.hide();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenters must already be injected by this point. Afterwards their calls reach this
        // fragment's view methods.
        uiMessagePresenter.setView(this);
        uiProgressPresenter.setView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Uses getFragmentManager, the manager this fragment belongs to, and always reports true.
     */
    @Override
    public boolean showDialog(DialogFragment dialogFragment, String tag) {
        dialogFragment.show(getFragmentManager(), tag);
        return true;
    }

    @Override
    public boolean showDialog(String msg) {
        showDialogAlert(msg);
        return true;
    }

    /**
     * Fatal means the dialog cannot be cancelled and OK finishes the host activity. Non-fatal
     * means it is cancellable and the host stays open.
     */
    @Override
    public boolean showDialog(String msg, boolean isFatal) {
        showDialogAlert(msg, !isFatal, isFatal);
        return true;
    }

    public void showDialogAlert(int msgResId) {
        showDialogAlert(msgResId, true, false);
    }

    public void showDialogAlert(int titleResId, int msgResId, boolean isCancelable, boolean isFinishWhenClickOk) {
        AlertDialog.Builder builder = dialogBuilderFactory.createDialog(getActivity(), titleResId, msgResId);
        builder = setBuilderAboutFinish(builder, isCancelable, isFinishWhenClickOk);
        builder.show();
    }

    /**
     * Passes 0 as the title resource and leaves the untitled case to the factory.
     */
    public void showDialogAlert(int msgResId, boolean isCancelable, boolean isFinishWhenClickOk) {
        showDialogAlert(0, msgResId, isCancelable, isFinishWhenClickOk);
    }

    public void showDialogAlert(String msg) {
        showDialogAlert(msg, true, false);
    }

    /**
     * Skips the dialog without any message when the fragment has no host activity, so this string
     * form can be called after detaching.
     */
    public void showDialogAlert(String title, String msg, boolean isCancelable, boolean isFinishWhenClickOk) {
        if (getActivity() != null) {
            AlertDialog.Builder builder = dialogBuilderFactory.createDialog(getActivity(), title, msg);
            builder = setBuilderAboutFinish(builder, isCancelable, isFinishWhenClickOk);
            builder.show();
        }
    }

    public void showDialogAlert(String msg, boolean isCancelable, boolean isFinishWhenClickOk) {
        showDialogAlert(null, msg, isCancelable, isFinishWhenClickOk);
    }

    @Override
    public void showProgress(String msg) {
        showProgress(msg, -1);
    }

    /**
     * A negative percent picks the spinner; 0 and up picks a bar with maximum 100. Example:
     * showProgress(msg, 10) while a spinner is open dismisses the spinner and creates a bar at 10.
     * A later showProgress(msg, 70) only moves that bar to 70 and returns at the isShowing check.
     */
    @Override
    public void showProgress(String msg, int percent) {
        // A change between spinner and bar needs a new dialog, since the old one keeps its layout.
        int style = percent < 0 ? ProgressDialog.STYLE_SPINNER : ProgressDialog.STYLE_HORIZONTAL;
        if (progressDialog != null && progressStyle != style) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (progressDialog == null) {
            // Created against the current host activity and reused by later calls of its style.
            progressDialog = new ProgressDialog(getActivity());
            progressStyle = style;
        }
        progressDialog.setMessage(msg);

        if (percent < 0) {
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        } else {
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMax(100);
            progressDialog.setProgress(percent);
        }

        if (progressDialog.isShowing()) {
            return;
        }

        progressDialog.show();
    }

    /**
     * Defaults to fatal, so the close action is always added.
     */
    @Override
    public void showSnackBar(String msg) {
        showSnackBar(msg, true);
    }

    /**
     * Shows nothing for a message StringUtils counts as empty. Otherwise the snackbar is placed on
     * the host's content view for the long duration, with a close action only when isFatal is set.
     */
    @Override
    public void showSnackBar(String msg, boolean isFatal) {
        if (StringUtils.isEmpty(msg)) {
            return;
        }

        View rootView = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        Snackbar snackbar = Snackbar.make(rootView, msg, Snackbar.LENGTH_LONG);

        // action
        if (isFatal) {
            snackbar.setAction(R.string.close, view -> {
                snackbar.dismiss();
            });
        }

        snackbar.show();
    }

    /**
     * Alert with a fixed title whose OK button runs the store-opening and finishing action from
     * setBuilderUpdateAndFinish. isCancelable decides whether back or an outside tap can dismiss
     * it without running that action.
     */
    public void showUpdateDialogAlert(String msg, boolean isCancelable) {
        AlertDialog.Builder builder = dialogBuilderFactory.createDialog(getActivity(), "업데이트 안내", msg);
        builder = setBuilderUpdateAndFinish(builder, isCancelable);
        builder.show();
    }

    /**
     * Exists only to bind the handler to the main looper.
     */
    private static class InternalHandler extends Handler {
        InternalHandler() {
            super(Looper.getMainLooper());
        }
    }
}
