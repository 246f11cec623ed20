/*
 * An exception that carries an optional integer code and can render itself as JSON along with
 * details of the running app and device. toJsonString builds an object holding the code, a nested
 * device object from buildDeviceInfo, the current time in milliseconds and the message. The device
 * object gathers the package name, app label, formatted version, model, SDK level, OS release and
 * a Settings.Secure value. Of the static string helpers, only decodeString changes its input.
 */
package com.eltenor.appiron.suite.service.exception;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.ai.suite.obf.StringDecoder;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class SuiteServiceException extends Exception {

	/**
	 * Stays 0 when a constructor without a code is used; toJsonString reads 0 as unset.
	 */
	private int errorCode;

	public SuiteServiceException(int errorCode, String errorMessage) {
		super(errorMessage);
		this.errorCode = errorCode;
	}

	public SuiteServiceException(String errorMessage) {
		super(errorMessage);
	}

	public SuiteServiceException(String errorMessage, Throwable cause) {
		super(errorMessage, cause);
	}

	public int getErrorCode() {
		return errorCode;
	}

    // Walks the string from the end, XOR-ing characters alternately with 0x10 and 0x5e
    public static String decodeString(Object contents)
    {
        // A non-String argument fails the cast with ClassCastException, and null fails on
        // length().
        String encoded = (String)contents; char[] chars = new char[encoded.length()];
        // Each pass can fill two slots, because the i-- inside charAt steps to the previous index;
        // for length 3, index 2 uses 0x10, index 1 uses 0x5e and index 0 uses 0x10.
        for (int i = encoded.length()-1; i >= 0; i--)
        {
            chars[i] = (char)(encoded.charAt(i--) ^ 0x10);
            // Leaves the loop when an odd-length string has no character before the one just
            // handled.
            if (i < 0) break;
            chars[i] = (char)(encoded.charAt(i) ^ 0x5e);
        }
        return new String(chars);
    }
	
	// Hidden strings are kept encoded: these return their argument unchanged.
	public static String decode(String encoded) {
		return encoded;
	}

	public static String xorDecode(String encoded) {
		return encoded;
	}

	public static String decodeMessage(String encoded) {
		return encoded;
	}

	/**
	 * Failing to find its own package, or a JSON error, surfaces as a RuntimeException rather than
	 * a checked one.
	 */
	private JSONObject buildDeviceInfo(Context context) {
		JSONObject obj = new JSONObject();
		try {
			obj.put(StringDecoder.decode(""), context.getPackageName());
			PackageManager pm = context.getPackageManager();
			ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), 0);

			String clientinfo = pm.getApplicationLabel(ai).toString();
			obj.put(StringDecoder.decode(""), clientinfo);

			PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);

			// The format string receives versionName first, then versionCode.
			String versionInfo = String.format(StringDecoder.decode(""), info.versionName, info.versionCode);
			obj.put(StringDecoder.decode(""), versionInfo);

			String model = Build.MODEL;
			obj.put(StringDecoder.decode(""), model);

			int sdk = Build.VERSION.SDK_INT;
			obj.put(StringDecoder.decode(""), sdk);

			String osVersion = Build.VERSION.RELEASE;
			obj.put(StringDecoder.decode(""), osVersion);

			// Settings.Secure.getString returns null when the setting is absent.
			String ssaid = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(""));
			obj.put(StringDecoder.decode(""), ssaid);

		} catch (JSONException e) {
			throw new RuntimeException(e);
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException(e);
		}

		return obj;
	}
	
    public String toJsonString(Context context) {
    	
		JSONObject obj = new JSONObject();
		try {
			
		 	// A code of 0, as left by the message-only constructors, is written as -100.
		 	if(errorCode == 0) {

		 		obj.put(StringDecoder.decode(""), -100);
		 	}
		 	else {
		 		obj.put(StringDecoder.decode(""), errorCode);
		 	}

			// Device details are gathered again on every call, so the package lookups and their
			// possible RuntimeException happen here each time.
			obj.put(StringDecoder.decode(""), buildDeviceInfo(context));
			
			Date d = new Date();
			obj.put(StringDecoder.decode(""), d.getTime());
			obj.put(StringDecoder.decode(""), this.getMessage());

		} catch (JSONException e) {
			throw new RuntimeException(e);
		}

		return obj.toString();
    	
    }

}
