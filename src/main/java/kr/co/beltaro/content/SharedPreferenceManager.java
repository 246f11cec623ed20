/*
 * Keeps app settings in one private SharedPreferences file, global.prefs, which the constructor
 * opens. Typed getters and setters cover a device token, a device id, a CSV-initialized flag, an
 * access token and two shop-list update times. Strings that were never written read back as empty,
 * and the times read back as DEF_VALUE. Each update time can be stored as epoch millis, as a
 * yyyyMMdd string, or as the current clock. Every write goes through apply().
 */
package kr.co.beltaro.content;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class SharedPreferenceManager {
    private static final String TAG = "SharedPreferenceManager";
    public static final String DATE_FORMAT = "yyyyMMdd";
    public static final String NAME = "global.prefs";
    public static final String PREF_DEVICE_TOKEN = "pref_device_token";
    public static final String PREF_DEVICE_ID = "pref_device_id";
    public static final String PREF_INITIALIZED_FROM_CSV = "pref_initialized_from_csv";

    // Default for the shop list update dates: 2000-12-31 00:00:00
    public static final long DEF_VALUE;

    static {
        // GregorianCalendar uses the default time zone, and set() does not reset the millisecond
        // field. DEF_VALUE is therefore local midnight plus the 0 to 999 ms taken from the moment
        // the class loaded.
        Calendar calendar = new GregorianCalendar(Locale.getDefault());
        calendar.set(2000, Calendar.DECEMBER, 31, 0, 0, 0);
        DEF_VALUE = calendar.getTimeInMillis();
    }

    public static final String PREF_DATE_SHOP_LIST_UPDATED_LOTTO = "pref_date_shop_list_updated_lotto";
    public static final String PREF_DATE_SHOP_LIST_UPDATED_ANNUITY = "pref_date_shop_list_updated_annuity";

    private SharedPreferences sharedPreferences;

    public SharedPreferenceManager(Context context) {
        // MODE_PRIVATE limits the file to this app, and every instance opens the same file by
        // name, so all instances see the same stored values.
        sharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getValue(String key) {
        // A missing key reads as an empty string, so an absent value cannot be told apart from a
        // stored empty one.
        return sharedPreferences.getString(key, "");
    }

    public void putValue(String key, String value) {
        // apply() updates memory at once, so a following read sees the value, and it writes the
        // file in the background without reporting failure.
        sharedPreferences
                .edit()
                .putString(key, value)
                .apply();
    }


    /**
     * Get the access token
     *
     * @return The accessToken
     */
    public String getAccessToken() {
        // Reads the literal key access_token through getValue. It stays empty until putValue is
        // called with that key.
        return getValue("access_token");
    }


    public String getDeviceToken() {
        return sharedPreferences.getString(PREF_DEVICE_TOKEN, "");
    }

    public void putToken(String token) {
        sharedPreferences.edit()
                .putString(PREF_DEVICE_TOKEN, token)
                .apply()
        ;
    }

    public String getDeviceId() {
        return sharedPreferences.getString(PREF_DEVICE_ID, "");
    }

    public void putIID(String iid) {
        sharedPreferences.edit()
                .putString(PREF_DEVICE_ID, iid)
                .apply()
        ;
    }

    public boolean isInitializedFromCSV() {
        return sharedPreferences.getBoolean(PREF_INITIALIZED_FROM_CSV, false);
    }

    /**
     * Only ever stores true; nothing in this class clears the flag.
     */
    public void putInitializedFromCSV() {
        sharedPreferences.edit()
                .putBoolean(PREF_INITIALIZED_FROM_CSV, true)
                .apply()
        ;
    }

    public long getDateShopListUpdatedLotto() {
        return sharedPreferences.getLong(PREF_DATE_SHOP_LIST_UPDATED_LOTTO, DEF_VALUE);
    }

    public void putDateShopListUpdatedLotto(long timeInMillis) {
        sharedPreferences
                .edit()
                .putLong(PREF_DATE_SHOP_LIST_UPDATED_LOTTO, timeInMillis)
                .apply();
    }

    /**
     * Parses with the default locale and time zone, so an eight-digit day becomes local midnight
     * of that day in millis. On ParseException only a log line is written and the stored time is
     * kept.
     */
    public void putDateShopListUpdatedLotto(String dateStr) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
            Date tDate = sdf.parse(dateStr);
            putDateShopListUpdatedLotto(tDate.getTime());
        } catch (ParseException pe) {
            Log.e(TAG, "예외발생:putDateShopListUpdatedLotto...");
        }
    }

    /**
     * Stores the current instant, not midnight, so this can differ from what the yyyyMMdd overload
     * stores for the same day.
     */
    public void putDateShopListUpdatedLottoNow() {
        putDateShopListUpdatedLotto(System.currentTimeMillis());
    }

    public long getDateShopListUpdatedAnnuity() {
        return sharedPreferences.getLong(PREF_DATE_SHOP_LIST_UPDATED_ANNUITY, DEF_VALUE);
    }

    /**
     * Uses the same parsing and failure handling as the lotto overload, but writes the annuity
     * key.
     */
    public void putDateShopListUpdatedAnnuity(String dateStr) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
            Date tDate = sdf.parse(dateStr);
            putDateShopListUpdatedAnnuity(tDate.getTime());
        } catch (ParseException pe) {
            Log.e(TAG, "예외발생:putDateShopListUpdatedAnnuity...");
        }
    }

    public void putDateShopListUpdatedAnnuity(long timeInMillis) {
        sharedPreferences
                .edit()
                .putLong(PREF_DATE_SHOP_LIST_UPDATED_ANNUITY, timeInMillis)
                .apply();
    }

    public void putDateShopListUpdatedAnnuityNow() {
        putDateShopListUpdatedAnnuity(System.currentTimeMillis());
    }
}
