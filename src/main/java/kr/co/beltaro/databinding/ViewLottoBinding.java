/*
 * Declares the typed handle for the view_lotto layout, which shows one LotteryLotto as five game
 * rows, a time label and a close button. It exposes ten view references and three bindable slots:
 * history mode, the lotto model, and the view holder that receives clicks. It also provides static
 * factories that inflate the layout or attach to an existing one. The concrete subclass implements
 * the setters by setting dirty bits and scheduling a rebind, and the getters return the last
 * stored value.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.beltaro.R;
import kr.co.beltaro.model.HistoryMode;
import kr.co.beltaro.model.LotteryLotto;
import kr.co.beltaro.view.LotteryLottoRowView;
import kr.co.beltaro.view.recycler.holder.LotteryViewHolder;

public abstract class ViewLottoBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton imageButtonClose;

  @NonNull
  public final ImageView imageViewLine1;

  /**
   * The five row views show games 0 to 4 of the bound model in order. A model with fewer games
   * leaves the later rows with null.
   */
  @NonNull
  public final LotteryLottoRowView lottoRowView1;

  @NonNull
  public final LotteryLottoRowView lottoRowView2;

  @NonNull
  public final LotteryLottoRowView lottoRowView3;

  @NonNull
  public final LotteryLottoRowView lottoRowView4;

  @NonNull
  public final LotteryLottoRowView lottoRowView5;

  /**
   * textViewFront, textViewBehind and imageViewLine1 are located only by id. No binding expression
   * writes to them.
   */
  @NonNull
  public final TextView textViewBehind;

  @NonNull
  public final TextView textViewFront;

  @NonNull
  public final TextView textViewTime;

  @Bindable
  protected HistoryMode mHistoryMode;

  @Bindable
  protected LotteryLotto mLotteryLotto;

  /**
   * This slot is used only for click handling. The subclass reads it when a click arrives and
   * never pushes it into a view.
   */
  @Bindable
  protected LotteryViewHolder mLotteryViewHolder;

  /**
   * Stores the resolved views unchanged and passes _localFieldCount to the base class, which uses
   * it to size its observer tracking.
   */
  protected ViewLottoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton imageButtonClose, ImageView imageViewLine1, LotteryLottoRowView lottoRowView1,
      LotteryLottoRowView lottoRowView2, LotteryLottoRowView lottoRowView3,
      LotteryLottoRowView lottoRowView4, LotteryLottoRowView lottoRowView5, TextView textViewBehind,
      TextView textViewFront, TextView textViewTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageButtonClose = imageButtonClose;
    this.imageViewLine1 = imageViewLine1;
    this.lottoRowView1 = lottoRowView1;
    this.lottoRowView2 = lottoRowView2;
    this.lottoRowView3 = lottoRowView3;
    this.lottoRowView4 = lottoRowView4;
    this.lottoRowView5 = lottoRowView5;
    this.textViewBehind = textViewBehind;
    this.textViewFront = textViewFront;
    this.textViewTime = textViewTime;
  }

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

  @NonNull
  public static ViewLottoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component, so the caller must attach the returned
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewLottoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLottoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.view_lotto and returns its binding. Root supplies layout parameters, and
    // when attachToRoot is true it also receives the new views.
    return ViewDataBinding.<ViewLottoBinding>inflateInternal(inflater, R.layout.view_lotto, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewLottoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewLottoBinding>inflateInternal(inflater, R.layout.view_lotto, null, false, component);
  }

  /**
   * The view must be the root of an inflated view_lotto layout. The result is cast to this type.
   */
  public static ViewLottoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLottoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewLottoBinding)bind(component, view, R.layout.view_lotto);
  }
}
