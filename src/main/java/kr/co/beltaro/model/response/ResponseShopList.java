/*
 * Maps a shop list JSON reply: a top-level totCnt count and a list of ShopItem entries whose
 * fields are all strings. It does not extend BaseResponse, so it has no result field or validate
 * step, and nothing here checks that list is non-null or that its size matches totCnt.
 */
package kr.co.beltaro.model.response;

import com.squareup.moshi.Json;

import java.util.List;

public class ResponseShopList {

    /**
     * Parsed as an int, whereas the per-item totCnt in ShopItem is kept as a String.
     */
    @Json(name = "totCnt")
    public int totalCount;

    @Json(name = "list")
    public List<ShopItem> shopItemList;


    public static class ShopItem {

        /** 번호 */
        @Json(name = "sid")
        public String sid;

        /** 상호 */
        @Json(name = "nm")
        public String name;

        /** 우편번호 */
        @Json(name = "zip")
        public String zip;

        /** 전화번호 */
        @Json(name = "tel")
        public String tel;

        @Json(name = "loc1")
        public String city;

        @Json(name = "loc2")
        public String province;

        @Json(name = "loc3")
        public String addressUnit1;

        @Json(name = "loc4")
        public String addressUnit2;

        /** 도로명 */
        @Json(name = "bplcDoro")
        public String roadUnit;

        /** 도로상세주소 */
        @Json(name = "bplcDoroDtlAdr")
        public String roadDetail;

        /** 상세주소1 */
        @Json(name = "dtlAdr")
        public String addressDetail;

        @Json(name = "sellerType")
        public String sellerType;

        // 고유번호
        @Json(name = "rId")
        public String id;

        @Json(name = "rSts")
        public String rSts;

        /** 총건수 */
        @Json(name = "totCnt")
        public String totalCount;

        /**
         * Win counts arrive as strings; callers must parse them before arithmetic or comparison.
         */
        @Json(name = "w1Cnt")
        public String winCountPlace1;

        @Json(name = "w2Cnt")
        public String winCountPlace2;

        @Json(name = "wSum")
        public String winCountSum;

        /**
         * The closedYn flag is kept as raw text; nothing here converts it to a boolean.
         */
        @Json(name = "closedYn")
        public String closed;

        /** 위도 */
        @Json(name = "lat")
        public String latitude;

        /** 경도 */
        @Json(name = "lon")
        public String longitude;

        /** 최종 수정 일시 */
        @Json(name = "uDt")
        public String updatedDate;

        @Json(name = "lTag")
        public String tagL;

        @Json(name = "aTag")
        public String tagA;

        @Json(name = "sTag")
        public String tagS;
    }


}
