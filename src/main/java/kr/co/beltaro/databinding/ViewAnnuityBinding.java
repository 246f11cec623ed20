/*
 * Declares the typed binding for the annuity lottery item view. It exposes seventeen views as
 * final fields, plus four bindable variables: the history mode, the LotteryAnnuity shown, the
 * LotteryViewHolder that receives clicks, and a sector color. Subclasses implement the four
 * setters, which store the value and schedule a rebind; the getters here only return the stored
 * fields. Every static inflate and bind helper resolves to ViewDataBinding.inflateInternal or bind
 * with R.layout.view_annuity. When the caller passes no component, the helpers use
 * DataBindingUtil's default component.
 */
package kr.co.beltaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.beltaro.R;
import kr.co.beltaro.model.HistoryMode;
import kr.co.beltaro.model.LotteryAnnuity;
import kr.co.beltaro.view.recycler.holder.LotteryViewHolder;

public abstract class ViewAnnuityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * Written fully qualified, but it is the same ConstraintLayout type as constraintLayout2.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout containerSection;

  /**
   * Its visibility follows the history mode, and a click on it is routed to the holder's delete
   * handler.
   */
  @NonNull
  public final ImageButton imageButtonClose;

  @NonNull
  public final ImageView imageViewLine1;

  @NonNull
  public final ImageView imageViewLine2;

  @NonNull
  public final ImageView imageViewLine3;

  @NonNull
  public final TextView textViewBehind;

  /**
   * Has an id in the layout but receives no bound value; only the reference is exposed.
   */
  @NonNull
  public final TextView textViewFront;

  /**
   * textViewNumber1 to textViewNumber6 show the annuity's numbers at indices 0 to 5, so each
   * field's suffix is one above the index it displays.
   */
  @NonNull
  public final TextView textViewNumber1;

  @NonNull
  public final TextView textViewNumber2;

  @NonNull
  public final TextView textViewNumber3;

  @NonNull
  public final TextView textViewNumber4;

  @NonNull
  public final TextView textViewNumber5;

  @NonNull
  public final TextView textViewNumber6;

  /**
   * Shows the annuity's sector number and, together with textViewSectorString, takes the sector
   * color.
   */
  @NonNull
  public final TextView textViewSectorNumber;

  @NonNull
  public final TextView textViewSectorString;

  /**
   * Shows the annuity's time string and is refreshed whenever the annuity changes.
   */
  @NonNull
  public final TextView textViewTime;

  /**
   * Compared against HistoryMode.VIEWING to decide whether the close button is shown. Null does
   * not equal VIEWING, so with no mode set the button is visible.
   */
  @Bindable
  protected HistoryMode mHistoryMode;

  /**
   * Source of the six number strings, the sector number and the time. When it is null, those text
   * views are given null text.
   */
  @Bindable
  protected LotteryAnnuity mLotteryAnnuity;

  /**
   * Receives item and delete clicks. While it is null, clicks do nothing.
   */
  @Bindable
  protected LotteryViewHolder mLotteryViewHolder;

  /**
   * A plain int color applied to both sector text views. It stays 0 until setSectorColor runs.
   */
  @Bindable
  protected int mSectorColor;

  protected ViewAnnuityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout2, androidx.constraintlayout.widget.ConstraintLayout containerSection,
      ImageButton imageButtonClose, ImageView imageViewLine1, ImageView imageViewLine2,
      ImageView imageViewLine3, TextView textViewBehind, TextView textViewFront, TextView textViewNumber1,
      TextView textViewNumber2, TextView textViewNumber3, TextView textViewNumber4, TextView textViewNumber5,
      TextView textViewNumber6, TextView textViewSectorNumber, TextView textViewSectorString,
      TextView textViewTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout2 = constraintLayout2;
    this.containerSection = containerSection;
    this.imageButtonClose = imageButtonClose;
    this.imageViewLine1 = imageViewLine1;
    this.imageViewLine2 = imageViewLine2;
    this.imageViewLine3 = imageViewLine3;
    this.textViewBehind = textViewBehind;
    this.textViewFront = textViewFront;
    this.textViewNumber1 = textViewNumber1;
    this.textViewNumber2 = textViewNumber2;
    this.textViewNumber3 = textViewNumber3;
    this.textViewNumber4 = textViewNumber4;
    this.textViewNumber5 = textViewNumber5;
    this.textViewNumber6 = textViewNumber6;
    this.textViewSectorNumber = textViewSectorNumber;
    this.textViewSectorString = textViewSectorString;
    this.textViewTime = textViewTime;
  }

  public abstract void setHistoryMode(@Nullable HistoryMode historyMode);

  @Nullable
  public HistoryMode getHistoryMode() {
    return mHistoryMode;
  }

  public abstract void setLotteryAnnuity(@Nullable LotteryAnnuity lotteryAnnuity);

  @Nullable
  public LotteryAnnuity getLotteryAnnuity() {
    return mLotteryAnnuity;
  }

  public abstract void setLotteryViewHolder(@Nullable LotteryViewHolder lotteryViewHolder);

  @Nullable
  public LotteryViewHolder getLotteryViewHolder() {
    return mLotteryViewHolder;
  }

  /**
   * Takes a primitive, so this binding can never hold a null color; only the generic setVariable
   * path can receive null.
   */
  public abstract void setSectorColor(int sectorColor);

  public int getSectorColor() {
    return mSectorColor;
  }

  @NonNull
  public static ViewAnnuityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewAnnuityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAnnuityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.view_annuity with the given parent and attach flag, using the component
    // supplied by the caller.
    return ViewDataBinding.<ViewAnnuityBinding>inflateInternal(inflater, R.layout.view_annuity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewAnnuityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ViewAnnuityBinding>inflateInternal(inflater, R.layout.view_annuity, null, false, component);
  }

  public static ViewAnnuityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAnnuityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a view_annuity layout for the cast to succeed.
    return (ViewAnnuityBinding)bind(component, view, R.layout.view_annuity);
  }
}
