/*
 * Moshi adapter for @UrlOpenTypeQualifier fields: it turns a JSON string into UrlOpenType through
 * fromString and back with toString, and null is written as null.
 */
package kr.co.beltaro.network.moshi;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import kr.co.beltaro.model.call.UrlOpenType;

/**
 * 알람설정 -> 내용 -> URL 수신
 */
public class UrlOpenTypeAdapter {
	
	@FromJson
	@UrlOpenTypeQualifier
	public UrlOpenType fromJson(String value) {
		return UrlOpenType.fromString(value);
	}
	
	@ToJson
	public String toJson(@UrlOpenTypeQualifier UrlOpenType value) {
		return value == null ? null : value.toString();
	}
}
