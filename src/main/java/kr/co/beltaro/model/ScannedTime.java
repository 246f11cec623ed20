/*
 * Splits a millisecond timestamp into calendar year, month and day using the default time zone;
 * Lombok @Data supplies accessors, equals and hashCode.
 */
package kr.co.beltaro.model;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import kr.co.beltaro.exceptions.InvalidModelException;
import lombok.Data;

@Data
public class ScannedTime implements Validate {

    private long scannedTimeMillis;
    private int year;
    private int month;
    private int day;


    public ScannedTime() {
        this(System.currentTimeMillis());
    }

    public ScannedTime(final long scannedTimeMillis) {

        this.scannedTimeMillis = scannedTimeMillis;
        // The derived fields are computed only here, so a later setScannedTimeMillis leaves year,
        // month and day unchanged.
        configure();
    }

    private void configure() {

        final Date date = new Date(this.scannedTimeMillis);
        final Calendar calendar = GregorianCalendar.getInstance();

        calendar.setTime(date);

        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so a March timestamp stores 2.
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void validate() throws InvalidModelException {

        if (this.scannedTimeMillis == 0) {
            throw new InvalidModelException("scannedTimeMillis 가 0 입니다.");
        }
    }


}
