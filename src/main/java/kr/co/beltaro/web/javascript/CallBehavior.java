/*
 * Maps the numeric code a page sends to the ICall class that CallMaker deserializes for it. Codes
 * are grouped by hundreds: 100s for preferences, 200s for progress and dialogs, 300s for pages and
 * cache, 400s for device features and 500s for location and shops. Both fromCode overloads fall
 * back to UNKNOWN, whose class is null.
 */
package kr.co.beltaro.web.javascript;

import android.util.Log;

import kr.co.beltaro.web.javascript.call.CallClearCache;
import kr.co.beltaro.web.javascript.call.CallClosePage;
import kr.co.beltaro.web.javascript.call.CallDeviceInfo;
import kr.co.beltaro.web.javascript.call.CallDialUp;
import kr.co.beltaro.web.javascript.call.CallDialog;
import kr.co.beltaro.web.javascript.call.CallGetDeviceLocation;
import kr.co.beltaro.web.javascript.call.CallGetShopListByArea;
import kr.co.beltaro.web.javascript.call.CallGetShopListByProvince;
import kr.co.beltaro.web.javascript.call.CallGetValue;
import kr.co.beltaro.web.javascript.call.CallOpenPage;
import kr.co.beltaro.web.javascript.call.CallOpenQrScanner;
import kr.co.beltaro.web.javascript.call.CallProgress;
import kr.co.beltaro.web.javascript.call.CallPutValue;
import kr.co.beltaro.web.javascript.call.CallSetAlarm;
import kr.co.beltaro.web.javascript.call.CallSettings;

public enum CallBehavior {

    /**
     * Also the value that fromCode returns for any unmatched or unparsable code.
     */
    UNKNOWN ( 0, null),
    PUT_PREFERENCE( 100, CallPutValue.class ),
    GET_PREFERENCE( 101,  CallGetValue.class ),
    PROGRESS( 200, CallProgress.class ),
    DIALOG( 201, CallDialog.class ),
    OPEN_PAGE( 300, CallOpenPage.class ),
    CLOSE_PAGE( 301, CallClosePage.class ),
    CLEAR_CACHE( 302, CallClearCache.class ),
    GET_DEVICE_INFO( 400, CallDeviceInfo.class ),
    OPEN_QR_SCANNER( 401, CallOpenQrScanner.class ),
    SET_ALARM( 402, CallSetAlarm.class ),
    DIAL_UP( 403, CallDialUp.class ),
    OPEN_SETTING(404, CallSettings.class),
    GET_DEVICE_LOCATION(500, CallGetDeviceLocation.class ),
    GET_SHOP_LIST_BY_AREA(501, CallGetShopListByArea.class ),
    GET_SHOP_LIST_BY_PROVINCE(502, CallGetShopListByProvince.class );


    private int code;
    /**
     * Raw Class holding the ICall implementation that CallMaker hands to Moshi as the target type.
     */
    private Class clazz;

    CallBehavior(int code, Class<?> clazz ){
        this.code = code;
        this.clazz = clazz;
    }

    /**
     * "201" parses to 201 and returns DIALOG. Null, "abc" and " 201" throw NumberFormatException
     * because valueOf does not trim, and all of them return UNKNOWN.
     */
    public static CallBehavior fromCode(String code){

        Integer val = 0;

        try {
            val = Integer.valueOf(code);

        } catch ( NullPointerException |  NumberFormatException ne  ){
            Log.e( "err", "예외발생:CallBehavior..." );
            return UNKNOWN;
        }

        return fromCode( val );

    }

    /**
     * Linear scan over values(). All sixteen codes are distinct, so the first match is the only
     * one, and code 0 returns UNKNOWN itself.
     */
    public static CallBehavior fromCode(int code){

        for( CallBehavior cb : CallBehavior.values() )
            if( cb.toCode() == code )
                return cb;

        // For example, 999 matches no constant.
        return UNKNOWN;
    }

    public Class getClazz(){
        return this.clazz;
    }

    public int toCode(){
        return this.code;
    }

}
