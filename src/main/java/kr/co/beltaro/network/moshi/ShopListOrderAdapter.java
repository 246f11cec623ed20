/*
 * Moshi adapter for the shop search sort parameter: it maps @ShopListOrderQualifier strings to
 * ShopListOrder through fromString and writes them back with toString, and null stays null.
 */
package kr.co.beltaro.network.moshi;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import kr.co.beltaro.model.call.ShopListOrder;

/**
 * 판매점 찾기 -> 정렬 파라미터 매핑 String to Enum
 */
public class ShopListOrderAdapter {

	@FromJson
	@ShopListOrderQualifier
	public ShopListOrder fromJson(String value) {
		return ShopListOrder.fromString(value);
	}
	
	@ToJson
	public String toJson(@ShopListOrderQualifier ShopListOrder value) {
		return value == null ? null : value.toString();
	}
	
}
