/*
 * Declares the typed handle for the view_lottery layout. It holds three view references, four
 * bindable model slots, and static factories that either inflate the layout or attach to an
 * existing one. Callers get an instance from inflate or bind and then push data through the
 * abstract setters. The concrete subclass implements those setters by marking a dirty bit and
 * scheduling a rebind. The getters only return whatever the last setter stored.
 */
package kr.co.beltaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.beltaro.R;
import kr.co.beltaro.model.HistoryMode;
import kr.co.beltaro.model.LotteryAnnuity;
import kr.co.beltaro.model.LotteryLotto;
import kr.co.beltaro.view.recycler.holder.LotteryViewHolder;

public abstract class ViewLotteryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageViewLotto645Title;

  @NonNull
  public final ConstraintLayout lotto645ConstraintTitleLayout;

  /**
   * These fields are protected so the subclass setters can write them directly. Each stays null
   * until its setter runs.
   */
  @Bindable
  protected HistoryMode mHistoryMode;

  @Bindable
  protected LotteryLotto mLotteryLotto;

  @Bindable
  protected LotteryViewHolder mLotteryViewHolder;

  @Bindable
  protected LotteryAnnuity mLotteryAnnuity;

  /**
   * _localFieldCount tells the base class how many observable fields it must track. The three
   * views arrive already resolved from the inflated hierarchy and are stored unchanged.
   */
  protected ViewLotteryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, ImageView imageViewLotto645Title,
      ConstraintLayout lotto645ConstraintTitleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.imageViewLotto645Title = imageViewLotto645Title;
    this.lotto645ConstraintTitleLayout = lotto645ConstraintTitleLayout;
  }

  /**
   * An implementation must store the value and request a rebind. Null is accepted here and by the
   * other three setters.
   */
  public abstract void setHistoryMode(@Nullable HistoryMode historyMode);

  @Nullable
  public HistoryMode getHistoryMode() {
    return mHistoryMode;
  }

  public abstract void setLotteryLotto(@Nullable LotteryLotto lotteryLotto);

  @Nullable
  public LotteryLotto getLotteryLotto() {
    return mLotteryLotto;
  }

  public abstract void setLotteryViewHolder(@Nullable LotteryViewHolder lotteryViewHolder);

  @Nullable
  public LotteryViewHolder getLotteryViewHolder() {
    return mLotteryViewHolder;
  }

  public abstract void setLotteryAnnuity(@Nullable LotteryAnnuity lotteryAnnuity);

  @Nullable
  public LotteryAnnuity getLotteryAnnuity() {
    return mLotteryAnnuity;
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root view itself. It uses the
   * process-wide default binding component.
   */
  @NonNull
  public static ViewLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.view_lottery and returns the binding for its root. Root
    // supplies layout parameters, and when attachToRoot is true the new views are also added to
    // it.
    return ViewDataBinding.<ViewLotteryBinding>inflateInternal(inflater, R.layout.view_lottery, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewLotteryBinding>inflateInternal(inflater, R.layout.view_lottery, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of creating new views. The view must be the root
   * of a view_lottery layout.
   */
  public static ViewLotteryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLotteryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewLotteryBinding)bind(component, view, R.layout.view_lottery);
  }
}
