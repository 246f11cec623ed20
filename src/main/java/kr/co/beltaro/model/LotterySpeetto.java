/*
 * Builds a Speetto ticket from a scanned origin: the constructor hands the origin and scan time to
 * Lottery, then configure cuts fixed-position fields out of getOriginParameter. A parse failure is
 * logged and swallowed in the constructor, so the object is always created, and only the fields
 * set before the failure hold values. checkLottoTypeCode02 and getLottoTypeCode read the type code
 * cut there.
 */
package kr.co.beltaro.model;

import android.util.Log;

import kr.co.beltaro.exceptions.InvalidModelException;

public class LotterySpeetto extends Lottery {

    private static final String TAG = "LotterySpeetto";

    private String lottoTypeCode;
    private int[] numberArray;
    private int sector;

    public static final int NUMBER_LENGTH = 6;

    public LotterySpeetto(final String origin, final long scannedTimeMillis) {
        super(origin, scannedTimeMillis);


        Log.e("origin", origin);
        Log.e("scannedTimeMillis", new Long(scannedTimeMillis).toString());

        // Any exception from configure, including InvalidModelException, stops here, so a bad
        // origin never fails construction.
        try {
            configure();
        } catch (Exception e) {
            Log.e("err","예외발생:LotterySpeetto...");
        }

    }

    private void configure() throws Exception {

        final String data = getOriginParameter();

        try {
            // fields are cut from fixed positions; a short parameter fails here
            lottoTypeCode = data.substring(1, 3);
            String rawString = data.substring(3, 7);
            setTimeString(rawString);
            String numString = data.substring(7, 14);
            String numSell = data.substring(14, 18);
            String number = data.substring(18, 30);
            // Example: a parameter of exactly 30 characters gives an empty string here. One of 29
            // characters already fails at the substring before, after the type code and time
            // string have been set.
            String numTotalSum = data.substring(30);
        } catch (final Exception e) {

            Log.e(TAG,"예외발생:configure... data"+data);
            Log.e(TAG,"예외발생:configure... invalid data parameter.");

            throw new InvalidModelException("invalid data parameter.");
        }


    }

    /**
     * Throws NullPointerException when configure failed before cutting the type code, for instance
     * on a parameter shorter than 3 characters.
     */
    public boolean checkLottoTypeCode02() {

        if (lottoTypeCode.equals("02")) {
            return true;
        }

        return false;

    }



    /**
     * Matches only other LotterySpeetto instances whose getPrimaryKey result compares == to this
     * one.
     */
    @Override
    public boolean equals(final Object obj) {

        if (obj instanceof LotterySpeetto && getPrimaryKey() == ((LotterySpeetto) obj).getPrimaryKey()) {
            return true;
        }

        return false;
    }


    @Override
    public LotteryType getLotteryType() {
        return LotteryType.SPEETTO;
    }

    public String getLottoTypeCode() {
        return lottoTypeCode;
    }

    public int[] getNumberArray() {
        return numberArray;
    }

    /**
     * index must lie within numberArray.
     */
    public String getNumberString(final int index) {

        return String.valueOf(numberArray[index]);
    }

    public int getSector() {

        return sector;
    }

    public String getSectorNumberString() {

        return String.valueOf(sector);
    }

    @Override
    public void validate() throws InvalidModelException {
        super.validate();
    }
}
