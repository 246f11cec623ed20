/*
 * Moshi adapter for the shop search selling type: it reads @ShopSellingTypeQualifier strings into
 * ShopSellingType through fromString and writes them back with toString, and a null value stays
 * null.
 */
package kr.co.beltaro.network.moshi;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import kr.co.beltaro.model.call.ShopSellingType;

/**
 * 판매점 찾기 -> 판매 종류 매핑 String to Enum
 */
public class ShopSellingTypeAdapter {
	@FromJson
	@ShopSellingTypeQualifier
	public ShopSellingType fromJson(String value) {
		return ShopSellingType.fromString(value);
	}
	@ToJson
	public String toJson(@ShopSellingTypeQualifier ShopSellingType sellingType) {
		return sellingType == null ? null : sellingType.toString();
	}
}
