/*
 * Selling types of a shop; fromString needs the exact constant name and returns null on no match.
 */
package kr.co.beltaro.model.call;

public enum ShopSellingType {
    LOTTO,
    PENSION,
    SPEETTO;

    public static ShopSellingType fromString(String value) {
        for(ShopSellingType e : ShopSellingType.values()) {
            if( e.toString().equals(value)) {
                return e;
            }
        }
        return null;
    }
}
