package kr.co.beltaro.model.response;

import com.squareup.moshi.Json;

import java.util.List;

import kr.co.beltaro.exceptions.InvalidModelException;
import kr.co.beltaro.model.ShopLotto;

/**
 * Model class of response (shop list of lotto).
 */
public class ResponseShopListLotto extends BaseResponse {

    /** shop list of lotto */
    @Json(name = "list")
    private List<ShopLotto> shopListLotto;
    /** the count of total shop. */
    @Json(name = "totCnt")
    private int totalCount;

    /**
     * Returns the value of shopListLotto
     * @return the shopListLotto
     */
    public List<ShopLotto> getShopListLotto() {
        return shopListLotto;
    }

    /**
     * Returns the totalCount
     * @return the totalCount
     */
    public int getTotalCount() {
        return totalCount;
    }

    @Override
    public void validate() throws InvalidModelException {


        // totCnt is 0 when absent, so only negative values fail. An empty list with a count of 0
        // is valid.
        if( this.totalCount < 0 ) {
            throw new InvalidModelException("totCnt is under zero.");
        }

        // A missing list fails here, so after validation getShopListLotto is not null.
        if( this.shopListLotto == null ) {
            throw new InvalidModelException("list is null.");
        }

    }
}
