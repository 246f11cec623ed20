/*
 * Base type for a scanned lottery ticket, built from its raw scanned text and a long key. The text
 * after the first 'v' and one more character is the parameter. Subclasses parse that parameter in
 * their constructors, and getScanResultPage puts it into a result-page URL. validate checks the
 * shared fields, and subclasses extend it.
 */
package kr.co.beltaro.model;

import android.net.Uri;
import android.util.Log;

import kr.co.beltaro.BuildConfig;
import kr.co.beltaro.exceptions.InvalidModelException;
import kr.co.beltaro.util.StringUtils;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter @Setter @EqualsAndHashCode @ToString
public abstract class Lottery implements Validate {
    private static final String TAG = "Lottery";

    private long primaryKey;
    private String origin;
    private ScannedTime scannedTime;

    /** 회차 */
    private int time;


    public Lottery(String origin, long pk) {
        this.primaryKey = pk;
        this.origin = origin;
        // ScannedTime is built from the same key value.
        this.scannedTime = new ScannedTime(pk);
    }

    public abstract LotteryType getLotteryType();

    //<editor-fold desc="Getter">
    public int getTime() {
        return time;
    }
    public String getTimeString() {
        return String.valueOf(time);
    }

    /**
     * Non-numeric text throws NumberFormatException up to the caller.
     */
    void setTimeString(String timeString) {
        setTime(Integer.valueOf(timeString));
    }

    public String getOriginParameter() {
        // Example: origin "x?v=1234" gives "1234". With no 'v', indexOf is -1 and the result is
        // the origin minus its first character.
        int index = origin.indexOf('v');
        return origin.substring(index + 2);
    }

    public String getScanResultPage(String oauthToken) {
        try {
            // Builds HOST/mappQr.do with v set to the parameter, method=winQr and the token, where
            // an absent token goes in as an empty string. Any failure is logged and null is
            // returned.
            return Uri.parse(BuildConfig.HOST).buildUpon()
                    .appendPath("mappQr.do")
                    .appendQueryParameter("v", getOriginParameter())
                    .appendQueryParameter("method", "winQr")
                    .appendQueryParameter("access_token", StringUtils.emptyIfNull(oauthToken))
                    .build()
                    .toString();
        }
        catch (IllegalArgumentException e) {
            Log.e(TAG, "Invalid argument: " + e.getMessage());
            return null;
        } catch (NullPointerException e) {
            Log.e(TAG, "Null value encountered: " + e.getMessage());
            return null;
        } catch (Exception e) {
            Log.e(TAG, "Unexpected error: " + e.getMessage());
            return null;
        }
    }

    /**
     * Builds the same URL as getScanResultPage, plus m=speetto.
     */
    public String getScanResultPageForSpeetto(String oauthToken) {
        try {
            return Uri.parse(BuildConfig.HOST).buildUpon()
                    .appendPath("mappQr.do")
                    .appendQueryParameter("v", getOriginParameter())
                    .appendQueryParameter("m", "speetto")
                    .appendQueryParameter("method", "winQr")
                    .appendQueryParameter("access_token", StringUtils.emptyIfNull(oauthToken))
                    .build()
                    .toString();
        }
        catch (Exception e) {
            Log.e("err", "예외발생:getScanResultPage...");
        }
        return null;
    }
    //</editor-fold>

    @Override
    public void validate() throws InvalidModelException {
        if (StringUtils.isEmpty(origin)) {
            throw new InvalidModelException("origin is empty.");
        }
        // Zero means no round was parsed from the text.
        if (time == 0) {
            throw new InvalidModelException("time is 0.");
        }
        if (scannedTime == null) {
            throw new InvalidModelException("scannedTime is null.");
        }
        scannedTime.validate();
    }
}
