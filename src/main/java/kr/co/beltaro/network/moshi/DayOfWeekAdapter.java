/*
 * Moshi adapter for @DayOfWeekQualifier fields: it maps strings to DayOfWeek through fromString
 * and writes them back with toString, and null stays null.
 */
package kr.co.beltaro.network.moshi;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import kr.co.beltaro.model.DayOfWeek;

public class DayOfWeekAdapter {
	
	@FromJson
	@DayOfWeekQualifier
	public DayOfWeek fromJson(String value) {
		return DayOfWeek.fromString(value);
	}
	
	@ToJson
	public String toJson(@DayOfWeekQualifier DayOfWeek dayOfWeek) {
		return dayOfWeek == null ? null : dayOfWeek.toString();
	}
}
