/*
 * Dialog kinds; fromString needs the exact, case-sensitive constant name and returns null
 * otherwise, including for null.
 */
package kr.co.beltaro.model.call;

public enum DialogType {
    ALERT,
    CONFIRM,
    NETWORK_ERROR;

    public static DialogType fromString(String value) {
        for(DialogType e : DialogType.values()) {
            if( e.toString().equals(value)) {
                return e;
            }
        }
        return null;
    }
}
