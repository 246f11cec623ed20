/*
 * Selects DayOfWeekAdapter for a DayOfWeek field and is kept at runtime so Moshi can see it.
 */
package kr.co.beltaro.network.moshi;

import com.squareup.moshi.JsonQualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@JsonQualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface DayOfWeekQualifier {
}
