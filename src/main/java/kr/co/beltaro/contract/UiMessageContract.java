/*
 * Declares the message pair. Presenter overloads take a string or a resource id, an optional fatal
 * flag, or a DialogFragment with a tag. The view declares no resource-id forms, so those overloads
 * stop at the presenter, which alone receives a Context. Dialog calls return a boolean.
 */
package kr.co.beltaro.contract;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

public interface UiMessageContract {
    interface Presenter {
        void setView(View view);

        void setContext(Context context);

        boolean showDialog(String message);
        boolean showDialog(String message, boolean isFatal);

        boolean showDialog(int resId, boolean isFatal);
        boolean showDialog(int resId);

        boolean showDialog(DialogFragment dialogFragment, String tag);

        void showSnackBar(String message, boolean isFatal);
        void showSnackBar(String message);

        void showSnackBar(int resId, boolean isFatal);
        void showSnackBar(int resId);
    }

    interface View {
        boolean showDialog(String message);
        boolean showDialog(String message, boolean isFatal);
        boolean showDialog(DialogFragment dialogFragment, String tag);
        void showSnackBar(String message, boolean isFatal);
        void showSnackBar(String message);
    }
}
