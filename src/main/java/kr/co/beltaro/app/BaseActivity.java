/*
 * Base activity that gives subclasses one way to report to the user: alert dialogs whose OK button
 * can close the activity, snackbars, and a progress dialog that switches between a spinner and a
 * percentage bar. It is the view for the injected message and progress presenters and attaches
 * itself to both in onCreate, so presenter calls come back through the showDialog, showSnackBar,
 * showProgress and hideProgress overrides. It also lays content edge to edge under transparent
 * system bars and reapplies that on every setContentView and onResume. It hands out the fragment
 * injector so fragments can be injected through their host.
 */
package kr.co.beltaro.app;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

import kr.co.beltaro.R;
import kr.co.beltaro.app.dialog.DefaultDialogBuilderFactory;
import kr.co.beltaro.app.dialog.DialogBuilderFactory;
import kr.co.beltaro.contract.UiMessageContract;
import kr.co.beltaro.contract.UiProgressContract;
import kr.co.beltaro.util.StringUtils;

public class BaseActivity extends AppCompatActivity implements HasSupportFragmentInjector, UiMessageContract.View, UiProgressContract.View {
    private final static String TAG = BaseActivity.class.getSimpleName();
    /**
     * Static and bound to the main looper, so one handler is shared by every instance and anything
     * posted to it runs on the UI thread.
     */
    private final static InternalHandler sHandler = new InternalHandler();

    /**
     * Created lazily by showProgress. hideProgress only hides it so it can be reused, and
     * onDestroy dismisses it.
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
    DispatchingAndroidInjector<Fragment> fragmentInjector;

    @Inject
    UiMessageContract.Presenter uiMessagePresenter;

    @Inject
    UiProgressContract.Presenter uiProgressPresenter;

    /**
     * Lets the window draw behind the system bars, with a transparent status bar and dark status
     * icons. It then pads the content view by the system bar insets so nothing sits under the
     * bars. Setting the listener again replaces the earlier one, so repeated calls reset the same
     * state. requestApplyInsets makes the padding apply without waiting for the next inset change.
     */
    private void applySystemBars() {
        Window window = getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, false);

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.TRANSPARENT);

        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        if (insetsController != null) {
            insetsController.setAppearanceLightStatusBars(true);
        }

        View rootContent = window.findViewById(android.R.id.content);
        ViewCompat.setOnApplyWindowInsetsListener(rootContent, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            return insets;
        });
        ViewCompat.requestApplyInsets(rootContent);
    }

    /**
     * The OK button always closes the dialog. It also finishes the activity, but only when
     * isFinishWhenClickOk is set.
     */
    private AlertDialog.Builder setBuilderAboutFinish(AlertDialog.Builder builder,
                                          boolean isCancelable, boolean isFinishWhenClickOk) {
        builder.setCancelable(isCancelable);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            if (isFinishWhenClickOk) {
                finish();
            }
        });

        return builder;
    }

    /**
     * Falls back to the application context when getApplication returns null. In either case the
     * cast fails if the application object is not an App.
     */
    public App getApp() {
        App app = (App) getApplication();
        if (app == null) {
            app = (App) getApplicationContext();
        }
        return app;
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
     * Uses hide rather than dismiss, so the next showProgress of the same style reuses this
     * dialog.
     */
    @Override
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.hide();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setup
        dialogBuilderFactory = new DefaultDialogBuilderFactory(getApplicationContext());

        // Both presenters must already be injected by this point. From here on they report through
        // this activity's view methods.
        uiMessagePresenter.setView(this);
        uiProgressPresenter.setView(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving the window it was created on.
        super.onDestroy();

        // release ProgressDialog
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // apply system bar settings
        applySystemBars();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        // apply system bar settings
        applySystemBars();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);

        // apply system bar settings
        applySystemBars();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);

        // apply system bar settings
        applySystemBars();
    }

    /**
     * Shows the fragment through this activity's support fragment manager under the given tag, and
     * always reports true.
     */
    @Override
    public boolean showDialog(DialogFragment dialogFragment, String tag) {
        dialogFragment.show(getSupportFragmentManager(), tag);
        return true;
    }

    @Override
    public boolean showDialog(String msg) {
        showDialogAlert(msg);
        return true;
    }

    /**
     * A fatal message gets a dialog that cannot be cancelled and finishes the activity on OK. A
     * non-fatal one is cancellable and leaves the activity open. For example, showDialog(msg,
     * true) calls showDialogAlert(msg, false, true).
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
        AlertDialog.Builder builder = dialogBuilderFactory.createDialog(this, titleResId, msgResId);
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

    public void showDialogAlert(String title, String msg, boolean isCancelable, boolean isFinishWhenClickOk) {
        AlertDialog.Builder builder = dialogBuilderFactory.createDialog(this, title, msg);
        builder = setBuilderAboutFinish(builder, isCancelable, isFinishWhenClickOk);
        builder.show();
    }

    /**
     * Passes a null title and leaves the untitled case to the factory.
     */
    public void showDialogAlert(String msg, boolean isCancelable, boolean isFinishWhenClickOk) {
        showDialogAlert(null, msg, isCancelable, isFinishWhenClickOk);
    }

    @Override
    public void showProgress(String msg) {
        showProgress(msg, -1);
    }

    /**
     * A negative percent selects the spinner; any other value selects a bar out of 100. Example:
     * showProgress("Loading") shows a spinner. showProgress("Saving", 40) then dismisses it,
     * because the style differs, and shows a new bar at 40. showProgress("Saving", 60) reuses that
     * bar, sets it to 60 and returns at the isShowing check.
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
            progressDialog = new ProgressDialog(this);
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

        // When already showing, only the message and progress change, so repeated calls can drive
        // the bar.
        if (progressDialog.isShowing()) {
            return;
        }

        progressDialog.show();
    }

    @Override
    public void showSnackBar(String msg) {
        // The one-argument form treats the message as fatal, so it always gets the close action.
        showSnackBar(msg, true);
    }

    /**
     * Does nothing for a message StringUtils counts as empty. Otherwise the snackbar is attached
     * to the window's content view for the long duration. isFatal adds a close action that
     * dismisses it early.
     */
    @Override
    public void showSnackBar(String msg, boolean isFatal) {
        if (StringUtils.isEmpty(msg)) {
            return;
        }

        View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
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
     * Gives fragments the dispatching injector so they can be injected through their host
     * activity.
     */
    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    /**
     * Only pins the handler to the main looper; it adds no message handling.
     */
    private static class InternalHandler extends Handler {
        InternalHandler() {
            super(Looper.getMainLooper());
        }
    }
}
