package kr.co.beltaro.model.event;

/**
 * Whether the Firebase set-up (instance id and token registration) succeeded. message is null on
 * success and the text to show on failure.
 */
public class FirebaseInitializedEvent {
    boolean success;
    String message;

    public FirebaseInitializedEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
