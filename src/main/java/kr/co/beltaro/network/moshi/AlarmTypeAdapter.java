/*
 * Moshi adapter for @AlarmTypeQualifier fields: it reads a JSON string into AlarmType through
 * fromString and writes it back with toString, and a null value is written as null.
 */
package kr.co.beltaro.network.moshi;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import kr.co.beltaro.model.call.AlarmType;

/**
 * 알람 유형 매핑 String to Enum
 */
public class AlarmTypeAdapter {
	
	@FromJson
	@AlarmTypeQualifier
	public AlarmType fromJson(String value) {
		return AlarmType.fromString(value);
	}
	
	@ToJson
	public String toJson(@AlarmTypeQualifier AlarmType value) {
		return value == null ? null : value.toString();
	}
}
