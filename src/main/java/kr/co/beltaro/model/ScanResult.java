/*
 * Persists a scan as its origin string, which is the Realm primary key, and its scan time, and
 * derives a typed Lottery from them on demand. getLotteryType classifies the origin by substring,
 * and getLottery dispatches to the matching typed getter. The lottery field is marked @Ignore, so
 * Realm stores only origin and scannedTimeMillis, and the field is built by the first typed getter
 * call.
 */
package kr.co.beltaro.model;

import android.util.Log;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

import java.security.NoSuchAlgorithmException;

import kr.co.beltaro.exceptions.InvalidModelException;
import kr.co.beltaro.util.StringUtils;

public class ScanResult extends RealmObject implements Validate {

    private static final String TAG = "ScanResult";

    @PrimaryKey
    @Index
    private String origin;
    private long scannedTimeMillis;

    /**
     * Cache shared by the three typed getters. Whichever runs first decides its class, and a later
     * getter for another type fails its cast with ClassCastException.
     */
    @Ignore
    private Lottery lottery;

    public Lottery getLottery() {

        Lottery lottery = null;

        switch (getLotteryType()) {
            case LOTTO:
                lottery = getLotteryLotto();
                break;
            case ANNUITY:
                lottery = getLotteryAnnuity();
                break;
            case SPEETTO:
                lottery = getLotterySpeetto();
                break;
            case UNKNOWN:
            default:
                lottery = null;
                break;
        }

        return lottery;
    }

    public LotteryAnnuity getLotteryAnnuity() {

        if (this.lottery == null) {
            this.lottery = new LotteryAnnuity(origin, scannedTimeMillis);
            Log.d(TAG, "getLotteryAnnuity: " + this.lottery.getScannedTime());
        }
        return (LotteryAnnuity) this.lottery;
    }

    public LotteryLotto getLotteryLotto() {

        if (this.lottery == null) {
            this.lottery = new LotteryLotto(origin, scannedTimeMillis);
            Log.d(TAG, "getLotteryLotto: " + this.lottery.getScannedTime());
        }
        return (LotteryLotto) this.lottery;
    }

    public LotterySpeetto getLotterySpeetto() {

        if (this.lottery == null) {
            this.lottery = new LotterySpeetto(origin, scannedTimeMillis);
            Log.d(TAG, "getLotterySpeetto: " + this.lottery.getScannedTime());
        }

        return (LotterySpeetto) this.lottery;
    }

    public LotteryType getLotteryType() {

        LotteryType lotteryType = null;

        // The checks run in order, so an origin containing both "pd" and "/p/" counts as ANNUITY.
        // Any origin with neither, including an empty one, counts as LOTTO, and a null origin
        // throws NullPointerException.
        if (origin.contains("pd")) {
            lotteryType = LotteryType.ANNUITY;
        } else if (origin.contains("/p/")) {
            lotteryType = LotteryType.SPEETTO;
        } else {
            lotteryType = LotteryType.LOTTO;
        }

        return lotteryType;
    }


    public String getOrigin() {
        return origin;
    }

    public long getScannedTimeMillis() {
        return scannedTimeMillis;
    }

    public void setLottery(Lottery lottery) {
        this.lottery = lottery;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    /**
     * Stamps the current time along with the origin, which satisfies validate's positive-time
     * rule.
     */
    public void setScannedString(String origin) throws NoSuchAlgorithmException {
        this.origin = origin;
        this.scannedTimeMillis = System.currentTimeMillis();
    }

    public void setScannedTimeMillis(long scannedTimeMillis) {
        this.scannedTimeMillis = scannedTimeMillis;
    }

    @Override
    public void validate() throws InvalidModelException {

        if (StringUtils.isEmpty(origin)) {
            throw new InvalidModelException("origin is empty.");
        }

        // A zero or negative time fails, so setScannedTimeMillis must be given a positive value,
        // or setScannedString used instead.
        if (scannedTimeMillis <= 0) {
            throw new InvalidModelException("time is 0 or under 0.");
        }

        return;
    }

}
