/*
 * Day-of-week enum with an UNKNOWN fallback, parsed from text by exact name match.
 */
package kr.co.beltaro.model;

import kr.co.beltaro.util.StringUtils;

public enum DayOfWeek {
    UNKNOWN,
    SUN,
    MON,
    TUE,
    WED,
    THU,
    FRI,
    SAT,
    ;

    public static DayOfWeek fromString(String dayOfWeekString) {
        if (StringUtils.isEmpty(dayOfWeekString)) {
            return UNKNOWN;
        }

        for (DayOfWeek dayOfWeek : DayOfWeek.values()) {
            // The match is exact and case-sensitive: "MON" gives MON, "mon" gives UNKNOWN.
            if (dayOfWeek.toString().equals(dayOfWeekString)) {
                return dayOfWeek;
            }
        }
        return UNKNOWN;
    }
}
