package kr.co.beltaro.model.event;

import kr.co.beltaro.model.Lottery;

/**
 * This event is posted when a lottery scan is finished.
 */
public class NewLotteryScannedEvent {

    /**
     * Holds the scanned lottery as it was passed in, which may be null.
     */
    Lottery lottery;

    public NewLotteryScannedEvent(Lottery lottery) {
        this.lottery = lottery;
    }

    public Lottery getLottery() {
        return lottery;
    }
}
