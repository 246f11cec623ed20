package kr.co.beltaro.model.response;

import com.squareup.moshi.Json;

import java.util.List;

import kr.co.beltaro.exceptions.InvalidModelException;
import kr.co.beltaro.model.ShopAnnuity;

/**
 * Model class of response (shop list of annuity).
 */
public class ResponseShopListAnnuity extends BaseResponse {

    /** shop list of annuity */
    @Json(name = "list")
    private List<ShopAnnuity> shopListAnnuity;
    /** the count of total shop. */
    @Json(name = "totCnt")
    private int totalCount;

    /**
     * Returns the value of shopListAnnuity
     * @return the shopListAnnuity
     */
    public List<ShopAnnuity> getShopListAnnuity() {
        return shopListAnnuity;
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

        // A missing list fails here, so after validation getShopListAnnuity is not null.
        if( this.shopListAnnuity == null ) {
            throw new InvalidModelException("list is null.");
        }

    }
}
