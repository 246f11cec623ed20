/*
 * Selects VisibilityAdapter for Visibility fields, and runtime retention lets Moshi find it by
 * reflection.
 */
package kr.co.beltaro.network.moshi;

import com.squareup.moshi.JsonQualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@JsonQualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface VisibilityQualifier {
}
