package kr.co.beltaro.model.response;

import android.content.Context;
import android.util.Log;

import com.squareup.moshi.Json;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import kr.co.beltaro.exceptions.InvalidModelException;
import kr.co.beltaro.util.AppUtils;
import kr.co.beltaro.util.StringUtils;

/**
 * Model class of maintenance module response.
 * <ul>
 * <li>if value of isAppironStop is "true", appiron is off.</li>
 * <li>aver and fupdate decide a forced update.</li>
 * <li>start/end time decide the maintenance period.</li>
 * </ul>
 */
public class ResponseMaintenance extends BaseResponse {

    /** format pattern of date fields. */
    public static final String DATE_FORMAT = "yyyyMMddHHmmss";

    /** version to update. */
    @Json(name = "aver")
    private String aver = null;

    /** flag of force update */
    @Json(name = "fupdate")
    private String fupdate = "false";

    /** message of maintenance */
    @Json(name = "message")
    private String message;

    /** start time of maintenance(format is yyyyMMddHHmmss) */
    @Json(name = "start_date")
    private String start;

    /** end time of maintenance(format is yyyyMMddHHmmss) */
    @Json(name = "end_date")
    private String end;

    /** flag stop appiron     */
    @Json(name = "isAppironStop")
    private String isAppironStop = "false";

    /**
     * Marked transient so the JSON adapter skips it. SimpleDateFormat is not thread-safe, and this
     * one instance is shared by both date getters.
     */
    private transient SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
    /**
     * These cached dates stay null until a parse succeeds.
     */
    private transient Date dateStart;
    private transient Date dateEnd;

    /**
     * Returns the version of application to update.
     * @return the version of application to update.
     */
    public String getAver() {
        return aver;
    }

    /**
     * Get the date of end maintenance.
     * @return date of end maintenance.
     */
    public Date getDateEnd() {

        if( dateEnd == null) {
            try {
                // Expects 14 digits matching DATE_FORMAT, with hours from 0 to 23. A failed parse
                // leaves dateEnd null, so every later call parses again.
                dateEnd = dateFormat.parse(this.end);
            } catch (ParseException | NullPointerException e) {
                Log.e("err", "예외발생:getDateEnd...");
            }
        }

        return dateEnd;
    }

    /**
     * This returns the shared formatter. Changing its pattern or time zone changes later parses of
     * start and end.
     */
    public SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    /**
     * Get the date of start maintenance.
     * @return date of start maintenance.
     */
    public Date getDateStart() {

        if( dateStart == null) {
            try {
                // Same caching and retry rule as getDateEnd.
                dateStart = dateFormat.parse(this.start);
            } catch (ParseException | NullPointerException e) {
                Log.e("err", "예외발생:getDateStart...");
            }
        }

        return dateStart;
    }

    /**
     * Get the end time of maintenance.
     * @return end time of maintenance as string.
     */
    public String getEnd() {
        return this.end;
    }

    /**
     * Returns the fupdate
     * @return the fupdate
     */
    public String getFupdate() {
        return fupdate;
    }

    public String getIsAppironStop() {
        return isAppironStop;
    }

    /**
     * Return the message of maintenance mode.
     * @return the message of maintenance.
     */
    public String getMessage() {
        return message;
    }

    /**
     * Get the start time of maintenance.
     * @return start time of maintenance as string.
     */
    public String getStart() {
        return this.start;
    }

    /**
     * Check the mandatory update.
     * @return true, if it is force update
     */
    public boolean isAppForceUpdate(Context context) {

        // aver and fupdate are checked for null first because compareVersions would fail on null.
        // A version part that is not numeric, such as "1.2a", throws NumberFormatException.
        // fupdate must be exactly "true".
        return  (null != aver) && (null != fupdate)
                && (compareVersions(aver, AppUtils.getApplicationVersion(context)) > 0) && ("true".equals(fupdate));
    }

    public boolean isAppironOn() {
        // Appiron stays on unless the flag is exactly "true". Null, "TRUE" or any other value
        // keeps it on.
        return !("true".equals(isAppironStop));
    }

    /**
     * If current time is time of maintenance return true. otherwise return false.
     * if start or end date is unavailable, returns true.
     * @return if current time is during time of maintenance, return true.
     */
    public boolean isNowMaintenance() {

        // This starts as true, so a missing or unparsable date counts as being in maintenance.
        boolean maintenance = true;

        Date startDate = getDateStart();
        Date endDate = getDateEnd();

        if (startDate != null && endDate != null) {
            Calendar now = new GregorianCalendar();
            Calendar start = new GregorianCalendar();
            Calendar end = new GregorianCalendar();

            // 시작시간과 현재시간, 종료시간 비교
            start.setTime(startDate);
            end.setTime(endDate);

            // Both bounds are exclusive, so the exact start or end moment is not maintenance. The
            // device clock and default time zone are used.
            maintenance = now.after(start) && now.before(end);
        }

        return maintenance;
    }

    @Override
    public void validate() throws InvalidModelException {

        // Only emptiness is checked here, not the format. A badly formatted date passes validation
        // and later makes isNowMaintenance return true.
        if( StringUtils.isEmpty(this.start)) {
            throw new InvalidModelException("Start time of maintenance is empty.");
        }

        if( StringUtils.isEmpty(this.end)) {
            throw new InvalidModelException("End time of maintenance is empty.");
        }

    }

    /**
     * compare version such as A.B.C
     * @param version version to compare with it.
     * @param baseVersion base version.
     * @return a positive value if given version is newer than base version,
     *          a negative value if given version is older than base version,
     *          0 if given version is same with base version.
     */
    public static int compareVersions(String version, String baseVersion) {

        // ex) 1.0.0 --> string[3] = { "1", "0", "0"}
        String versionTokens[] = version.split("\\.");
        // The dot is escaped because split takes a regular expression.
        String baseVersionTokens[] = baseVersion.split("\\.");

        // The shorter version is padded with zeros, so "1.2" equals "1.2.0".
        int maxVersionLength = Math.max(versionTokens.length, baseVersionTokens.length);

        for(int index = 0 ; index < maxVersionLength; index++) {

            // Parts are compared as numbers, so "1.10" is newer than "1.9", unlike plain string
            // comparison.
            Integer tokenA = index < versionTokens.length ? Integer.parseInt(versionTokens[index]) : 0;
            Integer tokenB = index < baseVersionTokens.length ? Integer.parseInt(baseVersionTokens[index]) : 0;

            // Only the sign of the result matters. The first part that differs decides.
            int compared = tokenA.compareTo(tokenB);
            if(compared != 0) {
                return compared;
            }
        }

        return 0;
    }
}
