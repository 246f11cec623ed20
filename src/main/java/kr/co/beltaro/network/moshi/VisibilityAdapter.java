/*
 * Moshi adapter for @VisibilityQualifier fields: it maps strings to Visibility through fromString
 * and writes them back with toString, and null stays null.
 */
package kr.co.beltaro.network.moshi;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import kr.co.beltaro.model.call.Visibility;

public class VisibilityAdapter {
	
	@FromJson
	@VisibilityQualifier
	public Visibility fromJson(String value) {
		return Visibility.fromString(value);
	}
	
	@ToJson
	public String toJson(@VisibilityQualifier Visibility value) {
		return value == null ? null : value.toString();
	}
}
