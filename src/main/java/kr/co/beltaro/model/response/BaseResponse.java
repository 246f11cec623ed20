package kr.co.beltaro.model.response;

import com.squareup.moshi.Json;

import kr.co.beltaro.model.Validate;
import kr.co.beltaro.network.moshi.ResponseResultQualifier;

/**
 * This model class is base class for all response of server side.
 */
public abstract class BaseResponse implements Validate {

    @Json(name = "result")
    @ResponseResultQualifier
    Result result;

    /**
     * If the return value of server is OK then return true.
     * @return if true is successful
     */
    public boolean isResultOK() {
        // Anything other than OK counts as failure, including a missing result that leaves the
        // field null.
        return result == Result.OK;
    }
}
