package kr.co.beltaro.network.moshi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * 수신 데이터 -> 결과코드
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ResponseResultQualifier {
}
