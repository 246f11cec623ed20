/*
 * Serves a web page's request for the open shops in a given city and province, filtered by selling
 * type, and answers through a script callback. call binds to the shop-list updating service, and
 * onServiceConnected either starts and waits for an update or, when the data is already updated,
 * goes straight to the query. MyAsyncTask reads the matching Realm rows off the main thread into
 * resultShopList, which onCreateCallbackData wraps in a Result. The service is unbound in
 * onPostExecute, just before the callback is sent.
 */
package kr.co.beltaro.web.javascript.call;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.squareup.moshi.Json;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kr.co.beltaro.app.service.ShopListUpdatingService;
import kr.co.beltaro.app.service.ShopListUpdatingService.LocalBinder;
import kr.co.beltaro.exceptions.InvalidModelException;
import kr.co.beltaro.model.Shop;
import kr.co.beltaro.model.ShopAnnuity;
import kr.co.beltaro.model.ShopLotto;
import kr.co.beltaro.model.call.ShopSellingType;
import kr.co.beltaro.network.moshi.ShopSellingTypeQualifier;
import kr.co.beltaro.util.StringUtils;
import kr.co.beltaro.web.javascript.CallbackBuilder;
import kr.co.beltaro.web.javascript.ICaller;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * This instance is its own ServiceConnection, so bindService and unbindService are both given
 * this.
 */
public class CallGetShopListByProvince extends BaseCall<CallGetShopListByProvince.Result>
    implements ServiceConnection {
  private static final String TAG = "CallGetShopListByProvin";

  // region Creator Implementation
  public static final Parcelable.Creator<CallGetShopListByProvince> CREATOR =
      new Parcelable.Creator<CallGetShopListByProvince>() {
        @Override
        public CallGetShopListByProvince createFromParcel(Parcel source) {
          return new CallGetShopListByProvince(source);
        }

        @Override
        public CallGetShopListByProvince[] newArray(int size) {
          return new CallGetShopListByProvince[size];
        }
      };
  // endregion

  // region fields.
  @Json(name = "selling")
  @ShopSellingTypeQualifier
  private ShopSellingType type;

  /**
   * City name; validate rejects it when empty, and the query requires an exact match on the city
   * column.
   */
  @Json(name = "loc1")
  private String location1;

  /**
   * Optional province text; a value with one space is split into a province and an address unit,
   * see getShop.
   */
  @Json(name = "loc2")
  private String location2;

  /**
   * Filled by MyAsyncTask and read by onCreateCallbackData; transient keeps Moshi from reading it
   * out of the request JSON.
   */
  private transient List<Shop> resultShopList;

  private transient boolean serviceBond;
  /**
   * Update-progress dialog owned by the outer call; MyAsyncTask keeps a separate dialog of its own
   * for the query.
   */
  private transient ProgressDialog progressDialog;
  // endregion

  // region Constructors.
  protected CallGetShopListByProvince(Parcel in) {}

  // endregion

  // region public methods.
  @Override
  public void call(ICaller bridge) throws Exception {
    // BIND_AUTO_CREATE creates the service if it is not running; the rest of the work continues in
    // onServiceConnected.
    getActivity().bindService(
        new Intent(getActivity(), ShopListUpdatingService.class), this, Context.BIND_AUTO_CREATE);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  protected String onCreateCallback(Result result) throws Exception {
    return new CallbackBuilder<Result>(getCallbackName()).result(true)
        .argument(result, Result.class)
        .build();
  }

  @Override
  protected Result onCreateCallbackData() throws Exception {
    return new Result(resultShopList);
  }

  @SuppressLint("LongLogTag")
  @Override
  public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
    // The cast relies on the service running in this process and handing back its LocalBinder.
    LocalBinder localBinder = (LocalBinder) iBinder;
    ShopListUpdatingService service = localBinder.getService();
    Log.d(TAG, "onServiceConnected:" + service.getStatus());
    // UPDATABLE has no break, so after starting the update it falls into UPDATING and registers
    // the same listeners.
    switch (service.getStatus()) {
      case UPDATABLE:
        Log.d(TAG, "onServiceConnected: 업데이트 가능. 업데이트 호출함.");
        ShopListUpdatingService.start(getActivity());
        // 업데이트 가능한 경우, 업데이트 서비스를 실행하고 onUpdating 상태를 구현한다.
      case UPDATING:
        // 업데이트 중인경우, 콜백을 설정한다.
        Log.d(TAG, "onServiceConnected: 업데이트 중. 리스너를 설정함.");
        // Each count event turns the dialog into a horizontal bar with max total and progress
        // current, e.g. 30 of 120 fills a quarter of the bar.
        localBinder.setOnCountListener((current, total) -> {
          Log.d(TAG, "onServiceConnected: " + current + "/" + total);
          // 콜백받은 리스너에 진행도를 표시한다.
          progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
          progressDialog.setMax((int) total);
          progressDialog.setProgress((int) current);
        });

        localBinder.setOnUpdatedListener(() -> {
          Log.d(TAG, "onUpdated: 업데이트 완료 콜백됨. 데이터베이스 조회 시작.");
          // 업데이트 완료가 콜백될 경우,
          // 다이얼로그를 닫고, 결과를 처리하는 비동기 방식 코드를 호출한다.
          hideProgressDialog();
          // Clearing the listener keeps a later update-complete event from starting a second query
          // for this call.
          localBinder.setOnUpdatedListener(null);
          new MyAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        });

        // Shown after the listeners are set; showProgressDialog first dismisses any earlier
        // dialog.
        showProgressDialog();
        break;
      case UPDATED:
        Log.d(TAG, "onServiceConnected: 업데이트 이미 완료 상태. 데이터베이스 조회 시작.");
        // 업데이트가 이미 완료된 경우.
        // 결과 데이터를 조회하는 비동기 방식을 처리한다.
        new MyAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        break;
    }

    // Set after every case of the switch; onServiceDisconnected clears it.
    serviceBond = true;
  }

  @SuppressLint("LongLogTag")
  @Override
  public void onServiceDisconnected(ComponentName componentName) {
    Log.d(TAG, "onServiceDisconnected: ");
    serviceBond = false;
  }

  /**
   * Null-checked so it can run both before a new dialog is shown and when the update completes.
   */
  private void hideProgressDialog() {
    if (progressDialog != null) {
      progressDialog.dismiss();
      progressDialog = null;
    }
  }

  private void showProgressDialog() {
    hideProgressDialog();
    progressDialog = new ProgressDialog(getActivity());
    progressDialog.setMessage("판매점 데이터베이스 업데이트");
    progressDialog.setCancelable(false);

    progressDialog.show();
  }

  /**
   * Only selling type and city are required; location2 may be empty.
   */
  @Override
  public void validate() throws InvalidModelException {
    if (type == null) throw new InvalidModelException("invalid selling type.");
    if (StringUtils.isEmpty(location1)) throw new InvalidModelException("invalid location1.");
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {}

  // endregion

  // region classes.
  @Data
  @AllArgsConstructor
  static class Result {
    /**
     * Serialized under the key shopList as the callback argument.
     */
    @Json(name = "shopList")
    List<Shop> shopList;
  }

  private class ComparatorName implements Comparator<Shop> {
    @Override
    public int compare(Shop o1, Shop o2) {
      return 0;
    }
  }

  private class ComparatorDistance implements Comparator<Shop> {
    @Override
    public int compare(Shop o1, Shop o2) {
      return 0;
    }
  }

  /**
   * Runs the Realm query on the thread pool and reports progress as a percentage in its own
   * dialog, which onPreExecute opens.
   */
  private class MyAsyncTask extends AsyncTask<Void, Void, Void> {
    private ProgressDialog progressDialog;

    @Override
    protected Void doInBackground(Void... params) {
      Log.d(TAG, "call: called.");
      // Opened and closed within doInBackground, so this Realm instance stays on the background
      // thread.
      Realm realm = Realm.getDefaultInstance();
      int count = 0;
      int size = 0;

      // LOTTO reads ShopLotto, while SPEETTO and PENSION both read ShopAnnuity; each row is
      // converted with Shop.newInstance into the shared result list.
      switch (type) {
        case LOTTO:
          RealmResults<ShopLotto> lottoResults = getShop(realm, ShopLotto.class);
          size = lottoResults.size();
          Log.d(TAG, "call: results count -> " + size);
          resultShopList = new ArrayList<>();
          for (ShopLotto shop : lottoResults) {
            count++;
            // Percentage of rows converted, e.g. row 50 of 200 gives 50 * 100 / 200 = 25; when
            // size is 0 the loop body never runs, so there is no division by zero.
            progressDialog.setProgress(count * 100 / size);
            resultShopList.add(Shop.newInstance(shop));
          }
          break;

        case SPEETTO:
        case PENSION:
          RealmResults<ShopAnnuity> annuityResults = getShop(realm, ShopAnnuity.class);
          size = annuityResults.size();
          Log.d(TAG, "call: results count -> " + size);
          resultShopList = new ArrayList<>();
          for (ShopAnnuity shop : annuityResults) {
            count++;
            progressDialog.setProgress(count * 100 / size);
            resultShopList.add(Shop.newInstance(shop));
          }
          break;
      }

      // Closed only after every row has been copied into Shop objects.
      realm.close();
      return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
      super.onPostExecute(aVoid);
      progressDialog.dismiss();
      Log.d(TAG, "call: callback call!");
      // Unbinding here releases the service once the data is ready and before the callback is
      // sent.
      getActivity().unbindService(CallGetShopListByProvince.this);

      try {
        // Exceptions from building or sending the callback are logged, not rethrown.
        callback();
      } catch (Exception e) {
        Log.e(TAG, "Exception : " + e.getMessage());
      }
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      progressDialog = new ProgressDialog(getActivity());
      progressDialog.setMessage("거리 계산중");
      progressDialog.setCancelable(false);
      progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
      progressDialog.setMax(100);
      progressDialog.show();
    }

    /**
     * Matches rows whose latitude and longitude are not empty, that are not closed, and whose city
     * equals location1, sorted by name.
     */
    private <T extends RealmModel> RealmResults<T> getShop(Realm realm, Class<T> shopClass) {
      RealmQuery<T> query = realm.where(shopClass)
          .notEqualTo("latitude", "")
          .notEqualTo("longitude", "")
          .equalTo("closed",
              false)
          .equalTo("city",
              CallGetShopListByProvince.this.location1);
      String provinceStr = StringUtils.emptyIfNull(CallGetShopListByProvince.this.location2);
      String[] provinces = provinceStr.split(" ");

      // One token filters province by the whole location2; two tokens match province and
      // addressUnit1, e.g. "A B" gives province A and addressUnit1 B; three or more tokens add no
      // province filter.
      if (provinces.length == 1) {
        query.equalTo("province", CallGetShopListByProvince.this.location2);
      } else if (provinces.length == 2) {
        query.beginGroup()
            .equalTo("province", provinces[0])
            .equalTo("addressUnit1", provinces[1])
            .endGroup();
      }

      return query.sort("name").findAll();
    }
  }
  // endregion
}
