/*
 * The overloads without a component take DataBindingUtil's default component and hand on to the
 * deprecated forms, which call ViewDataBinding with R.layout.layout_history_bottom to inflate or
 * bind the view. The concrete subclass supplies setPresenter and fills the view fields from its
 * bindings array.
 */
package kr.co.beltaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.beltaro.R;
import kr.co.beltaro.contract.HistoryContract;

/**
 * Binding for layout_history_bottom. It holds the button bar shown in managing mode, its delete
 * button, and the presenter that the select-all and delete clicks are sent to.
 */
public abstract class LayoutHistoryBottomBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final LinearLayout containerButtons;

  @Bindable
  protected HistoryContract.Presenter mPresenter;

  /**
   * The subclass passes the number of observed local fields (the Impl passes 0), and the two views
   * it took from its bindings array.
   */
  protected LayoutHistoryBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonDelete, LinearLayout containerButtons) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDelete = buttonDelete;
    this.containerButtons = containerButtons;
  }

  /**
   * The Impl stores the presenter in mPresenter and requests a rebind; its click handlers read the
   * field when a click happens.
   */
  public abstract void setPresenter(@Nullable HistoryContract.Presenter presenter);

  @Nullable
  public HistoryContract.Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static LayoutHistoryBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHistoryBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHistoryBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; the binding is created through
    // the given component.
    return ViewDataBinding.<LayoutHistoryBottomBinding>inflateInternal(inflater, R.layout.layout_history_bottom, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutHistoryBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attachToRoot give a detached view.
    return ViewDataBinding.<LayoutHistoryBottomBinding>inflateInternal(inflater, R.layout.layout_history_bottom, null, false, component);
  }

  @NonNull
  public static LayoutHistoryBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHistoryBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated layout_history_bottom, because the result is cast
    // to this binding type.
    return (LayoutHistoryBottomBinding)bind(component, view, R.layout.layout_history_bottom);
  }
}
