/*
 * One-method contract: validate() reports an invalid model by throwing InvalidModelException.
 */
package kr.co.beltaro.model;

import kr.co.beltaro.exceptions.InvalidModelException;

public interface Validate {

    void validate() throws InvalidModelException;

}
