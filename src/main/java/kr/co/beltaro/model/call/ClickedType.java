/*
 * Button result parsed by exact, case-sensitive name; unmatched or null input returns null.
 */
package kr.co.beltaro.model.call;

public enum ClickedType {
    OK,
    CANCEL;

    public static ClickedType fromString(String value) {
        for(ClickedType e : ClickedType.values()) {
            if( e.toString().equals(value)) {
                return e;
            }
        }
        return null;
    }
}
