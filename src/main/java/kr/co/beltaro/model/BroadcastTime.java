/*
 * Holds a start and an end time read from JSON as text and tells whether the current moment lies
 * between them. Moshi fills start and end from summaryStartDate and summaryEndDate. The date
 * getters parse them lazily with DATE_FORMAT and cache the result, and isNowBroadcasting builds on
 * those getters.
 */
package kr.co.beltaro.model;

import android.util.Log;

import com.squareup.moshi.Json;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import kr.co.beltaro.exceptions.InvalidModelException;
import kr.co.beltaro.util.StringUtils;

public class BroadcastTime implements Validate {
    //<editor-fold desc="Fields">
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Default-locale parser shared by both getters; it is transient, like the cached dates, so
     * Moshi neither reads nor writes it.
     */
    private transient SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());

    @Json(name = "summaryStartDate")
    private String start;

    @Json(name = "summaryEndDate")
    private String end;

    private transient Date dateStart;
    private transient Date dateEnd;
    //</editor-fold>

    //<editor-fold desc="Getter">
    public Date getDateEnd() {
        // The parse result is cached; after a ParseException the field stays null, so the next
        // call tries again.
        if (dateEnd == null) {
            try {
                dateEnd = dateFormat.parse(end);
            } catch (ParseException e) {
                Log.e("err", "예외발생:getDateEnd...");
            }
        }

        return dateEnd;
    }

    public Date getDateStart() {
        if (dateStart == null) {
            try {
                dateStart = dateFormat.parse(start);
            } catch (ParseException e) {
                Log.e("err", "예외발생:getDateStart...");
            }
        }

        return dateStart;
    }
    //</editor-fold>

    //<editor-fold desc="Business logic">
    public boolean isNowBroadcasting() {
        Date dateStart = getDateStart();
        Date dateEnd = getDateEnd();

        // If either string fails to parse, the answer is false.
        if (dateStart != null && dateEnd != null) {
            Calendar now = new GregorianCalendar();
            Calendar start = new GregorianCalendar();
            Calendar end = new GregorianCalendar();

            start.setTime(dateStart);
            end.setTime(dateEnd);

            // Both comparisons are strict, so a moment equal to start or end does not count.
            return now.after(start) && now.before(end);
        }
        return false;
    }

    @Override
    public void validate() throws InvalidModelException {
        // Checks only that both strings are present; it does not try to parse them.
        if (StringUtils.isEmpty(start)) {
            throw new InvalidModelException("Start time of maintenance is empty.");
        }

        if (StringUtils.isEmpty(end)) {
            throw new InvalidModelException("End time of maintenance is empty.");
        }
    }
    //</editor-fold>
}
