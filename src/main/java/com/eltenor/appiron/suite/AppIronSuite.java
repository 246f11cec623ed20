package com.eltenor.appiron.suite;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.util.Log;

import com.ai.suite.update.SuiteConstants;
import com.ai.suite.update.SuiteProgressListener;
import com.ai.suite.update.SuiteServiceConnection;
import com.ai.suite.update.UpdatePollingTask;
import com.eltenor.appiron.suite.service.exception.SuiteServiceException;
import com.eltenor.appiron.suite.service.module.SuiteFile;
import com.eltenor.appiron.suite.update.UpdateChecker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppIronSuite {

    public static final int UPDATE_SUCCESS = 0;
    private static AppIronSuite instance = null;
    private final String tag = "AppIronSuite";
    private String appId;
    private InnerUpdateListener innerUpdateListener;
    private Context context;
    private UpdateChecker updateChecker;
    private boolean bound = false;
    private SuiteFile suiteFile;
    public AppIron301Service service;
    public ServiceConnection serviceConnection;
    private Set<UpdateListener> updateListeners;
    private Set<ServiceListener> serviceListeners;
    private Intent serviceIntent;
    private Thread detectThread;
    private boolean stopped = false;
    private String notiTitle = null;
    private String notiBody = null;
    private int notiIconRes = 0;
    private String secondaryKey;

    /**
     * 네이티브 라이브러리 로드
     */
    static {
        try {
            System.loadLibrary(SuiteServiceException.decodeString(""));
        } catch (UnsatisfiedLinkError e) {
            // Without the native library the class still loads; each native call then throws.
            Log.e("AppIronSuite", String.valueOf(e.getMessage()));
        }
    }

    private AppIronSuite() {
    }

    private AppIronSuite(Context context) throws SuiteServiceException {
        this.context = context;
        updateListeners = new HashSet<>();
        serviceListeners = new HashSet<>();
        serviceConnection = createServiceConnection();
        appId = readAssetText(this.context);
        secondaryKey = null;
        suiteFile = SuiteFile.getInstance(context);
    }

    private AppIronSuite(Context context, String secondaryKey) throws SuiteServiceException {
        this.context = context;
        updateListeners = new HashSet<>();
        serviceListeners = new HashSet<>();
        serviceConnection = createServiceConnection();
        appId = readAssetText(this.context);
        this.secondaryKey = secondaryKey;
        suiteFile = SuiteFile.getInstance(context);
    }

    private ServiceConnection createServiceConnection(){
        return new SuiteServiceConnection(this);
    }

    public static String getSdkInfo() {
        return SuiteServiceException.decodeString("");
    }

    private static String readAssetText(Context act) throws SuiteServiceException {
        StringBuilder buf = new StringBuilder();
        InputStream is = null;
        BufferedReader in = null;
        try {
            is = act.getAssets().open(SuiteServiceException.decodeString(""));
            in = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
            String str;
            while ((str = in.readLine()) != null) {
                buf.append(str).append('\n');
            }
        } catch (IOException e) {
            throw new SuiteServiceException(10409, SuiteServiceException.decodeString(""));
        } finally {
            if (is != null)
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            if (in != null)
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return buf.toString();
    }


    public static void dispatchUpdateResult(AppIronSuite app, int rc, boolean update) {
        app.notifyUpdateResult(rc, update);
    }

    public static void dispatchDetectResult(AppIronSuite app, String json) {
        app.notifyDetectResult(json);
    }

    public static void dispatchErrorResult(AppIronSuite app, String error) {
        app.notifyErrorResult(error);
    }

    public static String getSdkTag() {
        return SuiteServiceException.decodeString("");
    }

    public static boolean isBound(AppIronSuite app) {
        return app.bound;
    }
    public static boolean setBound(AppIronSuite app, boolean bound) {
        app.bound = bound;
        return bound;
    }

    public static boolean isStopped(AppIronSuite app) {
        return app.stopped;
    }
    public static boolean setStopped(AppIronSuite app, boolean stopped) {
        app.stopped = stopped;
        return stopped;
    }

    private void notifyUpdateResult(int rc, boolean update) {
        if (!update) {
            for (UpdateListener l : updateListeners) {
                l.onUpdateResult(rc);
            }
        } else {
            innerUpdateListener.onUpdateResult(rc);
        }
    }

    private void notifyDetectResult(String json) {
        for (ServiceListener l : serviceListeners) {
            l.onDetectResult(json);
        }
        stopDetectService();
    }

    private void notifyErrorResult(String error) {
        for (ServiceListener l : serviceListeners) {
            l.onErrorResult(error);
        }
        stopDetectService();
    }

    /**
     * 앱 아이론 Suite 인터페이스 가져오기
     *
     * @return AppIronSuite
     */
    public static AppIronSuite getInstance() {
        return instance;
    }

    /**
     * 앱 아이론 Suite 인터페이스 가져오기
     * AppId값은 assets 파일에서 읽어온다.
     *
     * @param context 앱 Context
     * @return AppIronSuite    AppIronSuite 인터페이스
     * @throws SuiteServiceException 예외
     */
    public static synchronized AppIronSuite getInstance(Context context) throws SuiteServiceException {
        Log.i(SuiteServiceException.decodeString(""), SuiteServiceException.decodeString("") + getSdkTag() + SuiteServiceException.decodeString("") + getSdkInfo());
        if (instance == null) {
            instance = new AppIronSuite(context);
        }
        return instance;
    }

    /**
     * 앱 아이론 Suite 인터페이스 가져오기
     * AppId값은 assets 파일에서 읽어온다.
     *
     * @param context 앱 Context
     * @return AppIronSuite    AppIronSuite 인터페이스
     * @throws SuiteServiceException 예외
     */
    public static synchronized AppIronSuite getInstance(Context context, String secondaryKey) throws SuiteServiceException {
        Log.i(SuiteServiceException.decodeString(""), SuiteServiceException.decodeString("") + getSdkTag() + SuiteServiceException.decodeString("") + getSdkInfo());
        if (instance == null) {
            instance = new AppIronSuite(context, secondaryKey);
        }
        return instance;
    }

    /**
     * 업데이트 결과 전송 리스너 등록
     *
     * @param listener 업데이트 리스너
     */
    public synchronized void setUpdateCallBack(UpdateListener listener) {
        updateListeners.add(listener);
    }

    public synchronized void setInnerUpdateCallBack(InnerUpdateListener listener) {
        innerUpdateListener = listener;
    }

    /**
     * 서비스 결과 전송 리스너 등록
     *
     * @param listener 서비스 리스너
     */
    public synchronized void setServiceCallBack(ServiceListener listener) {
        serviceListeners.add(listener);
    }

    /**
     * 업데이트 타임 아웃을 5s로 적용하여 설정된 업데이트 메커니즘을 진행한다.
     */
    public void update() {
        update(5000, false);
    }

    /**
     * 입력받은 타임 아웃 시간을 적용하여 업데이트 점검한다.
     *
     * @param timeout 업데이트 타임 아웃 시간 (ms)
     */
    public void update(int timeout) {
        update(timeout, false);
    }

    /**
     * 업데이트 타임 아웃을 5s로 적용하여 업데이트 점검한다.
     *
     * @param update true이면 결과를 내부 업데이트 리스너로 전달한다
     */
    public void update(boolean update) {
        update(5000, update);
    }

    /**
     * Background 서비스 시작
     */
    public void startDetectService() {
        startDetectService(SuiteConstants.DEFAULT_INTERVAL, false, 0);
    }

    /**
     * Background 서비스 시작
     *
     * @param timeInterval 점검 주기
     */
    public void startDetectService(int timeInterval) {
        startDetectService(timeInterval, false, 0);
    }

    /**
     * Background 서비스 시작
     *
     * @param timeInterval 점검 주기
     * @param update       업데이트 여부
     */
    public void startDetectService(int timeInterval, boolean update) {
        startDetectService(timeInterval, update, 0);
    }

    public void startDetectService(int timeInterval, boolean update, int delayTime) {
        Log.i("AppIronSuite", SuiteServiceException.decodeString(""));
        serviceIntent = new Intent(context, AppIron301Service.class);
        serviceIntent.putExtra(SuiteConstants.UPDATE_KEY, update);
        serviceIntent.putExtra(SuiteConstants.TIME_INTERVAL_KEY, timeInterval);
        serviceIntent.putExtra(SuiteConstants.DELAY_TIME_KEY, delayTime);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent);
        } else {
            context.startService(serviceIntent);
        }
        context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        stopped = false;
        detectThread = new Thread(new UpdatePollingTask(this));
        detectThread.start();
    }

    /**
     * Background 서비스 종료
     */
    public void stopDetectService() {
        stopped = true;
        if (isBound(this)) {
            Log.i("AppIronSuite", SuiteServiceException.decodeString(""));
            context.stopService(serviceIntent);
            context.unbindService(serviceConnection);
            setBound(this, false);
        }
    }

    /**
     * 악성 탐지를 진행한다.
     * AppId는 assets 파일에서 읽어온 앱 아이디가 사용된다.
     *
     * @return json 악성 탐지 결과 (json 형태)
     */
    public String detect() {
        String json;
        try {
            suiteFile.initSuiteModules(appId);
            if (secondaryKey == null) {
                json = detect(appId);
            } else {
                json = detect(appId, secondaryKey);
            }
        } catch (SuiteServiceException se) {
            Log.e(tag, SuiteServiceException.decodeString("") + se.getMessage());
            json = se.toJsonString(context);
        }
        return json;
    }

    /**
     * AppId를 사용하여 악성 탐지를 진행한다.
     * 사용자가 정의한 appId를 사용하고 싶은 경우 해당 함수를 사용한다.
     *
     * @param appId 사용자가 정의한 앱아이디
     * @return json 악성 탐지 결과 (json 형태)
     */
    public String detect(String appId) {
        String json = null;
        try {
            json = n2643c(appId);
        } catch (SuiteServiceException e) {
            json = e.toJsonString(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 사용자가 입력한 값을 키로 사용하여 악성 탐지를 진행한다.
     *
     * @param appId        AppId
     * @param secondaryKey 보안키
     * @return json 악성 탐지 결과 (json 형태)
     */
    public String detect(String appId, String secondaryKey) {
        String json = null;
        try {
            json = n2643h(appId, secondaryKey);
        } catch (SuiteServiceException e) {
            json = e.toJsonString(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 앱 아이론 ONE TIME PASSWORD를 생성한다.
     *
     * @param otpForm 입력 폼
     * @return OTP 생성 후 전달 데이터 (json 형태)
     * @throws SuiteServiceException 예외
     */
    public String genOtp(String otpForm) throws SuiteServiceException {
        return n2643f(otpForm);
    }

    /**
     * 암호화 요청
     *
     * @param secretMessage 암호화할 데이터
     * @return 암호화 처리 결과 (json 형태)
     * @throws SuiteServiceException 예외
     */
    public String secretEncoder(byte[] secretMessage) throws SuiteServiceException {
        return n2643g(secretMessage);
    }

    /**
     * 현재 설치된 App 리스트 반환 요청
     *
     * @return json
     */
    public String getPackageList() {
        return n2643b();
    }

    /**
     * "공지" 타입 메시지의 타이틀을 설정한다.
     *
     * @param title "공지" 타입 메시지 타이틀
     */
    public void setNotiTitle(String title) {
        notiTitle = title;
    }

    public String getNotiTitle() {
        return notiTitle;
    }

    /**
     * "공지" 타입 메시지의 바디를 설정한다.
     *
     * @param body "공지" 타입 메시지 바디
     */
    public void setNotiBody(String body) {
        notiBody = body;
    }

    public String getNotiBody() {
        return notiBody;
    }

    /**
     * "공지" 타입 메시지의 아이콘을 설정한다.
     *
     * @param res "공지" 타입 메시지 아이콘
     */
    public void setNotiIconRes(int res) {
        notiIconRes = res;
    }

    public int getNotiIconRes() {
        return notiIconRes;
    }

    public Context getApplicationContext() {
        return context;
    }

    public SuiteFile getSuiteFile() {
        return suiteFile;
    }

    public interface UpdateListener {
        void onUpdateResult(int rc);
    }

    public interface ServiceListener {
        void onDetectResult(String json);
        void onErrorResult(String json);
    }

    public interface InnerUpdateListener {
        void onUpdateResult(int rc);
    }

    private native String n2643c(String appId) throws SuiteServiceException;

    private native String n2643h(String appId, String secondaryKey) throws SuiteServiceException;

    private native String n2643f(String otpForm) throws SuiteServiceException;

    private native String n2643g(byte[] secretMessage) throws SuiteServiceException;

    private native String n2643b();

    private void update(int timeout, boolean update) {
        if (timeout < 1000 || timeout > 10000) {
            notifyUpdateResult(11118, update);
        } else {
            try {
                // Create UpdateChecker with timeout and submit it
                updateChecker = UpdateChecker.createWithTimeoutAndUrl(context, appId, timeout, secondaryKey);
                updateChecker.setListener(new SuiteProgressListener(this, update));
                ExecutorService executorService = Executors.newSingleThreadExecutor();
                executorService.submit(updateChecker);
                executorService.shutdown();
            } catch (SuiteServiceException e) {
                Log.w(SuiteServiceException.decodeString(""), SuiteServiceException.decodeString("") + e.getMessage());
                notifyUpdateResult(e.getErrorCode(), update);
            } catch (Exception e) {
                Log.w(SuiteServiceException.decodeString(""), e);
            }
        }
    }

}
