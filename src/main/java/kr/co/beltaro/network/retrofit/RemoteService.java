package kr.co.beltaro.network.retrofit;

import kr.co.beltaro.model.response.ResponseBroadcasting;
import kr.co.beltaro.model.response.ResponseCheckResult;
import kr.co.beltaro.model.response.ResponseMaintenance;
import kr.co.beltaro.model.response.ResponsePutToken;
import kr.co.beltaro.model.response.ResponseShopList;
import kr.co.beltaro.model.response.ResponseShopListAnnuity;
import kr.co.beltaro.model.response.ResponseShopListLotto;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Backend API. The paths are relative, so they resolve against the base URL given to Retrofit.
 */
public interface RemoteService {

    /**
     * 서버 점검 시간 및 앱 최신 버전 정보
     */
    @GET("api/maintenance")
    Call<ResponseMaintenance> getMaintenanceTime();

    /**
     * 추첨 방송 시간 정보
     */
    @GET("api/broadcast")
    Call<ResponseBroadcasting> getBroadcastTime();

    /**
     * Second check of a clean AppIron result: the server verifies the result's token.
     */
    @GET("api/integrity")
    Call<ResponseCheckResult> getCheckIntegrityURL(@Query("token") String token);

    /**
     * Registers the new push token in place of the old one.
     */
    @FormUrlEncoded
    @POST("api/token")
    Call<ResponsePutToken> putToken(@Field("oldToken") String oldToken, @Field("newToken") String newToken);

    /**
     * 지역(시도, 구군)별 로또 판매점
     */
    @GET("api/shops/lotto")
    Call<ResponseShopList> getShopListLotto(@Query("sido") String sido, @Query("gugun") String gugun);

    /**
     * 지역(시도, 구군)별 연금복권/스피또 판매점. selling is the selling type's name.
     */
    @GET("api/shops/annuity")
    Call<ResponseShopList> getShopListAnnuity(@Query("sido") String sido, @Query("gugun") String gugun,
                                              @Query("selling") String selling);

    /**
     * 전체 로또 판매점 (판매점 데이터 갱신용)
     */
    @GET("api/shoplist/lotto")
    Call<ResponseShopListLotto> getShopListLottoAll(@Query("round") String round, @Query("count") String count);

    /**
     * 전체 연금복권 판매점 (판매점 데이터 갱신용)
     */
    @GET("api/shoplist/annuity")
    Call<ResponseShopListAnnuity> getShopListAnnuityAll(@Query("min") String min, @Query("max") String max,
                                                        @Query("cnt") String cnt);
}
