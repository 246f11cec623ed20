/*
 * Handles an ACTION_VIEW deep link whose url query parameter names a page to open in WebActivity.
 * onCreate binds the splash presenter, registers it on the bus and starts initialization. The
 * presenter then reports failure, update or status notices, maintenance or success through the
 * SplashContract.View callbacks. On success, onInitialized schedules handleScheme on the
 * main-looper handler after the given delay. handleScheme accepts only URLs under BuildConfig.HOST
 * or M_HOST, and any exception it throws becomes an alert. Bus registration is paired with
 * unregisterBus in onDestroy.
 */
package kr.co.beltaro.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import dagger.android.AndroidInjection;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import kr.co.beltaro.BuildConfig;
import kr.co.beltaro.R;
import kr.co.beltaro.app.BaseActivity;
import kr.co.beltaro.app.dialog.DefaultDialogBuilderFactory;
import kr.co.beltaro.app.dialog.DialogBuilderFactory;
import kr.co.beltaro.contract.SplashContract;
import kr.co.beltaro.os.MainLooperHandler;
import kr.co.beltaro.util.StringUtils;

public class SchemeHandlerActivity extends BaseActivity implements SplashContract.View {
    private static final String TAG = "SchemeHandlerActivity";

    @Inject SplashContract.Presenter presenter;
    @Inject MainLooperHandler handler;

    private static final String PARAM_URL = "url";

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scheme_handler);

        presenter.setView(this);
        // Registered before initialize, so events posted while initialization runs can reach the
        // presenter.
        presenter.registerBus();
        presenter.initialize();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes registerBus from onCreate.
        presenter.unregisterBus();
    }

    /**
     *
     * @param message 에러 메세지
     */
    @Override
    public void onFailedInit(String message) {
        showDialogAlert(message, false, true);
    }

    /**
     * Scheme 사용자 진입 처리
     */
    private void handleScheme() {
        Intent intent = getIntent();

        // An intent with any other action does nothing here, and the activity stays open.
        if(Intent.ACTION_VIEW.equals(intent.getAction())) {
                Uri data = intent.getData();
            url = data.getQueryParameter(PARAM_URL);

            // 앱 사이트(HOST, M_HOST)의 주소만 연다. 다른 주소는 처리할 수 없는 주소로 알린다.
            if (url != null && !url.startsWith(BuildConfig.HOST + "/") && !url.startsWith(BuildConfig.M_HOST + "/")) {
                throw new IllegalArgumentException("not a page of this app: " + url);
            }

            WebActivity.startWebActivityWithAnimation(this, url);

            // Finishing right after launching leaves only WebActivity open.
            finish();
        }
    }

    @Override
    public void onInitialized(long delayMillis)
    {
        // The delay comes from the presenter. The scheme is handled on the main looper once that
        // time has passed.
        handler.postDelayed(() -> {
            // scheme 처리 시작
            try {
                handleScheme();
            } catch (Exception e) {
                showDialogAlert("처리할 수 없는 주소입니다.", false, true);
            }
        }, delayMillis);
    }

    @Override
    public void showUpdateAlertPopup(String updateStatusMsg) {
        showDialogAlert(updateStatusMsg, false, true);
    }

    @Override
    public void showAppIronAlertPopup(String appStatusMsg) {
        showDialogAlert(appStatusMsg, false, true);
    }


    @Override
    public void displayServerMaintenanceTemporary() {
        showDialogMaintenance("서버 점검 중 입니다.");
    }

    @Override
    public void displayServerMaintenance(Date startDate, Date endDate, String message) {
        String msg;

        // A period is shown only when both dates exist. Otherwise only the message or the default
        // text is used.
        if (startDate != null && endDate != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy년 MM월 dd일 HH시 mm분", Locale.getDefault());
            String startDateStr = dateFormat.format(startDate);
            String endDateStr = dateFormat.format(endDate);
            // With message "A", the result is "A\n점검일시: <start> ~ <end>". With an empty message,
            // the fixed maintenance sentence takes its place.
            msg = StringUtils.isEmpty(message) ? String.format("서버 정기 점검 중입니다.\n점검일시: %s ~ %s", startDateStr, endDateStr)
                    : String.format("%s\n점검일시: %s ~ %s", message, startDateStr, endDateStr);
        } else {
            msg = StringUtils.isEmpty(message) ? "서버 정기 점검 중입니다." : String.format("%s", message);
        }

        // 확인 버튼을 누르면 화면 종료
        showDialogMaintenance(msg);
    }

    /**
     * Not cancelable, so only the OK button closes this dialog, and that also finishes the
     * activity.
     */
    private void showDialogMaintenance(String message) {
        DialogBuilderFactory factory = new DefaultDialogBuilderFactory(getApplicationContext());
        factory.createDialog(this, message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> finish())
                .create()
                .show();
    }
}
