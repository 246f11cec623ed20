package kr.co.beltaro.model.response;

import com.squareup.moshi.Json;

import kr.co.beltaro.exceptions.InvalidModelException;

/**
 * json response from  "lottery result check" module.
 */
public class ResponseCheckResult extends BaseResponse {

    @Json(name = "msg")
    public String msg;

    /**
     * No checks are made, so msg may still be null after validation.
     */
    @Override
    public void validate() throws InvalidModelException {
        // do nothing...
    }
}
