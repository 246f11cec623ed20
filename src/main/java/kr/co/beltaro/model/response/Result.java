package kr.co.beltaro.model.response;

import kr.co.beltaro.util.StringUtils;

/**
 * This class is enumeration for type safe of code for checking return code.
 */
public enum Result {

    OK("OK"),
    ERROR("ERR");

    private String code;

    /**
     * Constructs and initializes a Result Type as given code
     * @param code the code of type
     */
    Result(String code) {
        this.code = code;
    }

    /**
     * Returns the Result Type from given string.
     * @param value string to convert the Type
     * @return if string is null or empty, Type is ERROR, or code is not found ,Type is ERROR. if find code, it will return the Type
     */
    public static Result fromString(String value) {

        if( StringUtils.isEmpty(value)) {
            return ERROR;
        }

        // Input is uppercased and matched against the codes, not the names. "ok" maps to OK, while
        // "ERROR" matches nothing and reaches the ERROR fallback.
        value = value.toUpperCase();
        for(Result e : Result.values()) {
            if( e.code.equals(value)) {
                return e;
            }
        }

        return ERROR;
    }

    @Override
    public String toString() {
        // This returns the code, so ERROR prints as "ERR". Use name() to get "ERROR".
        return this.code;
    }
}
