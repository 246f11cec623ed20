package kr.co.beltaro.network.moshi;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import kr.co.beltaro.util.StringUtils;

/**
 * Boolean 변수
 * API 수신 값을 Boolean value 로 변환 (Y, y => true)
 * API 송신 값으로 변환 (true => Y, false => N)
 */
public class BooleanYNAdapter {
	
	@FromJson
	@BooleanYNQualifier
	public boolean fromJson(String value) {
		// Null reads as empty, so a missing value gives false; "y" and "Y" both give true.
		return "Y".equals(StringUtils.emptyIfNull(value).toUpperCase());
	}
	
	@ToJson
	public String toJson(@BooleanYNQualifier boolean value) {
		return value ? "Y" : "N";
	}
}
