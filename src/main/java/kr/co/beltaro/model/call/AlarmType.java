package kr.co.beltaro.model.call;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kr.co.beltaro.util.StringUtils;

/**
 * Types of user alarm(messages).
 * <ul>
 * <li>{@link #NOTI_MY_LOTTERY_WINNING}</li>
 * <li>{@link #NOTI_REGULAR_LOTTERY_STORE}</li>
 * </ul>
 */
public enum AlarmType {

    /** Unknown alarm. for ignoring invalid message from FCM  */
    UNKNOWN,

    /** Alarm that user bought lottery through online. */
    BUY_LOTTO,
    BUY_PENSION,

    /**
     * Alarm when user's lottery prize is announced.
     */
    LOT_LOTTO,
    LOT_PENSION,

    /**
     * Alarm when user's lottery was winning.
     */
    NOTI_MY_LOTTERY_WINNING,

    /**
     * Alarm when regular lottery store won first prize.
     */
    NOTI_REGULAR_LOTTERY_STORE;

    /**
     * Changes string to enumeration value of {@link AlarmType}
     * @param value string value to convert
     * @return if string is empty or doesn't match any value, returns {@link AlarmType#UNKNOWN}
     */
    public static AlarmType fromString(String value) {

        if( StringUtils.isEmpty(value)) {
            return UNKNOWN;
        }

        for(AlarmType e : AlarmType.values()) {
            // The match is exact and case-sensitive against the constant name, so "buy_lotto"
            // gives UNKNOWN.
            if( e.toString().equals(value)) {
                return e;
            }
        }

        return UNKNOWN;
    }

    /**
     * Returns all values except {@link #UNKNOWN}.
     */
    public static List<AlarmType> toValues() {
        AlarmType values[] = AlarmType.values();

        List<AlarmType> list = new ArrayList<>();
        list.addAll(Arrays.asList(values));
        if( list.size() == 0)
            return null;
        // This drops UNKNOWN only because it is the first constant declared. Moving another
        // constant above it would drop that constant instead.
        list.remove(0);
        return list;
    }

}
