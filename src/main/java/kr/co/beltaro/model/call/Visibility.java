/*
 * SHOW or HIDE parsed by exact name; any other value, or null, gives null.
 */
package kr.co.beltaro.model.call;

public enum Visibility {
    SHOW,
    HIDE;

    public static Visibility fromString(String value) {
        for(Visibility e : Visibility.values()) {
            if( e.toString().equals(value)) {
                return e;
            }
        }
        return null;
    }
}
