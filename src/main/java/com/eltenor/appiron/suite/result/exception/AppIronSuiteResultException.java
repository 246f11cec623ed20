/*
 * Carries a numeric error code and a detail text for result parsing and verification failures. The
 * code-only constructor takes its detail from a static table filled once when the class loads, and
 * falls back to a default text for codes missing from it. The other constructors store the detail
 * as given, and the string-only one leaves the code at 0. getMessage joins a prefix, the code, a
 * separator and the detail, using a default text when the detail is null.
 */
package com.eltenor.appiron.suite.result.exception;

import com.eltenor.appiron.suite.result.info.ModuleInfo;
import com.eltenor.appiron.suite.service.exception.SuiteServiceException;

import java.util.HashMap;
import java.util.Map;

public class AppIronSuiteResultException
extends Exception {
    /**
     * These values match the table keys; AppIronSuiteResult throws 3001 and 2001 as literals.
     */
    public static final int ERROR_CODE_1002 = 1002;
    public static final int ERROR_CODE_5001 = 5001;
    public static final int ERROR_CODE_1007 = 1007;
    public static final int ERROR_CODE_1001 = 1001;
    public static final int ERROR_CODE_1005 = 1005;
    public static final int ERROR_CODE_2001 = 2001;
    public static final int ERROR_CODE_1004 = 1004;
    public static final int ERROR_CODE_1006 = 1006;
    public static final int ERROR_CODE_5002 = 5002;
    public static final int ERROR_CODE_1003 = 1003;
    public static final int ERROR_CODE_4001 = 4001;
    public static final int ERROR_CODE_3001 = 3001;
    /**
     * Filled by the static block before any constructor can run, and only read afterwards.
     */
    private static final Map<Integer, String> messages = new HashMap<Integer, String>();
    private int errorCode;
    private String errorDetail;

    public AppIronSuiteResultException(int errorCode) {
        this.errorCode = errorCode;
        // Resolved once at construction, so the stored detail does not change after the exception
        // is created.
        this.errorDetail = this.lookupMessage(errorCode);
    }

    public AppIronSuiteResultException(int errorCode, String errorDetail) {
        this.errorCode = errorCode;
        this.errorDetail = errorDetail;
    }

    public AppIronSuiteResultException(int errorCode, String errorDetail, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
        this.errorDetail = errorDetail;
    }

    public AppIronSuiteResultException(String errorDetail) {
        // errorCode stays 0, which has no table entry.
        this.errorDetail = errorDetail;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String lookupMessage(int errorCode) {
        // A code with no entry, such as 0, gets the fallback text instead of null.
        if (messages.get(errorCode) == null) {
            return SuiteServiceException.decodeString("");
        }
        return messages.get(errorCode);
    }

    @Override
    public String getMessage() {
        // Inserting at 0 on an empty builder is the same as appending; code 3001 gives prefix,
        // then 3001, then the separator and the detail.
        return new StringBuilder().insert(0, ModuleInfo.decodeString("")).append(this.errorCode).append(SuiteServiceException.decodeString("")).append(this.errorDetail == null ? ModuleInfo.decodeString("") : this.errorDetail).toString();
    }

    static {
        // Every constant declared above gets one entry here.
        messages.put(1001, ModuleInfo.decodeString(""));
        messages.put(1002, SuiteServiceException.decodeString(""));
        messages.put(1003, ModuleInfo.decodeString(""));
        messages.put(1004, SuiteServiceException.decodeString(""));
        messages.put(1005, ModuleInfo.decodeString(""));
        messages.put(1006, SuiteServiceException.decodeString(""));
        messages.put(1007, ModuleInfo.decodeString(""));
        messages.put(2001, SuiteServiceException.decodeString(""));
        messages.put(3001, ModuleInfo.decodeString(""));
        messages.put(4001, SuiteServiceException.decodeString(""));
        messages.put(5001, ModuleInfo.decodeString(""));
        messages.put(5002, SuiteServiceException.decodeString(""));
    }
}
