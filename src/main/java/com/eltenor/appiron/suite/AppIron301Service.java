/*
 * Runs an Android foreground service that repeatedly asks the shared AppIronSuite for a detection
 * result on a java.util.Timer, until a result reports a hit or cannot be parsed. On either outcome
 * it tells the registered UpdateCallback and then stops itself. onCreate gets the suite singleton,
 * attaches a ServiceUpdateListener built on this service, and creates the UpdateTask and Timer.
 * onStartCommand reads the interval, delay and update flag from the intent, schedules the task
 * once and moves the service to the foreground. Static accessors let other classes read and change
 * the service's flags.
 */
package com.eltenor.appiron.suite;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.ai.suite.update.FileTextReader;
import com.ai.suite.update.ServiceUpdateListener;
import com.ai.suite.update.SuiteConstants;
import com.ai.suite.update.UpdateCallback;
import com.ai.suite.update.UpdateTask;
import com.eltenor.appiron.suite.result.AppIronSuiteResult;
import com.eltenor.appiron.suite.result.exception.AppIronSuiteResultException;
import com.eltenor.appiron.suite.service.R;
import com.eltenor.appiron.suite.service.exception.SuiteServiceException;

import java.util.Timer;
import java.util.TimerTask;

public class AppIron301Service extends Service {
    /**
     * Public tag used for every Log call in this class and also placed at the front of some
     * messages.
     */
    public String logTag = "";

    private AppIronSuite suite;
    private AppIronSuiteResult result;

    /**
     * One binder per service instance, and onBind returns it every time.
     */
    private final IBinder binder = new LocalBinder();
    private UpdateCallback callback;

    private Timer timer;
    private TimerTask checkTask;
    /**
     * Read and written only through isRunning and setRunning.
     */
    private boolean running = false;

    private boolean updateEnabled;

    private AppIronSuite.InnerUpdateListener updateListener;

    private Context appContext;
    /**
     * These two fields hold seconds only while onStartCommand checks them; after that they hold
     * milliseconds for Timer.schedule.
     */
    private int intervalSeconds;
    private int delaySeconds;
    /**
     * Set once a result reports a hit, which makes later runDetection calls do nothing, so
     * onSuccess fires at most once.
     */
    private boolean detected = false;
    /**
     * Lets onStartCommand schedule the timer only once; scheduling the same TimerTask a second
     * time would throw IllegalStateException.
     */
    private boolean started = false;
    private boolean initialUpdateDone = false;
    private String detectionResult;

    @Override
    public void onCreate() {
        super.onCreate();

        suite = AppIronSuite.getInstance();

        // onCreate runs before onStartCommand, so the listener is in place before the first timer
        // tick.
        updateListener = new ServiceUpdateListener(this);
        suite.setInnerUpdateCallBack(updateListener);

        initTimerTask();
    }

    /**
     * runDetection calls this callback on a hit or a parse failure, so it has to be set before
     * such a tick arrives.
     */
    public synchronized void setCallback(UpdateCallback callback) {
        this.callback = callback;
    }

    private void runDetection() {
        // When the parsed result reports no hit, nothing changes and the next timer tick tries
        // again.
        if (!detected) {
            Log.d(logTag, FileTextReader.decode(""));
            detectionResult = suite.detect();

            try {
                result = new AppIronSuiteResult(detectionResult);
                if (result.isDetected()) {
                    detected = true;
                    Log.i(logTag, logTag + SuiteServiceException.decode("") + detectionResult + FileTextReader.decode(""));
                    callback.onSuccess(detectionResult);
                    // Cancels the timer, so no further ticks run after a success.
                    stopSelfAndCleanup();
                }
            } catch (AppIronSuiteResultException e) {
                Log.e(logTag, logTag + SuiteServiceException.decode("")
                        + e.getMessage() + FileTextReader.decode(""));
                callback.onFailure(e.getMessage());

                stopSelfAndCleanup();
            }

        }
    }

    private void initTimerTask() {
        // The Timer is created here but scheduled only in onStartCommand, so it does not run
        // before the start intent's settings are read.
        checkTask = new UpdateTask(this);

        timer = new Timer();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Repeat start requests return at once and leave the schedule as it is.
        if (started) {
            return START_NOT_STICKY;
        }
        // A null intent returns before any scheduling, so started stays false and a later start
        // with an intent still works.
        if (intent == null) {
            return super.onStartCommand(null, flags, startId);
        }

        appContext = getApplicationContext();

        intervalSeconds = intent.getIntExtra(SuiteConstants.TIME_INTERVAL_KEY, SuiteConstants.DEFAULT_INTERVAL);
        // Example: an extra of 30 becomes 30000 ms. An extra of 5 or 200 is replaced by
        // DEFAULT_INTERVAL and then multiplied like any valid value.
        if (intervalSeconds < 10 || intervalSeconds > 180) {
            Log.e(logTag, FileTextReader.decode(""));
            intervalSeconds = SuiteConstants.DEFAULT_INTERVAL;
        }
        intervalSeconds *= 1000;

        updateEnabled = intent.getBooleanExtra(SuiteConstants.UPDATE_KEY, false);

        delaySeconds = intent.getIntExtra(SuiteConstants.DELAY_TIME_KEY, 0);
        // Example: 3 gives a 3000 ms wait before the first tick, while 15 is reset to 0, so the
        // first tick runs at once.
        if (delaySeconds < 0 || delaySeconds > 10) {
            Log.e(logTag, SuiteServiceException.decode(""));
            delaySeconds = 0;
        }
        delaySeconds *= 1000;

        // 지정된 지연 시간 후 주기마다 작업을 실행
        timer.schedule(checkTask, delaySeconds, intervalSeconds);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification notification = createNotificationBuilder().build();
            // On Android O and later, a service started with startForegroundService must call
            // startForeground soon, so this comes right after scheduling.
            startForeground(1, notification);
        } else {
            startForeground(1, new Notification());
        }

        // Set only after scheduling and foreground promotion both succeed.
        started = true;

        return Service.START_NOT_STICKY;
    }

    @SuppressLint("NewApi")
    private Notification.Builder createNotificationBuilder() {

        String notificationChannelId = "";
        Notification.Builder builder;

        // Creating a channel whose id already exists does not add a duplicate, so repeated calls
        // are harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationChannelId = SuiteServiceException.decode("");
            builder = new Notification.Builder(this, notificationChannelId);

            Intent intent = new Intent(this, Service.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            builder.setContentIntent(pendingIntent);

            CharSequence channelName = FileTextReader.decode("");
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            NotificationManager manager = (NotificationManager) getSystemService(FileTextReader.decode(""));
            NotificationChannel channel = new NotificationChannel(notificationChannelId, channelName, importance);
            manager.createNotificationChannel(channel);
        } else {
            // Uses appContext, which onStartCommand sets before it calls this method.
            builder = new Notification.Builder(appContext);
        }

        // Zero means no custom icon is set, so the bundled logo is used.
        if (suite.getNotiIconRes() != 0) {
            builder.setSmallIcon(suite.getNotiIconRes());
        } else {
            builder.setSmallIcon(R.drawable.appiron_suite_logo);
        }

        // A null title or body from the suite becomes empty text.
        if (suite.getNotiTitle() != null) {
            builder.setContentTitle(suite.getNotiTitle());
        } else {
            builder.setContentTitle("");
        }

        if (suite.getNotiBody() != null) {
            builder.setContentText(suite.getNotiBody());
        } else {
            builder.setContentText("");
        }

        builder.setDefaults(Notification.DEFAULT_ALL);


        // Priority and visibility take effect below Android O; from O on, the channel's importance
        // controls how the notification is shown.
        builder.setCategory(SuiteServiceException.decode(""))
                .setPriority(Notification.PRIORITY_HIGH)
                .setVisibility(Notification.VISIBILITY_PUBLIC);

        return builder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Timer.cancel does no harm when called again, so these teardown hooks can overlap safely.
        if (timer != null) {
            timer.cancel();
        }


        stopForeground(true);
        stopSelf();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Stops the service when the user removes the app's task, instead of letting it keep
        // running.
        super.onTaskRemoved(rootIntent);

        if (timer != null) {
            timer.cancel();
        }


        stopForeground(true);
        stopSelf();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Android calls onUnbind once all clients have unbound, and at that point the service
        // shuts down too.
        if (timer != null) {
            timer.cancel();
        }


        stopForeground(true);
        stopSelf();

        return super.onUnbind(intent);
    }

    /**
     * Final teardown after a detection outcome. Unlike the lifecycle hooks, it also deletes the
     * notification channel on Android O and later.
     */
    private void stopSelfAndCleanup() {
        if (timer != null) {
            timer.cancel();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(SuiteServiceException.decode(""));
            manager.deleteNotificationChannel(FileTextReader.decode(""));
        }
        stopForeground(true);
        stopSelf();
    }

    public class LocalBinder extends Binder {
        public AppIron301Service getInstance() {
            // Gives clients in the same process direct access to this service instance, for
            // example to call setCallback.
            return AppIron301Service.this;
        }
    }

    /*
    Getter & Setter
     */
    public static AppIronSuite getSuite(AppIron301Service appIron301Service) {
        // These static accessors take the service as an argument and reach its private fields
        // directly.
        return appIron301Service.suite;
    }

    public static void runDetectionFor(AppIron301Service appIron301Service) {
        appIron301Service.runDetection();
    }

    public static boolean isUpdateEnabled(AppIron301Service appIron301Service) {
        return appIron301Service.updateEnabled;
    }

    public static boolean isRunning(AppIron301Service appIron301Service) {
        return appIron301Service.running;
    }

    public static boolean setRunning(AppIron301Service appIron301Service, boolean running) {
        // Returns the value passed in, not the one it replaces.
        appIron301Service.running = running;
        return running;
    }

    public static boolean setUpdateEnabled(AppIron301Service appIron301Service, boolean updateEnabled) {
        appIron301Service.updateEnabled = updateEnabled;
        return updateEnabled;
    }

    public static boolean isDetected(AppIron301Service appIron301Service) {
        return appIron301Service.detected;
    }

    // UpdateTask: the first tick always updates; later ticks update again only while the update
    // flag (updateEnabled) is still set, else they only detect. Nothing runs once a threat was found.
    public static boolean isUpdateStopped(AppIron301Service appIron301Service) {
        // Reads the same flag as isDetected.
        return appIron301Service.detected;
    }

    public static boolean isInitialUpdateDone(AppIron301Service appIron301Service) {
        return appIron301Service.initialUpdateDone;
    }

    public static void setInitialUpdateDone(AppIron301Service appIron301Service, boolean initialUpdateDone) {
        // This setter is the only code here that changes initialUpdateDone.
        appIron301Service.initialUpdateDone = initialUpdateDone;
    }

    public static boolean isUpdatePending(AppIron301Service appIron301Service) {
        // Reads the same flag as isUpdateEnabled.
        return appIron301Service.updateEnabled;
    }

    public static AppIronSuite getUpdater(AppIron301Service appIron301Service) {
        // Returns the same suite as getSuite.
        return appIron301Service.suite;
    }

    public static void handleNoUpdate(AppIron301Service appIron301Service) {
        // Does the same as runDetectionFor.
        appIron301Service.runDetection();
    }
}
