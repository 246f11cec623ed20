package kr.co.beltaro.network.moshi;

import com.squareup.moshi.JsonQualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 판매점 찾기 -> 판매 종류 매핑
 */
@JsonQualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ShopSellingTypeQualifier {
}
