/*
 * Serves a web page's request for lottery shops near a given position within one area, with the
 * position, area, selling type, sort order and radius read from the JSON names on its fields.
 * call() binds to ShopListUpdatingService, and onServiceConnected then requests the area's shop
 * list over Retrofit. It drops closed shops, shops with unparseable coordinates and shops beyond
 * the radius, sorts the rest as asked, calls callback(), then unbinds. onCreateCallbackData and
 * onCreateCallback turn resultShopList into the callback string, so resultShopList is the state
 * shared between the network callbacks and the reply. A nested AsyncTask computes the same kind of
 * list from the local Realm database and shows a horizontal progress dialog while it runs.
 */
package kr.co.beltaro.web.javascript.call;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Location;
import android.os.AsyncTask;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.squareup.moshi.Json;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kr.co.beltaro.BuildConfig;
import kr.co.beltaro.app.service.ShopListUpdatingService;
import kr.co.beltaro.exceptions.InvalidModelException;
import kr.co.beltaro.model.Shop;
import kr.co.beltaro.model.ShopAnnuity;
import kr.co.beltaro.model.ShopLotto;
import kr.co.beltaro.model.call.ShopListOrder;
import kr.co.beltaro.model.call.ShopSellingType;
import kr.co.beltaro.model.response.ResponseShopList;
import kr.co.beltaro.network.moshi.ShopListOrderQualifier;
import kr.co.beltaro.network.moshi.ShopSellingTypeQualifier;
import kr.co.beltaro.network.retrofit.RemoteService;
import kr.co.beltaro.web.javascript.CallbackBuilder;
import kr.co.beltaro.web.javascript.ICaller;

import lombok.AllArgsConstructor;
import lombok.Data;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * The class is its own ServiceConnection, so binding in call() leads straight into
 * onServiceConnected on the same instance, which reads the fields filled from JSON.
 */
public class CallGetShopListByArea extends BaseCall<CallGetShopListByArea.Result> implements ServiceConnection {

    private static final String TAG = "CallGetShopListByArea";

    @Json(name = "sido")
    private String sido;
    @Json(name = "gugun")
    private String gugun;
    @Json(name = "latitude")
    private double latitude;
    @Json(name = "longitude")
    private double longitude;
    @ShopSellingTypeQualifier
    @Json(name = "selling")
    private ShopSellingType type;
    @ShopListOrderQualifier
    @Json(name = "order")
    private ShopListOrder order;
    /**
     * Radius in metres, because it is compared with Location.distanceTo, which returns metres.
     */
    @Json(name = "distance")
    private long standardDistance;

    /**
     * Set true on connect and false on an unexpected disconnect.
     */
    private transient boolean serviceBond;
    /**
     * Stays null until a response is processed; null makes onCreateCallback report a false result,
     * while an empty list still reports true.
     */
    private transient List<Shop> resultShopList;
    private transient ProgressDialog progressDialog;
    private transient boolean horizontalProgress;

    /**
     * BIND_AUTO_CREATE starts the service if it isn't running; the request itself begins only once
     * the binding is delivered to onServiceConnected.
     */
    @Override
    public void call(ICaller caller) throws Exception {

        Log.d(TAG, "call: ");

        Intent intent = new Intent(getActivity(), ShopListUpdatingService.class);
        getActivity().bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    /**
     * Nulling the field makes a second call a no-op, which lets showProgressDialog call this first
     * without a check.
     */
    private void hideProgressDialog() {
        if (null != progressDialog) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * The result flag depends only on whether a list exists, so a successful response with no shop
     * in range is still a success with an empty shopList.
     */
    @Override
    protected String onCreateCallback(Result data) throws Exception {
        return new CallbackBuilder<Result>(getCallbackName())
                .result(data.shopList != null)
                .argument(data, Result.class)
                .build();
    }

    /**
     * Wraps whatever resultShopList holds at callback time, null after a failure.
     */
    @Override
    protected Result onCreateCallbackData() throws Exception {
        return new Result(resultShopList);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {

        serviceBond = true;

        // shopLocation is one reusable object; each loop pass overwrites its coordinates before
        // measuring.
        Location myLocation = new Location("webview");
        Location shopLocation = new Location("database");
        myLocation.setLatitude(latitude);
        myLocation.setLongitude(longitude);

        // A new OkHttp client and Retrofit service are built on every connection.
        RemoteService remoteService = provideRemoteService(provideOkHttpClient(provideDefaultBuilder()));

        // A type named LOTTO, in any case, uses the lotto endpoint; every other type goes to the
        // annuity endpoint with its enum name.
        if (type.name().equalsIgnoreCase("LOTTO")) {

            Log.d(TAG, "onResponse(annuity): standardDistance = " + standardDistance);

            Call<ResponseShopList> shopListCall = remoteService.getShopListLotto(sido, gugun);

            // enqueue runs the request off the main thread; Retrofit on Android delivers these
            // callbacks on the main thread, where unbindService is called.
            shopListCall.enqueue(new Callback<ResponseShopList>() {
                @Override
                public void onResponse(Call<ResponseShopList> call, Response<ResponseShopList> response) {

                    Log.d(TAG, "onResponse(annuity): " + response);

                    // An unsuccessful HTTP status is answered as a failure by onFailure.
                    if (!response.isSuccessful()) {
                        Log.w(TAG, "onResponse: response is not successful.");
                        onFailure(call, new HttpException(response));
                        return;
                    }

                    ResponseShopList responseShopList = response.body();

                    // A fresh list per response replaces any earlier result.
                    resultShopList = new ArrayList<>();

                    for (ResponseShopList.ShopItem shopItem : responseShopList.shopItemList) {

                        // Only a closed flag of "Y" or "y" excludes a shop; any other value keeps
                        // it.
                        if (shopItem.closed.equalsIgnoreCase("Y")) {
                            continue;
                        }

                        // A null or non-numeric coordinate string throws here, and that shop is
                        // skipped rather than failing the whole list.
                        try {
                            shopLocation.setLatitude(Double.parseDouble(shopItem.latitude));
                            shopLocation.setLongitude(Double.parseDouble(shopItem.longitude));
                        } catch (Exception e) {
                            Log.e(TAG, "Exception : " + e.getMessage());
                            continue;
                        }

                        // Example: with standardDistance 1000, a shop 1200 m away is skipped,
                        // while one exactly 1000 m away is kept, since only a greater distance
                        // skips.
                        float distance = myLocation.distanceTo(shopLocation);

                        if (distance > standardDistance) {
                            continue;
                        }

                        resultShopList.add(Shop.newInstance(shopItem, distance));
                    }

                    // Any other order value, including null, leaves the shops in server order.
                    if (order == ShopListOrder.BY_DISTANCE) {
                        Collections.sort(resultShopList, (o1, o2) -> {

                            Double distanceA = new Double(o1.distanceToMe);
                            Double distanceB = new Double(o2.distanceToMe);

                            return distanceA.compareTo(distanceB);
                        });

                    } else if (order == ShopListOrder.BY_NAME) {
                        // String.compareTo orders by UTF-16 code units, so the name sort is
                        // case-sensitive.
                        Collections.sort(resultShopList, (o1, o2) -> {
                            String nameA = o1.name;
                            String nameB = o2.name;

                            return nameA.compareTo(nameB);
                        });
                    }

                    // A failure while building or sending the callback is only logged, so the
                    // unbind below still runs.
                    try {
                        callback();
                    } catch (Exception e) {
                        Log.e(TAG, "Exception : " + e.getMessage());
                    }

                    // Releasing the binding after each reply means the next call() binds afresh.
                    getActivity().unbindService(CallGetShopListByArea.this);
                }

                @Override
                public void onFailure(Call<ResponseShopList> call, Throwable t) {
                    Log.w(TAG, "onFailure(annuity): ", t);

                    // resultShopList stays null, so the callback reports a failure.
                    try {
                        callback();
                    } catch (Exception e) {
                        Log.e(TAG, "Exception : " + e.getMessage());
                    }

                    getActivity().unbindService(CallGetShopListByArea.this);
                }
            });
        } else {

            // The enum name goes to the server as-is, for example SPEETTO or PENSION.
            Call<ResponseShopList> shopListCall = remoteService.getShopListAnnuity(sido, gugun, type.name());

            shopListCall.enqueue(new Callback<ResponseShopList>() {
                @Override
                public void onResponse(Call<ResponseShopList> call, Response<ResponseShopList> response) {

                    Log.d(TAG, "onResponse(annuity): " + response);

                    // Treated as in the lotto branch: the HTTP error is passed to onFailure, which
                    // replies with a null list.
                    if (!response.isSuccessful()) {
                        Log.w(TAG, "onResponse: response is not successful.");
                        onFailure(call, new HttpException(response));
                        return;
                    }

                    ResponseShopList responseShopList = response.body();

                    resultShopList = new ArrayList<>();

                    for (ResponseShopList.ShopItem shopItem : responseShopList.shopItemList) {

                        if (shopItem.closed.equalsIgnoreCase("Y")) {
                            continue;
                        }

                        try {
                            shopLocation.setLatitude(Double.parseDouble(shopItem.latitude));
                            shopLocation.setLongitude(Double.parseDouble(shopItem.longitude));
                        } catch (Exception e) {
                            Log.e(TAG, "Exception : " + e.getMessage());
                            continue;
                        }

                        float distance = myLocation.distanceTo(shopLocation);

                        if (distance > standardDistance) {
                            continue;
                        }

                        resultShopList.add(Shop.newInstance(shopItem, distance));
                    }

                    if (order == ShopListOrder.BY_DISTANCE) {
                        // ComparatorDistance yields the same ascending order as the lambda in the
                        // lotto branch.
                        Collections.sort(resultShopList, new ComparatorDistance());
                    } else if (order == ShopListOrder.BY_NAME) {
                        Collections.sort(resultShopList, (o1, o2) -> {
                            String nameA = o1.name;
                            String nameB = o2.name;

                            return nameA.compareTo(nameB);
                        });
                    }

                    try {
                        callback();
                    } catch (Exception e) {
                        Log.e(TAG, "Exception : " + e.getMessage());
                    }

                    // Unbinding here mirrors the lotto branch so each request releases the service
                    // once.
                    getActivity().unbindService(CallGetShopListByArea.this);
                }

                @Override
                public void onFailure(Call<ResponseShopList> call, Throwable t) {
                    Log.w(TAG, "onFailure(annuity): ", t);

                    // resultShopList stays null, so the callback reports a failure.
                    try {
                        callback();
                    } catch (Exception e) {
                        Log.e(TAG, "Exception : " + e.getMessage());
                    }

                    getActivity().unbindService(CallGetShopListByArea.this);
                }
            });
        }
    }

    /**
     * Android calls this only when the service's process is lost, not after unbindService.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.d(TAG, "onServiceDisconnected: ");
        serviceBond = false;
    }

    /**
     * The base URL comes from the build configuration, and the Moshi converter parses the body
     * into ResponseShopList.
     */
    RemoteService provideRemoteService(OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(BuildConfig.HOST)
                .client(okHttpClient)
                .addConverterFactory(MoshiConverterFactory.create())
                .build()
                .create(RemoteService.class);
    }

    /**
     * Connecting fails after 5 seconds; each read or write may wait up to 30 seconds.
     */
    static public OkHttpClient.Builder provideDefaultBuilder() {

        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();

        clientBuilder.connectTimeout(5, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(30, TimeUnit.SECONDS);
        clientBuilder.readTimeout(30, TimeUnit.SECONDS);

        return clientBuilder;
    }

    static public OkHttpClient provideOkHttpClient(OkHttpClient.Builder clientBuilder) {

        return clientBuilder.build();
    }

    /**
     * sido, gugun and order are not checked, so a null order is accepted and simply skips sorting.
     */
    @Override
    public void validate() throws InvalidModelException {
        if (type == null) {
            throw new InvalidModelException("invalid selling type.");
        }

        // Coordinates must be strictly positive: a latitude of 0 or -33.9 is rejected.
        if (latitude <= 0) {
            throw new InvalidModelException("invalid latitude.");
        }

        if (longitude <= 0) {
            throw new InvalidModelException("invalid longitude.");
        }

        if (standardDistance <= 0) {
            throw new InvalidModelException("invalid standardDistance.");
        }
    }

    /**
     * Runs in the order onPreExecute, doInBackground, onPostExecute; the dialog must exist before
     * doInBackground updates it.
     */
    private class MyAsyncTask extends AsyncTask<Void, Void, Void> {

        /**
         * Shadows the outer progressDialog, so this task's dialog is separate from
         * showProgressDialog's.
         */
        private ProgressDialog progressDialog;

        @Override
        protected Void doInBackground(Void... params) {

            Log.d(TAG, "call: called.");

            Location myLocation = new Location("webview");
            Location shopLocation = new Location("database");
            myLocation.setLatitude(latitude);
            myLocation.setLongitude(longitude);
            float distance;

            // The Realm instance is opened and closed on this background thread; matches are
            // copied into Shop objects before close, so the list stays usable afterwards.
            Realm realm = Realm.getDefaultInstance();

            RealmResults<ShopAnnuity> annuityResults;
            RealmResults<ShopLotto> lottoResults;
            // SPEETTO and PENSION both read the ShopAnnuity table; LOTTO reads ShopLotto.
            switch (type) {
                case SPEETTO:
                case PENSION:

                    // Results come back sorted by name, so BY_NAME needs no further sort later.
                    annuityResults = realm.where(ShopAnnuity.class)
                            .equalTo("closed", false)
                            .sort("name")
                            .findAll();

                    int annuityCount = annuityResults.size();

                    Log.d(TAG, "call: results count -> " + annuityCount);

                    resultShopList = new ArrayList<>();

                    for (int i = 0; i < annuityCount; i++) {
                        // Integer percent: with 200 shops, the first pass gives 100/200 = 0 and
                        // the last gives 20000/200 = 100.
                        progressDialog.setProgress((i + 1) * 100 / annuityCount);
                        ShopAnnuity annuity = annuityResults.get(i);

                        try {
                            shopLocation.setLatitude(Double.valueOf(annuity.getLatitude()));
                            shopLocation.setLongitude(Double.valueOf(annuity.getLongitude()));
                        } catch (Exception e) {
                            continue;
                        }

                        distance = myLocation.distanceTo(shopLocation);

                        // Inclusive bound, as in the network path.
                        if (distance <= standardDistance) {
                            resultShopList.add(Shop.newInstance(annuity, distance));
                        }
                    }
                    break;
                case LOTTO:

                    resultShopList = new ArrayList<>();

                    // Empty coordinate strings are excluded in the query, before any parsing.
                    lottoResults = realm.where(ShopLotto.class)
                            .notEqualTo("latitude", "")
                            .notEqualTo("longitude", "")
                            .equalTo("closed", false)
                            .sort("name")
                            .findAll();

                    int lottoCount = lottoResults.size();

                    Log.d(TAG, "call: results count -> " + lottoCount);

                    for (int i = 0; i < lottoCount; i++) {

                        progressDialog.setProgress((i + 1) * 100 / lottoCount);
                        ShopLotto lotto = lottoResults.get(i);

                        try {
                            shopLocation.setLatitude(Double.valueOf(lotto.getLatitude()));
                            shopLocation.setLongitude(Double.valueOf(lotto.getLongitude()));
                        } catch (Exception e) {
                            Log.e(TAG, "Exception : " + e.getMessage());
                            continue;
                        }

                        distance = myLocation.distanceTo(shopLocation);

                        if (distance <= standardDistance) {
                            resultShopList.add(Shop.newInstance(lotto, distance));
                        }
                    }
                    break;
            }

            realm.close();

            // With no order the list keeps the name order from the query.
            if (null == order) {
                return null;
            }

            switch (order) {
                case BY_DISTANCE:
                    Collections.sort(resultShopList, new ComparatorDistance());
                    break;
                case BY_NAME:
                    // Already in name order from the Realm sort.
                    break;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Unlike the network path, this unbinds before calling back.
            progressDialog.dismiss();

            Log.d(TAG, "call: callback call!");
            getActivity().unbindService(CallGetShopListByArea.this);

            try {
                callback();
            } catch (Exception e) {
                Log.e(TAG, "Exception : " + e.getMessage());
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Created on the UI thread, as a dialog requires; setMax(100) matches the percent
            // values set in doInBackground.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("거리 계산중");
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMax(100);
            progressDialog.show();
        }
    }

    /**
     * Returns -1, 1 or 0 by distanceToMe, giving ascending distance; Collections.sort is stable,
     * so equal distances keep their prior order.
     */
    private class ComparatorDistance implements Comparator<Shop> {

        @Override
        public int compare(Shop left, Shop right) {
            if (left.distanceToMe < right.distanceToMe) {
                return -1;
            } else if (left.distanceToMe > right.distanceToMe) {
                return 1;
            }

            return 0;
        }
    }

    /**
     * Lombok generates accessors, equals and hashCode, and the one-argument constructor used by
     * onCreateCallbackData; Moshi writes the list under the key shopList.
     */
    @Data
    @AllArgsConstructor
    static class Result {
        @Json(name = "shopList")
        List<Shop> shopList;
    }

    /**
     * Hiding first guarantees only one dialog is showing; it cannot be dismissed by the user.
     */
    private void showProgressDialog() {

        hideProgressDialog();

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("판매점 데이터베이스 업데이트");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Rebuilds instances through the Parcel constructor below.
     */
    public static final Parcelable.Creator<CallGetShopListByArea> CREATOR = new Parcelable.Creator<CallGetShopListByArea>() {
        @Override
        public CallGetShopListByArea createFromParcel(Parcel source) {
            return new CallGetShopListByArea(source);
        }

        @Override
        public CallGetShopListByArea[] newArray(int size) {
            return new CallGetShopListByArea[size];
        }
    };

    /**
     * Reads nothing from the parcel, matching writeToParcel, which writes nothing.
     */
    protected CallGetShopListByArea(Parcel in) {
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
