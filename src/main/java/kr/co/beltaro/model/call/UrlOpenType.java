package kr.co.beltaro.model.call;

public enum UrlOpenType {

    /** in the application */
    INTERNAL,
    /** in the external app. */
    EXTERNAL,
    /** in the popup */
    POPUP;

    /**
     * The name match is exact and case-sensitive. Unmatched or null input gives null, so callers
     * must choose their own default.
     */
    public static UrlOpenType fromString(String value) {
        for(UrlOpenType e : UrlOpenType.values()) {
            if( e.toString().equals(value)) {
                return e;
            }
        }
        return null;
    }
}
