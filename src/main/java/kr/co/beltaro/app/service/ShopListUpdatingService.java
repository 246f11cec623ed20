/*
 * Refreshes the lotto and annuity shop lists in the background when either one is at least two
 * calendar days past its stored update date. onCreate picks UPDATABLE or UPDATED, and
 * onStartCommand then either runs update() or stops the service at once. update() seeds Realm from
 * CSV on the first run and then asks ShopListRequester for the lists. The requester's listener
 * callbacks bump the counters and call checkComplete, which sets UPDATED, notifies the bound
 * OnUpdatedListener, posts a ShopListUpdatedEvent on the named bus and stops the service. Bound
 * clients reach the instance, its status and the listener slots through LocalBinder.
 */
package kr.co.beltaro.app.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.squareup.otto.Bus;

import dagger.android.AndroidInjection;

import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import kr.co.beltaro.content.SharedPreferenceManager;
import kr.co.beltaro.model.ShopAnnuity;
import kr.co.beltaro.model.ShopListUpdateStatus;
import kr.co.beltaro.model.ShopLotto;
import kr.co.beltaro.model.event.ShopListUpdatedEvent;
import kr.co.beltaro.network.requester.ShopListRequester;
import kr.co.beltaro.network.retrofit.RemoteService;
import kr.co.beltaro.realm.FirstInitializer;
import kr.co.beltaro.realm.RealmManager;
import kr.co.beltaro.util.DateUtils;

public class ShopListUpdatingService extends Service {

    private static final String TAG = "ShopListUpdatingService";

    private static final String YYYYMMDD = "yyyyMMdd";

    @Inject
    RemoteService remoteService;

    @Inject
    RealmManager<ShopLotto> realmManagerLotto;

    @Inject
    RealmManager<ShopAnnuity> realmManagerAnnuity;

    @Inject
    SharedPreferenceManager sharedPreferenceManager;

    @Inject
    @Named("update_shop_list")
    Bus bus;

    @Inject
    ShopListRequester shopListRequester;

    /**
     * Moves from UPDATABLE to UPDATING in update(), then to UPDATED in checkComplete, or to ERROR
     * if update() throws.
     */
    private ShopListUpdateStatus status;

    /**
     * totalCount counts requests sent, while updatedCount and failedCount count answers received.
     * None of them is ever reset, so they add up over this instance's life.
     */
    private int totalCount;
    private int updatedCount;
    private int failedCount;

    private final LocalBinder mBinder = new LocalBinder();

    /**
     * If the service is already running, each call only delivers another onStartCommand to that
     * instance; otherwise a new instance is created first.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ShopListUpdatingService.class);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        Log.d(TAG, "onCreate: ");
        // Injection must run before the status check below, because isUpdatable() reads
        // sharedPreferenceManager.
        AndroidInjection.inject(this);
        super.onCreate();
        // A new instance is UPDATABLE when isUpdatable() finds a list due, otherwise UPDATED, and
        // then onStartCommand stops the service.
        status = isUpdatable() ? ShopListUpdateStatus.UPDATABLE : ShopListUpdateStatus.UPDATED;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand: ");

        // UPDATING and ERROR have no case, so a start that arrives mid-update does not begin a
        // second update.
        switch (status){
            case UPDATABLE:
                Log.d(TAG, "onStartCommand: updatable. start update.");
                update();
                break;
            case UPDATED:
                Log.d(TAG, "onStartCommand: already updated. stop service.");
                stopSelf();
                break;
        }

        // If the process is killed, the system does not recreate the service; a later start
        // creates a new instance, which repeats the date check.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");

        // 업데이트 진행 중에 onDestroy가 호출될 경우 쓰레드를 취소한다.
        // 다음번에 다시 업데이트를 진행하기 위함.
        realmManagerLotto.cancel();
        realmManagerAnnuity.cancel();
        shopListRequester.cancel();
    }

    private void update() {
        Log.d(TAG, "update: called.");

        // Set before any work begins, so getStatus() reports UPDATING while the initializer or the
        // request is pending.
        status = ShopListUpdateStatus.UPDATING;

        // Only exceptions thrown while these calls run inside update() are caught here, and each
        // one sets ERROR.
        try{
            Log.d(TAG, "update: start update database from remote server.");

            // On the first run the shipped CSV lists are read into Realm once before the request.
            if (sharedPreferenceManager.isInitializedFromCSV()) {
                requestShopList();
            } else {
                new FirstInitializer(this, () -> {
                    // The flag is stored before the request is made, so later runs skip the CSV
                    // step even if this request fails.
                    sharedPreferenceManager.putInitializedFromCSV();
                    requestShopList();
                }, (current, total) -> {
                    if (mBinder.getOnCountListener() != null) {
                        mBinder.getOnCountListener().onCount(current, total);
                    }
                }).init();
            }

            Log.d(TAG, "update: updating start.");

        }catch (IllegalArgumentException e){

            // 잘못된 값에 의해 예외가 발생됨.
            status = ShopListUpdateStatus.ERROR;
            Log.e(TAG, "Invalid argument: " + e.getMessage());

        }catch (NullPointerException e){

            // null 포인터에 의해 예외가 발생됨.
            status = ShopListUpdateStatus.ERROR;
            Log.e(TAG, "Null value encountered: " + e.getMessage());

        }catch (Exception e){

            // 기타 예외가 발생되었을 경우.
            status = ShopListUpdateStatus.ERROR;
            Log.d(TAG, "update: updating failed." + e.getMessage());

        }
    }

    /**
     * The requester fetches both lists, stores them and their update dates, and answers once.
     */
    private void requestShopList() {
        // The request is counted before it is sent, so checkComplete waits for its answer. The
        // listener is attached before request() so that no answer can be missed.
        totalCount++;
        shopListRequester.setShopListGetterListener(new ShopListRequester.ShopListGetterListener() {
            @Override
            public void onGotShopList() {
                updatedOneItem();
            }

            @Override
            public void onGotShopListFailed() {
                failedOneItem();
            }
        });
        shopListRequester.request();
    }

    /**
     * Raises totalCount and formats the stored lotto date as yyyyMMdd, but the formatted string is
     * discarded.
     */
    private void getShopListLotto() {

        totalCount++;

        Log.d(TAG, "getShopListLotto: called.");

        DateUtils.toStringWithPattern(sharedPreferenceManager.getDateShopListUpdatedLotto(), YYYYMMDD);

    }

    private void getShopListAnnuity() throws IOException{

        totalCount++;

        Log.d(TAG, "getShopListAnnuity: called.");
    }

    /**
     * Both answer paths count the answer first and then share checkComplete.
     */
    private void updatedOneItem() {
        updatedCount++;
        checkComplete();
    }

    private void failedOneItem() {
        failedCount++;
        checkComplete();
    }

    /**
     * Completes once the answers reach the request count. Example: with one request and a failed
     * answer, 0 + 1 = 1 is not below 1, so the update completes with success false, because
     * totalCount 1 differs from updatedCount 0.
     */
    private void checkComplete() {
        if (updatedCount + failedCount < totalCount) {
            Log.d(TAG, "checkComplete: not yet.");
            return;
        }

        Log.d(TAG, "checkComplete: completed.");

        // UPDATED is set before anyone is notified, so a listener that calls getStatus() already
        // sees it.
        status = ShopListUpdateStatus.UPDATED;

        if (mBinder.getOnUpdatedListener() != null) {
            mBinder.getOnUpdatedListener().onUpdated();
        }

        boolean success = (totalCount == updatedCount);
        bus.post(new ShopListUpdatedEvent(success));

        // Stops the started service; if clients are still bound, it is destroyed only after they
        // unbind.
        stopSelf();
    }

    /**
     * 업데이트 가능 여부를 체크함.
     */
    private boolean isUpdatable() {
        GregorianCalendar gregorianCalendar = new GregorianCalendar(Locale.getDefault());

        // 시 분 초 정보 삭제. 오직 비교를 위함.
        convertToComparable(gregorianCalendar);

        // Example: a list last updated on the 10th at 15:00 gets a threshold of the 11th at 00:00.
        // On the 11th now equals the threshold and after() is false; on the 12th it is true.
        // Either list being due is enough.
        return isUpdatableLotto(gregorianCalendar) || isUpdatableAnnuity(gregorianCalendar);
    }

    private boolean isUpdatableLotto(Calendar now) {
        GregorianCalendar gregorianCalendar = new GregorianCalendar(Locale.getDefault());
        // The stored value is read as epoch milliseconds.
        gregorianCalendar.setTimeInMillis(sharedPreferenceManager.getDateShopListUpdatedLotto());
        // 업데이트 날짜에 1을 증가 시킴.
        // 동일 날짜 업데이트를 허용하지 않도록.
        gregorianCalendar.add(Calendar.DAY_OF_YEAR, 1);
        // 시 분 초 정보 삭제. 오직 비교를 위함.
        convertToComparable(gregorianCalendar);
        return now.after(gregorianCalendar);
    }

    private boolean isUpdatableAnnuity(Calendar now) {
        GregorianCalendar gregorianCalendar = new GregorianCalendar(Locale.getDefault());
        gregorianCalendar.setTimeInMillis(sharedPreferenceManager.getDateShopListUpdatedAnnuity());
        // 업데이트 날짜에 1을 증가 시킴.
        // 동일 날짜 업데이트를 허용하지 않도록.
        gregorianCalendar.add(Calendar.DAY_OF_YEAR, 1);
        // 시 분 초 정보 삭제. 오직 비교를 위함.
        convertToComparable(gregorianCalendar);
        return now.after(gregorianCalendar);
    }

    /**
     * Zeroes the time fields of the given calendar in place; the calendar recomputes its instant
     * when after() reads it.
     */
    private void convertToComparable(Calendar gregorianCalendar) {
        gregorianCalendar.set(Calendar.HOUR_OF_DAY, 0);
        gregorianCalendar.set(Calendar.MINUTE, 0);
        gregorianCalendar.set(Calendar.SECOND, 0);
        gregorianCalendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Bound clients read this through LocalBinder.getService().
     */
    public ShopListUpdateStatus getStatus() {
        return status;
    }

    /**
     * onBind always returns the single final mBinder, so every bound client shares it and can set
     * the listeners that update() and checkComplete call.
     */
    public class LocalBinder extends Binder {

        /**
         * Both listeners may be null, and each read of them in the service checks for null first.
         */
        private OnCountListener onCountListener;
        private OnUpdatedListener onUpdatedListener;

        public ShopListUpdatingService getService() {
            return ShopListUpdatingService.this;
        }

        public void setOnCountListener(OnCountListener onCountListener) {
            this.onCountListener = onCountListener;
        }

        public void setOnUpdatedListener(OnUpdatedListener onUpdatedListener) {
            this.onUpdatedListener = onUpdatedListener;
        }

        public OnCountListener getOnCountListener() {
            return onCountListener;
        }

        public OnUpdatedListener getOnUpdatedListener() {
            return onUpdatedListener;
        }
    }

    /**
     * Receives CSV load progress as a current count and a total count.
     */
    public interface OnCountListener {
        void onCount(long current, long total);
    }

    /**
     * Called from checkComplete when the update finishes, whether it succeeded or not.
     */
    public interface OnUpdatedListener {
        void onUpdated();
    }

}
