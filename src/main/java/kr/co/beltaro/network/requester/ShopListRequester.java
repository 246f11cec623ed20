/*
 * Fetches the lotto and annuity shop lists with two Retrofit calls sent together, writes each
 * valid body into Realm in an async transaction, and on success records an update time for each
 * type. Both callback classes feed completeRequestOne, which counts finished requests in shared
 * fields. When the second request ends, it tells the listener once whether any step failed and
 * then tears everything down through cancel. Call setShopListGetterListener before request, and
 * call cancel to stop a round early.
 */
package kr.co.beltaro.network.requester;

import android.util.Log;

import io.realm.Realm;
import io.realm.RealmAsyncTask;

import java.util.concurrent.TimeUnit;

import kr.co.beltaro.content.SharedPreferenceManager;
import kr.co.beltaro.model.response.ResponseShopListAnnuity;
import kr.co.beltaro.model.response.ResponseShopListLotto;
import kr.co.beltaro.network.retrofit.RemoteService;
import kr.co.beltaro.util.DateUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * - 판매처 데이터(연금복권, 로또복권)를 받아 Realm 에 갱신한다.
 */
public class ShopListRequester {
	
	/**
	 * 필요한 request 총 수
	 * 연금복권 | 로또복권
	 */
	public static final int TOTAL_REQUEST_COUNT = 2;
	
	/** 데이터 갱신 필요 주기 | 1일 */
	private static final long UPDATE_INTERVAL = TimeUnit.MILLISECONDS.convert(1L, TimeUnit.DAYS);
	private static final String YYYYMMDD = "yyyyMMdd";
	private static final String TAG = "ShopListRequester";
	/** 건수 제한 없음 */
	private static final String ALL_COUNT = "0";
	
	/**
	 * 완료된 request 수
	 */
	private int endedRequestCount;
	/** 1회 이상 실패가 존재 */
	private boolean doesFailedExist;
	
	
	
	/**
	 * 데이터 갱신시 RealmAsyncTask 활용 -> cancel 시 취소한다.
	 */
	private Realm realm;
	/**
	 * These handles are kept so cancel can stop a write that is still running when a round is
	 * stopped early.
	 */
	private RealmAsyncTask realmAsyncTaskAnnuity;
	private RealmAsyncTask realmAsyncTaskLotto;
	
	/**
	 * The Call objects are kept so cancel can reach a request that is still in flight.
	 */
	private Call<ResponseShopListAnnuity> callAnnuity;
	private Call<ResponseShopListLotto> callLotto;
	
	/**
	 * The listener is called with no null check when a round ends, so it must be set before both
	 * requests complete.
	 */
	private ShopListGetterListener shopListGetterListener;
	private final SharedPreferenceManager sharedPreferenceManager;
	private final RemoteService remoteService;
	
	public ShopListRequester(SharedPreferenceManager sharedPreferenceManager, RemoteService remoteService) {
		this.sharedPreferenceManager = sharedPreferenceManager;
		this.remoteService = remoteService;
	}
	
	/**
	 * Runs once for each finished request, whatever its outcome. With TOTAL_REQUEST_COUNT at 2,
	 * the first call only counts and the second reports and cleans up. Every path in both
	 * callbacks calls it exactly once, so a new path that skips it would leave the listener never
	 * called.
	 */
	private void completeRequestOne() {
		Log.d(TAG, "completeRequestOne: ");
		endedRequestCount++;
		if (endedRequestCount < TOTAL_REQUEST_COUNT) {
			Log.d(TAG, "completeRequestOne: wait other request to completed.");
			return;
		}
		
		Log.d(TAG, "completeRequestOne: doesFailedExist? " + doesFailedExist);
		if (doesFailedExist) {
			Log.d(TAG, "completeRequestOne: onGotShopListFailed");
			shopListGetterListener.onGotShopListFailed();
		} else {
			Log.d(TAG, "completeRequestOne: onGotShopList");
			shopListGetterListener.onGotShopList();
		}
		// Closing here means one Realm instance lives only for one round, and the next request
		// opens a new one.
		cancel();
	}
	
	/**
	 * Returns true once a full day has passed: with lastUpdated at 1,000 ms, it turns true at
	 * 86,401,000 ms.
	 */
	private boolean isUpdatable(long lastUpdated) {
		return System.currentTimeMillis() >= lastUpdated + UPDATE_INTERVAL;
	}
	
	private void requestShopListAnnuity(String min, String max, String cnt) {
		// The Call is stored before enqueue so that cancel can reach it while the response is
		// still pending.
		callAnnuity = remoteService.getShopListAnnuityAll(min, max, cnt);
		callAnnuity.enqueue(new ResponseListenerAnnuity());
	}
	
	private void requestShopListLotto(String round, String count) {
		callLotto = remoteService.getShopListLottoAll(round, count);
		callLotto.enqueue(new ResponseListenerLotto());
	}
	
	public void cancel() {
		// call 취소
		if (callLotto != null && callLotto.isExecuted() && !callLotto.isCanceled()) {
			callLotto.cancel();
		}
		
		if (callAnnuity != null && callAnnuity.isExecuted() && !callAnnuity.isCanceled()) {
			callAnnuity.cancel();
		}
		
		// transaction 취소
		if (realmAsyncTaskLotto != null && !realmAsyncTaskLotto.isCancelled()) {
			realmAsyncTaskLotto.cancel();
		}
		
		if (realmAsyncTaskAnnuity != null && !realmAsyncTaskAnnuity.isCancelled()) {
			realmAsyncTaskAnnuity.cancel();
		}
		
		// realm 좀비를 방지한다.
		if (realm != null) {
			// Any transaction still open on this instance is rolled back first, so nothing
			// half-written is kept before closing.
			if (realm.isInTransaction()) {
				realm.cancelTransaction();
			}
			
			if (!realm.isClosed()) {
				realm.close();
			}
			// The field is cleared so the next request opens a fresh instance.
			realm = null;
		}
	}
	
	public void request() {
		// A round still running keeps its instance, so a repeat call opens no second one.
		if (realm == null) {
			realm = Realm.getDefaultInstance();
		}
		
		// Both counts start over for the new round before either call can complete.
		doesFailedExist = false;
		endedRequestCount = 0;
		
		// 마지막 갱신일(yyyyMMdd) 이후 바뀐 판매점만 받는다.
		requestShopListLotto(DateUtils.toStringWithPattern(sharedPreferenceManager.getDateShopListUpdatedLotto(), YYYYMMDD), ALL_COUNT);
		// The annuity request takes a range from its own last update date up to today, while the
		// lotto request takes only its start date.
		requestShopListAnnuity(DateUtils.toStringWithPattern(sharedPreferenceManager.getDateShopListUpdatedAnnuity(), YYYYMMDD),
				DateUtils.toStringWithPattern(System.currentTimeMillis(), YYYYMMDD), ALL_COUNT);
	}
	
	public void setShopListGetterListener(ShopListGetterListener shopListGetterListener) {
		this.shopListGetterListener = shopListGetterListener;
	}

	/**
	 * Turns one annuity response into exactly one completeRequestOne call. It sets doesFailedExist
	 * on an HTTP error, a network failure, a body that fails validation or a failed write.
	 */
	private class ResponseListenerAnnuity implements Callback<ResponseShopListAnnuity> {	
		
		@Override
		public void onResponse(Call<ResponseShopListAnnuity> call, Response<ResponseShopListAnnuity> response) {
			Log.d(TAG, "onResponse: ResponseListenerAnnuity");
			Log.d(TAG, "onResponse: validate response.");
			if (!response.isSuccessful()) {
				Log.w(TAG, "onResponse: reponse is not successful!");
				doesFailedExist = true;
				completeRequestOne();
				return;
			}
			
			Log.d(TAG, "onResponse: validate objects");
			ResponseShopListAnnuity responseShopListAnnuity = response.body();
			// A null body also ends up in the catch, because calling validate on it throws inside
			// this try.
			try {
				responseShopListAnnuity.validate();
			} catch (Exception e) {
				Log.e(TAG, "onResponse Exception : " + e.getMessage());
				doesFailedExist = true;
				completeRequestOne();
				return;
			}
			
			// 성공, 데이터 업데이트
			Log.d(TAG, "onResponse: execute transaction async(annuity).");
			// The write runs on a Realm background thread, and copyToRealmOrUpdate replaces rows
			// whose primary key already exists. The update date is stored only after the write
			// succeeds, so after a failed round the next request asks for the same range again.
			realmAsyncTaskAnnuity = realm.executeTransactionAsync(
					realm -> realm.copyToRealmOrUpdate(responseShopListAnnuity.getShopListAnnuity()),
					() -> {
						Log.d(TAG, "realm.onSuccess: ");
						sharedPreferenceManager.putDateShopListUpdatedAnnuityNow();
						completeRequestOne();
					},
					error -> {
						Log.w(TAG, "realm.onError: ", error);
						doesFailedExist = true;
						completeRequestOne();
					}
			);
		}
		
		@Override
		public void onFailure(Call<ResponseShopListAnnuity> call, Throwable t) {
			doesFailedExist = true;
			completeRequestOne();
		}
	}
	
	/**
	 * Follows the same flow as the annuity listener, but for the lotto list, its own update date
	 * and its own transaction handle.
	 */
	private class ResponseListenerLotto implements Callback<ResponseShopListLotto> {
		
		@Override
		public void onResponse(Call<ResponseShopListLotto> call, Response<ResponseShopListLotto> response) {
			Log.d(TAG, "onResponse: ResponseShopListLotto");

			Log.d(TAG, "onResponse: validate response.");
			if (!response.isSuccessful()) {
				Log.w(TAG, "onResponse: reponse is not successful!");
				doesFailedExist = true;
				completeRequestOne();
				return;
			}
			
			Log.d(TAG, "onResponse: validate objects");
			ResponseShopListLotto responseShopListLotto = response.body();
			try {
				responseShopListLotto.validate();
			} catch (Exception e) {
				Log.e(TAG, "예외발생:onResponse...");
				doesFailedExist = true;
				completeRequestOne();
				return;
			}
			
			// 성공, 데이터 업데이트
			Log.d(TAG, "onResponse: execute transaction async(lotto).");
			// The handle is saved so cancel can stop this write if the round is stopped early.
			realmAsyncTaskLotto = realm.executeTransactionAsync(
					realm -> realm.copyToRealmOrUpdate(responseShopListLotto.getShopListLotto()),
					() -> {
						Log.d(TAG, "realm.onSuccess: ");
						sharedPreferenceManager.putDateShopListUpdatedLottoNow();
						completeRequestOne();
					},
					error -> {
						Log.w(TAG, "realm.onError: ", error);
						doesFailedExist = true;
						completeRequestOne();
					}
			);
		}
		
		@Override
		public void onFailure(Call<ResponseShopListLotto> call, Throwable t) {
			doesFailedExist = true;
			completeRequestOne();
		}
	}
	
	/**
	 * Exactly one of these methods is called per round, after both requests have ended.
	 */
	public interface ShopListGetterListener {
		
		/**
		 * 모든 request 가 성공하면 호출
		 */
		void onGotShopList();
		
		/**
		 * 하나 이상의 request 가 실패하면 호출
		 */
		void onGotShopListFailed();
	}
}
