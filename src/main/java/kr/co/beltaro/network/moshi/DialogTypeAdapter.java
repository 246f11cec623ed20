/*
 * Moshi adapter for @DialogTypeQualifier fields: it turns a JSON string into DialogType through
 * fromString and back through toString, and null is written as null.
 */
package kr.co.beltaro.network.moshi;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import kr.co.beltaro.model.call.DialogType;

/**
 * 팝업되는 유형 매핑 String to Enum
 */
public class DialogTypeAdapter {
	
	@FromJson
	@DialogTypeQualifier
	public DialogType fromJson(String value) {
		return DialogType.fromString(value);
	}
	
	@ToJson
	public String toJson(@DialogTypeQualifier DialogType value) {
		return value == null ? null : value.toString();
	}
}
