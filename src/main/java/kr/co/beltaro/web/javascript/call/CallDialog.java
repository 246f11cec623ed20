/*
 * Shows a native alert dialog that the page describes (type, title, message) and reports the
 * user's button choice back to JavaScript. call() wires one click listener to every button. The
 * listener records a ClickedType, runs callback() to send it as the clicked field, and runs
 * finish() in finally. The dialog type picks the buttons: NETWORK_ERROR offers quit and retry and
 * cannot be dismissed, CONFIRM adds cancel to OK, and any other type shows only OK. validate()
 * requires a type and a non-empty message.
 */
package kr.co.beltaro.web.javascript.call;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.squareup.moshi.Json;

import kr.co.beltaro.exceptions.InvalidModelException;
import kr.co.beltaro.model.call.ClickedType;
import kr.co.beltaro.model.call.DialogType;
import kr.co.beltaro.network.moshi.DialogTypeQualifier;
import kr.co.beltaro.util.AppUtils;
import kr.co.beltaro.util.StringUtils;
import kr.co.beltaro.web.javascript.CallbackBuilder;
import kr.co.beltaro.web.javascript.ICaller;
import lombok.Data;

public class CallDialog extends BaseCall<CallDialog.Result> {
    private static final String TAG = "CallDialog";

    @DialogTypeQualifier
    @Json(name = "type")
    DialogType type;
    @Json(name = "title")
    String title;
    @Json(name = "message")
    String message;

    /**
     * Transient, so it is not read from the page's JSON. It is set only by the click listener and
     * then read by onCreateCallbackData.
     */
    transient ClickedType clickedType;

    protected CallDialog(Parcel in) {
        // The type travels as its ordinal, so reordering the DialogType constants would change
        // which type a parcel restores.
        type = DialogType.values()[in.readInt()];
        title = in.readString();
        message = in.readString();
    }

    @Override
    public void call(ICaller caller) throws Exception {
        Log.d(TAG, "call: " + type);
        Log.d(TAG, "call: " + title);
        Log.d(TAG, "call: " + message);

        DialogInterface.OnClickListener onClickListener = (dialogInterface, i) -> {
            switch (i) {
                case DialogInterface.BUTTON_POSITIVE:
                    clickedType = ClickedType.OK;
                    // For NETWORK_ERROR the positive button is labelled as app exit, so OK calls
                    // forceKillApp here before the callback is attempted.
                    if (type == DialogType.NETWORK_ERROR) {
                        // 네트워크 에러일 경우 아예 죽여버린다.
                        AppUtils.forceKillApp(getActivity());
                    }
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    clickedType = ClickedType.CANCEL;
                    break;
            }

            try {
                callback();
            } catch (Exception e) {
                Log.d(TAG, "Exception : " + e.getMessage());
            } finally {
                finish();
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(StringUtils.emptyIfNull(title));
        builder.setMessage(StringUtils.emptyIfNull(message));

        if (type == DialogType.NETWORK_ERROR) {
            builder.setPositiveButton("앱종료", onClickListener);
            builder.setNegativeButton("재시도", onClickListener);
            // With cancelling disabled, the user must pick one of the two buttons, so the click
            // listener is the only path to callback and finish.
            builder.setCancelable(false);
            builder.setOnCancelListener(null);

        } else {
            builder.setPositiveButton(android.R.string.ok, onClickListener);
            // Back press or an outside touch counts as a negative click, so clickedType becomes
            // CANCEL and the callback and finish still run. The listener is passed a null dialog,
            // which it never uses.
            builder.setOnCancelListener(dialogInterface -> onClickListener.onClick(null, AlertDialog.BUTTON_NEGATIVE));
            if (type == DialogType.CONFIRM) {
                builder.setNegativeButton(android.R.string.cancel, onClickListener);
            }
        }

        builder.create()
                .show();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    protected String onCreateCallback(Result result) throws Exception {
        return new CallbackBuilder<Result>(getCallbackName())
                .result(true)
                .argument(result, Result.class)
                .build();
    }

    @Override
    protected Result onCreateCallbackData() throws Exception {
        return new Result(clickedType);
    }

    @Override
    public void validate() throws InvalidModelException {
        if (type == null) {
            throw new InvalidModelException("type is null.");
        }
        if (StringUtils.isEmpty(message)) {
            throw new InvalidModelException("message is empty.");
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type.ordinal());
        dest.writeString(title);
        dest.writeString(message);
    }

    public static final Parcelable.Creator<CallDialog> CREATOR = new Parcelable.Creator<CallDialog>() {
        @Override
        public CallDialog createFromParcel(Parcel in) {
            return new CallDialog(in);
        }

        @Override
        public CallDialog[] newArray(int size) {
            return new CallDialog[size];
        }
    };

    @Data
    static class Result {
        @Json(name = "clicked")
        ClickedType clickedType;

        public Result(ClickedType clickedType) {
            this.clickedType = clickedType;
        }
    }
}
