/*
 * Value object pairing a year and a month, with equality over both and a string form of each.
 */
package kr.co.beltaro.model;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class HistoryDate {
    int year;
    int month;

    public HistoryDate(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public String getYearString() {
        return String.valueOf(year);
    }

    public String getMonthString() {
        // The month is shown one-based: 0 becomes "1" and 11 becomes "12".
        return String.valueOf(month + 1);
    }
}
