/*
 * Reads @BooleanQualifier strings with Boolean.valueOf, so only "true" in any letter case gives
 * true, and null or any other text gives false.
 */
package kr.co.beltaro.network.moshi;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

public class BooleanAdapter {
	
	@FromJson
	@BooleanQualifier
	public boolean fromJson(String value) {
		return Boolean.valueOf(value);
	}
	
	@ToJson
	public String toJson(@BooleanQualifier boolean value) {
		return Boolean.toString(value);
	}
}
