package kr.co.beltaro.network.moshi;

import com.squareup.moshi.JsonQualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 알람 유형 매핑
 */
@JsonQualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface AlarmTypeQualifier {
}
