/*
 * Holds the views of a lotto row: six number TextViews and one section TextView, kept as public
 * final fields, plus one bindable LottoGame variable. The static inflate and bind overloads
 * produce an instance for R.layout.view_lotto_row. The shorter inflate forms fill in
 * DataBindingUtil's default component and forward to the component-taking forms, which call
 * inflateInternal. A subclass supplies setLottoGame and moves the game's values into the views;
 * this class only keeps the views and the current game.
 */
package kr.co.beltaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.beltaro.R;
import kr.co.beltaro.model.LottoGame;

@SuppressWarnings("ALL")
public abstract class ViewLottoRowBinding extends ViewDataBinding {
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

  @NonNull
  public final TextView textViewSection;

  /**
   * Written only through the subclass's setLottoGame and read back unchanged by getLottoGame; it
   * may be null.
   */
  @Bindable
  protected LottoGame mLottoGame;

  /**
   * Each view is stored once in a final field, so references taken from the binding stay valid for
   * the binding's whole life.
   */
  protected ViewLottoRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textViewNumber1, TextView textViewNumber2, TextView textViewNumber3,
      TextView textViewNumber4, TextView textViewNumber5, TextView textViewNumber6,
      TextView textViewSection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewNumber1 = textViewNumber1;
    this.textViewNumber2 = textViewNumber2;
    this.textViewNumber3 = textViewNumber3;
    this.textViewNumber4 = textViewNumber4;
    this.textViewNumber5 = textViewNumber5;
    this.textViewNumber6 = textViewNumber6;
    this.textViewSection = textViewSection;
  }

  public abstract void setLottoGame(@Nullable LottoGame lottoGame);

  @Nullable
  public LottoGame getLottoGame() {
    return mLottoGame;
  }

  @NonNull
  public static ViewLottoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewLottoRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLottoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewLottoRowBinding>inflateInternal(inflater, R.layout.view_lotto_row, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewLottoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the row detached, so the caller has to add it
    // to a container.
    return ViewDataBinding.<ViewLottoRowBinding>inflateInternal(inflater, R.layout.view_lotto_row, null, false, component);
  }

  public static ViewLottoRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLottoRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a view_lotto_row layout; the result is cast to this
    // type.
    return (ViewLottoRowBinding)bind(component, view, R.layout.view_lotto_row);
  }
}
