/*
 * Marks boolean fields whose JSON holds true or false as text, so BooleanAdapter handles them.
 */
package kr.co.beltaro.network.moshi;

import com.squareup.moshi.JsonQualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@JsonQualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface BooleanQualifier {
}
