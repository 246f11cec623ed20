/*
 * Marks boolean fields carried as Y or N text, so BooleanYNAdapter reads and writes them.
 */
package kr.co.beltaro.network.moshi;

import com.squareup.moshi.JsonQualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@JsonQualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface BooleanYNQualifier {
}
