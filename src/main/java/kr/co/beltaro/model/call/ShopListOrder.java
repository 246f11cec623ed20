/*
 * Sort order choices for the shop list, parsed from strings with NO_ORDER as the fallback.
 */
package kr.co.beltaro.model.call;

import kr.co.beltaro.util.StringUtils;

public enum ShopListOrder {

    /** 정렬 순서 없음 */
    NO_ORDER,
    /** 이름순 */
    BY_NAME,
    /** 거리순 */
    BY_DISTANCE;

    /**
     * Unlike the null-returning parsers beside it, this never returns null: null, empty or
     * unmatched input gives NO_ORDER.
     */
    public static ShopListOrder fromString(String value) {

        if( StringUtils.isEmpty(value) ) {
            return NO_ORDER;
        }

        for(ShopListOrder e : ShopListOrder.values()) {
            if( e.toString().equals(value)) {
                return e;
            }
        }
        return NO_ORDER;
    }

}
