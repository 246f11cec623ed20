/*
 * Realm-stored alarm setting keyed by its alarm type string. newInstance copies a CallSetAlarm
 * request into it, storing the type and day enums as their toString text. The two *Enum getters
 * turn those strings back into enums through fromString.
 */
package kr.co.beltaro.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import kr.co.beltaro.model.call.AlarmType;
import kr.co.beltaro.web.javascript.call.CallSetAlarm;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode
@ToString
public class Alarm extends RealmObject {
    /**
     * Equals the name of the primary-key field below.
     */
    public static final String ALARM_TYPE = "alarmType";

    /**
     * Because this is the primary key, at most one stored alarm exists per type string.
     */
    @PrimaryKey
    private String alarmType;

    private boolean active;

    private String dayOfWeek;

    private int hour;
    private int minute;

    private String message;

    public Alarm() {
    }

    public Alarm(String alarmType, boolean active, String dayOfWeek, int hour, int minute, String message) {
        this.alarmType = alarmType;
        this.active = active;
        this.dayOfWeek = dayOfWeek;
        this.hour = hour;
        this.minute = minute;
        this.message = message;
    }

    public static Alarm newInstance(CallSetAlarm callSetAlarm) {
        Alarm alarm = new Alarm();
        alarm.setAlarmType(callSetAlarm.getAlarmType().toString());
        alarm.setActive(callSetAlarm.isActive());
        alarm.setDayOfWeek(callSetAlarm.getDayOfWeek().toString());
        alarm.setHour(callSetAlarm.getHour());
        alarm.setMinute(callSetAlarm.getMinute());
        alarm.setMessage(callSetAlarm.getMessage());
        return alarm;
    }

    public AlarmType getAlarmTypeEnum() {
        return AlarmType.fromString(getAlarmType());
    }

    /**
     * Unset or unmatched text yields DayOfWeek.UNKNOWN rather than null.
     */
    public DayOfWeek getDayOfWeekEnum() {
        return DayOfWeek.fromString(getDayOfWeek());
    }
}
