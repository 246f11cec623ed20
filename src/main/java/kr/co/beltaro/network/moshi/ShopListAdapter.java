/*
 * Declares the shape of the shop list JSON: ShopList holds a total count and a list of ShopItem,
 * and @Json binds each field to a short server key. The class supplies only a @ToJson method,
 * which writes a ShopList as the string returned by its toString, or null for null. It has no
 * @FromJson method of its own.
 */
package kr.co.beltaro.network.moshi;

import com.squareup.moshi.Json;
import com.squareup.moshi.ToJson;

import java.util.List;

public class ShopListAdapter {

	static class ShopItem {
		@Json(name = "rId") public String id;
		@Json(name = "sid") public String sid;
		@Json(name = "nm") public String name;
		@Json(name = "bplcDoro") public String roadUnit;
		@Json(name = "blpcdoroDtladres") public String roadDetail;
		@Json(name = "zip") public String zip;
		@Json(name = "tel") public String tel;
		@Json(name = "loc1") public String city;
		@Json(name = "loc2") public String province;
		@Json(name = "loc3") public String addressUnit1;
		@Json(name = "loc4") public String addressUnit2;
		@Json(name = "dtlAdr") public String addressDetail;
		@Json(name = "aTag") public String tagA;
		@Json(name = "lTag") public String tagL;
		@Json(name = "sTag") public String tagS;
		@Json(name = "sellerType") public String sellerType;
		@Json(name = "closedYn") public boolean closed;
		@Json(name = "rSts") public String rSts;
		@Json(name = "w1Cnt") public String winCountPlace1;
		@Json(name = "w2Cnt") public String winCountPlace2;
		@Json(name = "totCnt") public String totalCount;
		@Json(name = "uDt") public String updatedDate;
		@Json(name = "lat") public String latitude;
		@Json(name = "lon") public String longitude;
	}

	static class ShopList {
		/**
		 * This field is an int here, while ShopItem keeps its own totCnt as a String.
		 */
		@Json(name = "totCnt") int totalCount;
		@Json(name = "list") List<ShopItem> shopItemList;
	}

	@ToJson
	public String toJson(ShopList value) {
		return value == null ? null : value.toString();
	}
}
