/*
 * Bundles application details for API calls; Lombok @Data generates getters, setters, equals,
 * hashCode and toString for the six fields.
 */
package kr.co.beltaro.model.call;

import android.content.Context;

import kr.co.beltaro.content.SharedPreferenceManager;
import kr.co.beltaro.util.AppUtils;
import lombok.Data;

/**
 * Information of application for API calls.
 */
@Data
public class App {
    int code;

    String version;

    Boolean debuggable;

    String id;

    String token;

    Boolean liteVer;

    public App(int code, String version, Boolean debuggable, String id, String token, Boolean liteVer) {
        this.code = code;
        this.version = version;
        this.debuggable = debuggable;
        this.id = id;
        this.token = token;
        this.liteVer = liteVer;
    }

    /**
     * Fills every field from the given context. Four values come from AppUtils, and the device id
     * and token come from a SharedPreferenceManager created here, so they reflect stored values at
     * construction time.
     */
    public App(Context context) {
        SharedPreferenceManager preference = new SharedPreferenceManager(context);

        code = AppUtils.getApplicationCode(context);
        version = AppUtils.getApplicationVersion(context);
        debuggable = AppUtils.isDebuggable(context);
        id = preference.getDeviceId();
        token = preference.getDeviceToken();
        liteVer = AppUtils.isLiteVersion();
    }
}
