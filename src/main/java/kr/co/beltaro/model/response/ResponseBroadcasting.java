/*
 * Server response holding the JSON "online" object as a BroadcastTime; validate rejects a response
 * that lacks it.
 */
package kr.co.beltaro.model.response;

import com.squareup.moshi.Json;

import kr.co.beltaro.exceptions.InvalidModelException;
import kr.co.beltaro.model.BroadcastTime;

/**
 * This class is the response of lotto broadcast module.
 */
public class ResponseBroadcasting extends BaseResponse {

    @Json(name = "online")
    BroadcastTime broadcastTime;

    public BroadcastTime getBroadcastTime() {
        return broadcastTime;
    }

    /**
     * Only a null broadcastTime fails here; the inherited result is not checked, so callers still
     * need isResultOK.
     */
    @Override
    public void validate() throws InvalidModelException {

        if( this.broadcastTime == null) {
            throw new InvalidModelException("broadcast time is null.");
        }


    }
}
