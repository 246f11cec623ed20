/*
 * Runs the splash screen's start-up checks one after another and hands each outcome to the view:
 * success goes to onInitialized with the time still needed to fill the minimum splash delay,
 * network failures to onFailedInit, server problems to the maintenance popups, and security
 * findings to showAppIronAlertPopup. The stopwatch is started in initialize and read in complete,
 * so the delay covers the whole chain. The AppIron instance and its parsed detect result are kept
 * in fields between the update, scan and verification steps. Callers must set the view and
 * register on the bus before initialize, since the chain resumes from a bus event, and unregister
 * afterwards.
 */
package kr.co.beltaro.contract.impl;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.eltenor.appiron.suite.AppIronSuite;
import com.eltenor.appiron.suite.result.AppIronSuiteResult;
import com.eltenor.appiron.suite.result.exception.AppIronSuiteResultException;
import com.eltenor.appiron.suite.result.info.DetectResult;
import com.eltenor.appiron.suite.service.exception.SuiteServiceException;
import com.eltenor.appiron.vaccine.VaccineManager;
import com.eltenor.appiron.vaccine.VaccineManagerConfig;
import com.eltenor.appiron.vaccine.listener.ScannerListener;
import com.eltenor.appiron.vaccine.model.Result;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.Objects;

import kr.co.beltaro.R;
import kr.co.beltaro.app.service.FirebaseInitializingService;
import kr.co.beltaro.app.service.ShopListUpdatingService;
import kr.co.beltaro.contract.SplashContract;
import kr.co.beltaro.exceptions.InvalidModelException;
import kr.co.beltaro.model.BroadcastTime;
import kr.co.beltaro.model.event.FirebaseInitializedEvent;
import kr.co.beltaro.model.response.ResponseBroadcasting;
import kr.co.beltaro.model.response.ResponseCheckResult;
import kr.co.beltaro.model.response.ResponseMaintenance;
import kr.co.beltaro.network.retrofit.RemoteService;
import kr.co.beltaro.util.Stopwatch;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Splash start-up chain: device token registration (step 1, FirebaseInitializingService answers on
 * the "firebase" bus), maintenance check (step 2), an optional AppIron update, scan and
 * verification, broadcast time check (step 3), then complete(). Each step starts the next from its
 * callback, and any failure branch ends the chain.
 */
public class SplashPresenter implements SplashContract.Presenter {
    /**
     * Lower bound on the splash time; complete subtracts the stopwatch reading from it.
     */
    private static final long MINIMUM_DELAY_TIME_MILLIS = 2000;
    private static final String TAG = SplashPresenter.class.getSimpleName();

    private final Context context;
    private final RemoteService remoteService;
    private final Bus bus;
    /**
     * Runs from initialize to complete.
     */
    private final Stopwatch stopwatch;

    private SplashContract.View view;

    /**
     * Set only when the server turns AppIron on, before appIronUpdate, the scan and appIronVerify
     * use it.
     */
    private AppIronSuite appIronSuite;
    /**
     * Parsed detect result, replaced on each appIronVerify call.
     */
    private AppIronSuiteResult suiteResult;

    public SplashPresenter(Context context, RemoteService remoteService, Bus bus) {
        this.context = context;
        this.remoteService = remoteService;
        this.bus = bus;
        this.stopwatch = new Stopwatch();
    }

    private void appIronUpdate() {
        // The listener only logs the code, 0 meaning success; the chain does not wait for it, as
        // appIronVaccine starts right after update() returns.
        AppIronSuite.UpdateListener updateListener = resultCode -> {
            if (resultCode != 0) {
                Log.d(TAG, "[AppIronUpdate] UPDATE FAILED CODE :: [" + resultCode + "]");
            } else {
                Log.d(TAG, "[AppIronUpdate] UPDATE SUCCESS");
            }
        };

        appIronSuite.setUpdateCallBack(updateListener);

        Log.d(TAG, "[AppIronUpdate] UPDATE START");
        appIronSuite.update();
    }

    private void appIronVaccine() {
        // With setSyncScan(false) the outcome arrives through the listener below, and the chain
        // continues only from onScanComplete.
        VaccineManagerConfig config = new VaccineManagerConfig.Builder()
                .setConnectTimeout(15)
                .setReadTimeout(15)
                .setWriteTimeout(15)
                .setDetectOnlyOne(false)
                .setSyncScan(false)
                .build();

        VaccineManager.initialize(context, config);

        VaccineManager.getInstance().startScan(new ScannerListener() {
            @Override
            public void onScanning(String s, int i) {}

            @Override
            public void onScanComplete(Result result) {
                // Findings are checked in the order root, malware, then suite verification; a
                // finding shows its popup and calls nothing further, which ends the chain.
                if (result.getRootResult() != null) {
                    Log.d(TAG, "[AppIronVaccine] DETECT LIST :: getRoot" + result.getRootResult().toString());
                    view.showAppIronAlertPopup("루팅된 단말입니다.\n루팅된 단말에서는 앱을 이용할 수 없습니다.\n서비스를 종료합니다.");
                } else if (result.getMalwares() != null) {
                    Log.d(TAG, "[AppIronVaccine] DETECT LIST :: getMalwares" + result.getMalwares().toString());
                    String appName = null;
                    try {
                        // Only the first reported malware is named; if its package cannot be
                        // found, appName stays null and the message without a name is used.
                        appName = findAppName(result.getMalwares().get(0).getPackageName());
                    } catch (PackageManager.NameNotFoundException e) {
                        // do nothing
                    }
                    String messageStr = appName != null ? "악성 앱이 탐지되었습니다.\n\n" + appName +
                            "\n\n이 앱은 개인정보 유출 및 기기 손상 위험이 있으니, 즉시 삭제해 주시기 바랍니다.\n서비스를 종료합니다."
                            : "악성 앱이 탐지되었습니다.\n\n개인정보 유출 및 기기 손상 위험이 있으니, 즉시 삭제해 주시기 바랍니다.\n서비스를 종료합니다.";
                    view.showAppIronAlertPopup(messageStr);
                } else {
                    Log.d(TAG, "[AppIronVaccine] DETECT RESULT :: " + result.toString());
                    appIronVerify();
                }
            }
        });
    }

    /**
     * Parses the suite's detect string and decides: a parse failure or a non-zero result code
     * shows the generic threat message, a local detection shows a message for the kind found, and
     * a clean result is confirmed by the server before step 3.
     */
    private void appIronVerify() {
        String messageStr = "보안 위협이 탐지되었습니다. 서비스를 종료합니다.";
        String detectStr = appIronSuite.detect();

        try {
            suiteResult = new AppIronSuiteResult(detectStr);
        } catch (AppIronSuiteResultException e) {
            Log.d(TAG, "[AppIronVerify] APPIRONSUITERESULT_ERRORCODE :: " + e.getMessage());
            view.showAppIronAlertPopup(messageStr);
            return;
        }

        DetectResult detectResult = suiteResult.getDetectResult();

        Log.d(TAG, "[AppIronVerify] detectList:: " + detectResult);
        // Only with result code 0 are the detection flag and lists read.
        if (suiteResult.getResultCode() == 0) {
            Log.d(TAG, "[AppIronVerify] DETECT APP INTEGRITY :: " + detectResult.getAppIntegrity());
            if (suiteResult.isDetected()) {
                // 위/변조 확인(탐지 여부 확인) & 사용자에게 안내 UI 전송
                Log.d(TAG, "[AppIronVerify] DETECT APP INTEGRITY :: " + detectResult.getAppIntegrity());
                // Later lines override earlier ones, so the priority is integrity, then black
                // apps, then OS findings, then the generic text; e.g. a non-empty OS list with a
                // non-zero integrity value shows the tampering message.
                messageStr = detectResult.getOsList().size() > 0 ? "루팅이 탐지되었습니다. 서비스를 종료합니다." : messageStr;
                messageStr = detectResult.getBlackAppList().size() > 0 ? "BlackApp이 탐지되었습니다. 서비스를 종료합니다." : messageStr;
                messageStr = detectResult.getAppIntegrity() != 0 ? "앱 위변조가 탐지되었습니다. 서비스를 종료합니다." : messageStr;
                view.showAppIronAlertPopup(messageStr);
            } else {
                // 탐지 결과의 토큰을 서버로 보내 2차 검증
                Log.d(TAG, "[AppIronVerify] DETECT RESULT :: " + detectStr);
                // The suite token goes to the server for a second check; only an OK answer
                // continues to step 3.
                Call<ResponseCheckResult> checkCall = remoteService.getCheckIntegrityURL(suiteResult.getToken());
                checkCall.enqueue(new Callback<ResponseCheckResult>() {
                    @Override
                    public void onFailure(Call<ResponseCheckResult> call, Throwable t) {
                        Log.e(TAG, "[AppIronVerify] SECOND VERIFY FAILURE :: " + t.getMessage());
                        // A transport failure ends the chain with the unreachable-server message.
                        view.onFailedInit(context.getString(R.string.unreachable_to_server));
                    }

                    @Override
                    public void onResponse(Call<ResponseCheckResult> call, Response<ResponseCheckResult> response) {
                        if (!response.isSuccessful()) {
                            Log.d(TAG, "[AppIronVerify] SECOND VERIFY FAILED :: response.isSuccessful = false " + response);
                        }
                        // The body is still read after a non-2xx response. A null body, as such a
                        // response gives, shows the temporary maintenance popup.
                        ResponseCheckResult responseCheckResult = response.body();
                        if (responseCheckResult == null) {
                            view.displayServerMaintenanceTemporary();
                            return;
                        }

                        try {
                            responseCheckResult.validate();
                        } catch (InvalidModelException e) {
                            Log.e(TAG, "[AppIronVerify] SECOND VERIFY FAILED :: response..." + e.getMessage());
                            view.showAppIronAlertPopup("보안 위협이 탐지되었습니다. 서비스를 종료합니다.");
                            return;
                        } catch (Exception e) {
                            Log.e(TAG, "[AppIronVerify] SECOND VERIFY ANOTHER FAILED :: " + e.getMessage());
                        }

                        // 1. 검증 성공일 경우
                        if (responseCheckResult.isResultOK()) {
                            // 다음 단계를 진행
                            Log.d(TAG, "[AppIronVerify] SECOND VERIFY SUCCESS :: " + responseCheckResult.msg);
                            // Server confirmed the device; the chain goes on to step 3.
                            requestLotTimeInfo();
                        }
                        // 2. 검증 실패 시
                        else {
                            Log.d(TAG, "[AppIronVerify] SECOND VERIFY FAILED :: " + responseCheckResult.msg);
                            view.showAppIronAlertPopup("보안 위협이 탐지되었습니다. 서비스를 종료합니다.");
                        }
                    }
                });
            }
        } else {
            // A non-zero result code is logged and shown as the generic threat popup, as an
            // unparsable detect string is.
            Log.d(TAG, "[AppIronVerify] APPIRONSUITERESULT_ERRORCODE :: " + suiteResult.getResultCode() + "\n APPIRONSUITERESULT_MESSAGE :: " + suiteResult.getErrorMessage());
            view.showAppIronAlertPopup(messageStr);
        }
    }

    private void complete() {
        // Example: if stop() returns 1500, the view waits 500 more; a return of 3200 gives -1200,
        // clamped to 0 so the screen moves on at once.
        final long delayMillis = MINIMUM_DELAY_TIME_MILLIS - stopwatch.stop();
        view.onInitialized(delayMillis < 0 ? 0 : delayMillis);
    }

    /**
     * Looks up the installed app's user-visible label; throws NameNotFoundException when no
     * package of that name is installed.
     */
    private String findAppName(String packageName) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = this.context.getPackageManager();
        ApplicationInfo info = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        return packageManager.getApplicationLabel(info).toString();
    }

    private void requestLotTimeInfo() {
        // step3. 회차 시간등 체크
        Log.d(TAG, "requestLotTimeInfo: step3");
        remoteService.getBroadcastTime().enqueue(new Callback<ResponseBroadcasting>() {
            @Override
            public void onResponse(Call<ResponseBroadcasting> call, Response<ResponseBroadcasting> response) {
                // Each server-side problem in this step, whether a non-2xx status, a null body, an
                // invalid model or a non-OK result, ends the chain with the temporary maintenance
                // popup.
                if (!response.isSuccessful()) {
                    view.displayServerMaintenanceTemporary();
                    return;
                }

                ResponseBroadcasting responseBroadcasting = response.body();
                // A null body shows the temporary maintenance popup, as in step 2.
                if (responseBroadcasting == null) {
                    view.displayServerMaintenanceTemporary();
                    return;
                }

                try {
                    responseBroadcasting.validate();
                } catch (InvalidModelException e) {
                    Log.e(TAG, "예외발생:onResponse...");
                    view.displayServerMaintenanceTemporary();
                    return;
                }

                if (!responseBroadcasting.isResultOK()) {
                    view.displayServerMaintenanceTemporary();
                    return;
                }

                BroadcastTime broadcastTime = responseBroadcasting.getBroadcastTime();
                // Broadcast time problems are only logged: the shop list refresh is skipped but
                // complete() still runs; the refresh starts only when validation passes and
                // nothing is broadcasting now.
                try {
                    broadcastTime.validate();
                    if (!broadcastTime.isNowBroadcasting())
                        ShopListUpdatingService.start(context);
                } catch (InvalidModelException e) {
                    Log.e(TAG, "requestLotTimeInfo onResponse : InvalidModelException");
                } catch (IllegalStateException e) {
                    Log.e(TAG, "requestLotTimeInfo onResponse : IllegalStateException");
                }

                complete();
            }

            @Override
            public void onFailure(Call<ResponseBroadcasting> call, Throwable t) {
                // A transport failure in step 3 ends the chain with the unreachable-server
                // message.
                view.onFailedInit(context.getString(R.string.unreachable_to_server));
            }
        });
    }

    private void requestMaintenanceInfo() {
        // step2. 점검여부 체크
        remoteService.getMaintenanceTime().enqueue(new Callback<ResponseMaintenance>() {
            @Override
            public void onResponse(Call<ResponseMaintenance> call, Response<ResponseMaintenance> response) {
                // Step 2 fails the same way as step 3 on a non-2xx status or a null body.
                if (!response.isSuccessful()) {
                    view.displayServerMaintenanceTemporary();
                    return;
                }

                ResponseMaintenance responseMaintenance = response.body();

                if (responseMaintenance == null) {
                    view.displayServerMaintenanceTemporary();
                    return;
                }

                // An active maintenance window wins over a forced update, which wins over the
                // AppIron checks; only the last branch continues the chain.
                if (responseMaintenance.isNowMaintenance()) {
                    view.displayServerMaintenance(responseMaintenance.getDateStart(), responseMaintenance.getDateEnd(), responseMaintenance.getMessage());
                } else if (responseMaintenance.isAppForceUpdate(context)) {
                    // The force-update popup ends the chain; what follows confirmation is up to
                    // the view.
                    view.showUpdateAlertPopup("보다 나은 서비스를 위해\n신규 앱으로 업데이트가 필요합니다.\n\n[확인]을 누르면\n업데이트 화면으로 이동합니다.");
                } else {
                    if (responseMaintenance.isAppironOn()) {
                        Log.d(TAG, "appIron On");

                        // Any exception while starting AppIron is rethrown unchecked from this
                        // callback, so it leaves onResponse instead of reaching the view.
                        try {
                            appIronSuite = AppIronSuite.getInstance(context);
                            appIronUpdate();
                            appIronVaccine();
                        } catch (SuiteServiceException e) {
                            Log.e(TAG, Objects.requireNonNull(e.getMessage()));
                            throw new RuntimeException(e);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    } else {
                        Log.d(TAG, "appIron Off");
                        // With AppIron off the security steps are skipped and step 3 runs
                        // directly.
                        requestLotTimeInfo();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseMaintenance> call, Throwable t) {
                // A transport failure in step 2 ends the chain with the unreachable-server
                // message.
                view.onFailedInit(context.getString(R.string.unreachable_to_server));
            }
        });
    }

    @Override
    public void initialize() {
        // Started before step 1 so the minimum delay counts the whole chain.
        stopwatch.start();
        // step1. 디바이스 토큰 등록; onFirebaseInitialized goes on to step 2
        FirebaseInitializingService.start(context);
    }

    /**
     * Delivered by the bus only while this presenter is registered; registerBus must run before
     * initialize or the event is missed.
     */
    @Subscribe
    public void onFirebaseInitialized(FirebaseInitializedEvent event) {
        if (event.isSuccess()) {
            requestMaintenanceInfo();
        } else {
            // A failed registration ends the chain with the event's message.
            view.onFailedInit(event.getMessage());
        }
    }

    @Override
    public void registerBus() {
        bus.register(this);
    }

    @Override
    public void setView(SplashContract.View view) {
        this.view = view;
    }

    @Override
    public void unregisterBus() {
        // After this, a late Firebase event no longer reaches the presenter.
        bus.unregister(this);
    }
}
