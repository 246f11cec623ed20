/*
 * Response with only the inherited result; validate accepts everything, so check isResultOK.
 */
package kr.co.beltaro.model.response;

import kr.co.beltaro.exceptions.InvalidModelException;

public class ResponsePutToken extends BaseResponse {
    @Override
    public void validate() throws InvalidModelException {
        /** do nothing */
    }
}
