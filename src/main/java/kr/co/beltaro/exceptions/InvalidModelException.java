/*
 * Checked base exception for model failures; its five constructors mirror those of Exception and
 * forward their arguments unchanged, and InvalidJavascriptCallbackException narrows it further.
 */
package kr.co.beltaro.exceptions;

/**
 * Mvp의 모델에서 문제가 생겼을 경우
 */
public class InvalidModelException extends Exception {
    public InvalidModelException() {
        super();
    }

    public InvalidModelException(final String message) {
        super(message);
    }

    public InvalidModelException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public InvalidModelException(final String message, final Throwable cause, final boolean enableSuppression, final boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    public InvalidModelException(final Throwable cause) {
        super(cause);
    }
}
