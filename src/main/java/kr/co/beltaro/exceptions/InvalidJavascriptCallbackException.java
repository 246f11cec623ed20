/*
 * Checked exception extending InvalidModelException, so a catch of that type also catches this
 * one; each constructor hands its arguments unchanged to the matching superclass constructor.
 */
package kr.co.beltaro.exceptions;

/**
 * 자바스크립트 콜백함수가 동작하지 않는 경우 발생되는 예외
 */
public class InvalidJavascriptCallbackException extends InvalidModelException {
    public InvalidJavascriptCallbackException() {
        super();
    }

    public InvalidJavascriptCallbackException(String message) {
        super(message);
    }

    public InvalidJavascriptCallbackException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * As with Throwable, false for enableSuppression drops added suppressed exceptions and false
     * for writableStackTrace skips filling the trace.
     */
    public InvalidJavascriptCallbackException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    public InvalidJavascriptCallbackException(Throwable cause) {
        super(cause);
    }
}
