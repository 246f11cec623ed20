/*
 * Moshi adapter for @ResponseResultQualifier values: it turns the result code string into a Result
 * through Result.fromString and turns it back with toString, and null passes through as null.
 */
package kr.co.beltaro.network.moshi;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import kr.co.beltaro.model.response.Result;

/**
 * 수신 데이터 -> 결과코드 String to Enum
 */
public class ResponseResultAdapter {
	
	@FromJson
	@ResponseResultQualifier
	public Result fromJson(String value) {
		return Result.fromString(value);
	}
	
	@ToJson
	public String toJson(@ResponseResultQualifier Result value) {
		return value == null ? null : value.toString();
	}
}
