/*
 * Event holding one success flag from its constructor, exposed through isSuccess.
 */
package kr.co.beltaro.model.event;

public class ShopListUpdatedEvent {
    boolean success;

    public ShopListUpdatedEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
