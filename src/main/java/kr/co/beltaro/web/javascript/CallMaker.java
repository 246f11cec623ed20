/*
 * Turns a page message such as {"code":201,"callback":"fn","data":{...}} into an ICall. The code
 * selects a class through CallBehavior, Moshi fills that class from the data part, and the
 * callback name is stored on the result for the reply.
 */
package kr.co.beltaro.web.javascript;

import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

import kr.co.beltaro.util.StringUtils;

import org.json.JSONObject;

public class CallMaker {

    /** JSON Properties */
    public static final String NAME_CODE = "code";
    public static final String NAME_CALLBACK = "callback";
    public static final String NAME_DATA = "data";

    Moshi moshi;

    public CallMaker(Moshi moshi){
        this.moshi = moshi;
    }

    /**
     * Empty data becomes "{}", so the class is built with its defaults, and lenient mode accepts
     * loosely formed JSON. The cast to T is unchecked.
     */
    private <T extends ICall> T mapping( String strJson, Type type ) throws IOException {

        return (T) moshi.adapter(type).lenient().fromJson(
                StringUtils.isEmpty(strJson) ? "{}" : strJson
        );

    }

    public ICall make(String json ) throws Exception {

        ICall call;
        JSONObject jo = new JSONObject( json );

        // getInt throws JSONException when code is missing or not numeric. optString returns ""
        // for an absent key, which mapping turns into "{}", and returns a nested object as its
        // JSON text.
        int code = jo.getInt( NAME_CODE );
        String strData = jo.optString( NAME_DATA );
        String callbackName = jo.optString( NAME_CALLBACK );
        CallBehavior behavior = CallBehavior.fromCode(code);
        Type classObject = behavior.getClazz();

        call = mapping( strData, classObject );
        call.setCallbackName( callbackName );

        return call;
    }

}
