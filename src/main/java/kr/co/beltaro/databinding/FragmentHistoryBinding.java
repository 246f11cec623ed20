package kr.co.beltaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.beltaro.R;
import kr.co.beltaro.contract.HistoryContract;

/**
 * Binding for fragment_history. It holds the included recycler and bottom bar bindings, and a
 * presenter that is handed down to the bottom bar.
 */
public abstract class FragmentHistoryBinding extends ViewDataBinding {
  @NonNull
  public final LayoutHistoryBottomBinding includeBottom;

  @NonNull
  public final LayoutHistoryRecyclerBinding includeRecycler;

  @Bindable
  protected HistoryContract.Presenter mPresenter;

  protected FragmentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutHistoryBottomBinding includeBottom, LayoutHistoryRecyclerBinding includeRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeBottom = includeBottom;
    this.includeRecycler = includeRecycler;
  }

  /**
   * Implementations pass the presenter on to the included bottom bar at the next rebind.
   */
  public abstract void setPresenter(@Nullable HistoryContract.Presenter presenter);

  @Nullable
  public HistoryContract.Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHistoryBinding>inflateInternal(inflater, R.layout.fragment_history, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHistoryBinding>inflateInternal(inflater, R.layout.fragment_history, null, false, component);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_history, because the result is cast to
    // this binding type.
    return (FragmentHistoryBinding)bind(component, view, R.layout.fragment_history);
  }
}
