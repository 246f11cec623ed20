/*
 * Event carrying one success flag, set at construction, read via isSuccess.
 */
package kr.co.beltaro.model.event;

public class FirebaseTokenSentEvent {
    boolean success;

    public FirebaseTokenSentEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
