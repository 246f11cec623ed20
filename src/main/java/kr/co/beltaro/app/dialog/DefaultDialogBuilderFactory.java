/*
 * Resolves string resources through the Context given at construction, not the activity, and
 * funnels every overload into the header-plus-message variant. That variant returns an
 * AlertDialog.Builder bound to the caller's activity with title and message set, no buttons, and
 * not yet shown.
 */
package kr.co.beltaro.app.dialog;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class DefaultDialogBuilderFactory implements DialogBuilderFactory {

  private Context context;

  public DefaultDialogBuilderFactory(Context context) {
    this.context = context;
  }

  @Override
  public AlertDialog.Builder createDialog(Activity activity, int messageResId) {
    return createDialog(activity, context.getString(messageResId));
  }

  @Override
  public AlertDialog.Builder createDialog(Activity activity, int headerResId, int messageResId) {
    // A resource id of 0 becomes an empty string here, whereas the one-id overload calls getString
    // with no such check, so its id must be real.
    String header = headerResId != 0 ? context.getString(headerResId) : "";
    String message = messageResId != 0 ? context.getString(messageResId) : "";
    return createDialog(activity, header, message);
  }

  @Override
  public AlertDialog.Builder createDialog(Activity activity, String message) {
    // Passes a null header, while the two-id overload passes an empty string when no header id is
    // given.
    return createDialog(activity, null, message);
  }

  @Override
  public AlertDialog.Builder createDialog(Activity activity, String header, String message) {
    return new AlertDialog.Builder(activity)
        .setTitle(header)
        .setMessage(message);
  }

}
