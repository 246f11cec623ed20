package kr.co.beltaro.model.event;

import kr.co.beltaro.web.javascript.ICall;

/**
 * This event is posted when processing of call is finished.
 */
public class CallCompleteEvent {

    /**
     * Holds the finished call as it was passed in. There is no setter.
     */
    ICall call;

    public CallCompleteEvent(ICall call) {
        this.call = call;
    }

    public ICall getCall() {
        return call;
    }

}
