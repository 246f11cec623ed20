/*
 * A DialogFragment subclass declaring argument-bundle key names and string fields for a title, a
 * message and three button labels, with a no-argument constructor and a state-saving override that
 * only delegates to DialogFragment.
 */
package kr.co.beltaro.app.dialog;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {

  private static final String ARG_BUTTON_NEGATIVE_TEXT = "button_negative_text";

  private static final String ARG_BUTTON_NEGATIVE_TEXT_RESID = "button_negative_text_resid";

  private static final String ARG_BUTTON_POSITIVE_TEXT = "button_positive_text";

  private static final String ARG_BUTTON_POSITIVE_TEXT_RESID = "button_positive_text_resid";

  /**
   * The title argument key holds the string "header", not "title", so any code reading this bundle
   * entry must use that value.
   */
  private static final String ARG_TITLE = "header";

  private static final String ARG_TITLE_RESID = "title_resid";

  private String message;

  private String title;

  private String buttonTextNeutral;

  private String buttonTextNegative;

  private String buttonTextPositive;

  public BaseDialogFragment() {

  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  public static BaseDialogFragment newInstance(int titleResId, int messageResId) {
    return null;
  }

  public void setButtonPositive(int buttonRes) {

  }

}
