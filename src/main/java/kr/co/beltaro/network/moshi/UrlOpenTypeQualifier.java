package kr.co.beltaro.network.moshi;

import com.squareup.moshi.JsonQualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 알람설정 -> 내용 -> URL 수신
 */
@JsonQualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface UrlOpenTypeQualifier {
}
