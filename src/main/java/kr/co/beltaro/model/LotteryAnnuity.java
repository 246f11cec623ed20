/*
 * Annuity ticket whose constructor parses the scanned parameter into a sector digit, a round, a
 * type code and six single digits. The parameter must split on 's' into exactly two parts.
 * Failures during parsing are only logged and leave fields unset, so validate is what rejects a
 * bad ticket.
 */
package kr.co.beltaro.model;

import android.util.Log;

import kr.co.beltaro.exceptions.InvalidModelException;
import lombok.Getter;

/**
 * 연금복권
 */
@Getter
public class LotteryAnnuity extends Lottery {
    private static final String TAG = "LotteryAnnuity";

    public static final int NUMBER_LENGTH = 6;

    /** 조 */
    private int sector;

    /** 복권 종류 코드 */
    private String lottoTypeCode;

    /** 복권 번호 6자리 */
    private int[] numberArray;



    //<editor-fold desc="Constructor">
    public LotteryAnnuity(String originalQRLottery, long pk) {
        // Exceptions from configure, including NumberFormatException on non-digit text, are logged
        // here and never reach the caller.
        super(originalQRLottery, pk);
        try {
            // 파라미터에 s를 기준으로 배열로 만든다.
            configure();
        }
        catch (IllegalArgumentException e) {
            Log.e(TAG, "Invalid argument during configuration: " + e.getMessage());
        } catch (NullPointerException e) {
            Log.e(TAG, "Null value encountered during configuration: " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Unexpected error during configuration: " + e.getMessage());
        }
    }
    //</editor-fold>

    //<editor-fold desc="Logic">
    private void configure() throws Exception {
        String parameter = getOriginParameter();

        int idx = parameter.length();
        // Example: "120212343s123456" splits into "120212343" and "123456".
        String[] temp = parameter.split( "s" );

        // 배열의 크기가 2 여야 한다 .
        if(temp.length == 2){

            // 앞부분: 마지막 한 자리는 조, 그 앞 네 자리는 회차, 세 번째~네 번째 자리는 복권 종류
            String first = temp[0];

            idx = first.length();

            // With first = "120212343", sector is the last digit, 3. The round is the four digits
            // before it, "1234". The type code, set below, is characters 2 to 3, "02".
            sector = Integer.valueOf(first.substring(idx-1));

            setTimeString(first.substring(idx-5, idx-1));


            // 두번째 문자열 조회
            String winVal = temp[1].trim();
            // 길이가 6 이 되어야 한다.
            if(winVal.length() == NUMBER_LENGTH){
                // 로또타입 가져오고
                lottoTypeCode = first.substring(2, 4);

                // 배열에 추가한다.
                int[] orgNumber = new int[NUMBER_LENGTH];
                // Each character becomes one digit: "123456" gives {1,2,3,4,5,6}.
                for( int k=0 ; k<NUMBER_LENGTH ; k++){
                    orgNumber[k] = Integer.valueOf(String.valueOf(winVal.charAt(k)));
                }
                numberArray = orgNumber;
            }
            else{
                // The exception is thrown and caught on the spot only so it can be logged. Sector
                // and round are already set, but numberArray and lottoTypeCode stay null, so
                // validate fails on numberArray.
                try {
                    throw new InvalidModelException("wrong number length.");
                } catch (Exception e) {
                    Log.e(TAG, "예외발생:configure...");
                }
            }
        }
        else{
            try {
                throw new InvalidModelException("invalid data parameter.");
            } catch (Exception e) {
                Log.e(TAG, "예외발생:configure..." + e.toString());
            }
        }
    }

    public boolean checkLottoTypeCode02() {
        // Compares the type code parsed in configure with "02".
        if(lottoTypeCode.equals("02")) {
            return true;
        }
        else {
            return false;
        }
    }

    public String getSectorNumberString() {
        return String.valueOf(sector);
    }

    public String getNumberString(int position) {
        return String.valueOf(numberArray[position]);
    }
    //</editor-fold>

    @Override
    public boolean equals(Object o) {
        // Equality depends only on the primary key, not on the parsed numbers.
        return o instanceof LotteryAnnuity && getPrimaryKey() == ((LotteryAnnuity) o).getPrimaryKey();
    }

    @Override
    public LotteryType getLotteryType() {
        return LotteryType.ANNUITY;
    }

    @Override
    public void validate() throws InvalidModelException {
        super.validate();

        // A parsed sector digit of 0 is rejected here, as is one that was never parsed.
        if (sector == 0) {
            throw new InvalidModelException("sector is 0.");
        }

        if (numberArray == null) {
            throw new InvalidModelException("numberArray is null.");
        }
    }
}
