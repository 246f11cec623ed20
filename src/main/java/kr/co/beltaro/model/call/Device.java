package kr.co.beltaro.model.call;

import android.os.Build;

import com.squareup.moshi.Json;

/**
 * This class is device information for API call.
 */
public class Device {

    @Json(name = "model")
    String model = Build.MODEL;

    /**
     * osName is a fixed string. model and osVersion are read from Build when the object is
     * created.
     */
    @Json(name = "osName")
    String osName = "ANDROID";

    @Json(name = "osVersion")
    String osVersion = Build.VERSION.RELEASE;

}
