/*
 * Handles a script call that saves an alarm. The JSON keys type, active, dayOfWeek, hour, minute
 * and message fill the fields, and validate rejects unknown enums and out-of-range times. call
 * then stores the alarm in Realm, starts the alarm service, sends a true result back through the
 * callback and finishes.
 */
package kr.co.beltaro.web.javascript.call;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import io.realm.Realm;

import kr.co.beltaro.app.service.AlarmSettingService;
import kr.co.beltaro.exceptions.InvalidModelException;
import kr.co.beltaro.model.Alarm;
import kr.co.beltaro.model.DayOfWeek;
import kr.co.beltaro.model.call.AlarmType;
import kr.co.beltaro.network.moshi.AlarmTypeQualifier;
import kr.co.beltaro.network.moshi.BooleanQualifier;
import kr.co.beltaro.network.moshi.DayOfWeekQualifier;
import kr.co.beltaro.web.javascript.CallbackBuilder;
import kr.co.beltaro.web.javascript.ICaller;

import lombok.Data;

@Data
public class CallSetAlarm extends BaseCall<Void> {
    private static final String TAG = "CallSetAlarm";

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected CallSetAlarm(Parcel in) {

    }
    @Json(name = "type") @AlarmTypeQualifier private AlarmType alarmType;
    @Json(name = "active") @BooleanQualifier private boolean active;
    @Json(name = "dayOfWeek") @DayOfWeekQualifier private DayOfWeek dayOfWeek;
    @Json(name = "hour") private int hour;
    @Json(name = "minute") private int minute;
    @Json(name = "message") private String message;

    @Override
    public void validate() throws InvalidModelException {
        // An UNKNOWN type or day is rejected, hour must lie in 0–23 and minute in 0–59, so 23:59
        // passes while hour 24 throws InvalidModelException.
        if (alarmType == AlarmType.UNKNOWN) {
            throw new InvalidModelException("Invalid alarm type: " + alarmType);
        }

        if (dayOfWeek == DayOfWeek.UNKNOWN) {
            throw new InvalidModelException("Invalid day of week: " + dayOfWeek);
        }

        if (hour < 0 || hour > 23) {
            throw new InvalidModelException("Invalid hour: " + hour);
        }

        if (minute < 0 || minute > 59) {
            throw new InvalidModelException("Invalid minute: " + minute);
        }
    }

    @Override
    protected Void onCreateCallbackData() throws Exception {
        // No payload is built; the callback only reports success.
        return null;
    }

    @Override
    protected String onCreateCallback(Void data) throws Exception {
        // Always reports true, since any failure in call throws before callback is reached.
        return new CallbackBuilder<Boolean>(getCallbackName())
                .result(true)
                .build();
    }

    @Override
    public void call(ICaller caller) throws Exception {
        final Realm realm = Realm.getDefaultInstance();
        // The alarm is built from this call's settings, and copyToRealmOrUpdate inserts it or
        // overwrites the stored object with the same primary key.
        final Alarm alarm = Alarm.newInstance(this);
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(alarm);
        realm.commitTransaction();
        realm.close();

        // The service starts only after the commit and close, using the application context rather
        // than the activity.
        AlarmSettingService.start(getActivity().getApplicationContext());
        callback();
        finish();
    }

    /**
     * Android uses this to rebuild instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<CallSetAlarm> CREATOR = new Parcelable.Creator<CallSetAlarm>() {
        @Override
        public CallSetAlarm createFromParcel(Parcel in) {
            return new CallSetAlarm(in);
        }

        @Override
        public CallSetAlarm[] newArray(int size) {
            return new CallSetAlarm[size];
        }
    };
}
