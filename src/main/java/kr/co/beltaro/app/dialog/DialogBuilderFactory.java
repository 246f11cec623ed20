/*
 * Contract for producing AlertDialog builders that carry a message and optional header, from
 * string resource ids or literal text; callers add buttons and show the dialog.
 */
package kr.co.beltaro.app.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

public interface DialogBuilderFactory {

  AlertDialog.Builder createDialog(Activity activity, int messageResId);

  AlertDialog.Builder createDialog(Activity activity, int headerResId, int messageResId);

  AlertDialog.Builder createDialog(Activity activity, String message);

  AlertDialog.Builder createDialog(Activity activity, String header, String message);

}
