/*
 * Declares the typed binding for the history header layout. It exposes the manage button and the
 * title text view as final fields, and holds one bindable variable, a HistoryHeaderView, whose
 * setter subclasses must supply. Every static inflate and bind helper resolves to
 * ViewDataBinding.inflateInternal or bind with R.layout.layout_history_header. When the caller
 * passes no component, the helpers use DataBindingUtil's default component.
 */
package kr.co.beltaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.beltaro.R;
import kr.co.beltaro.view.HistoryHeaderView;

public abstract class LayoutHistoryHeaderBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonManage;

  @NonNull
  public final TextView textViewTitle;

  /**
   * The holder that receives manage-button clicks. It is only read here; writes go through
   * setHolder so that a rebind is scheduled.
   */
  @Bindable
  protected HistoryHeaderView mHolder;

  protected LayoutHistoryHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonManage, TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonManage = buttonManage;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Implementations store the holder and request a rebind. Until this is called, getHolder returns
   * null.
   */
  public abstract void setHolder(@Nullable HistoryHeaderView holder);

  @Nullable
  public HistoryHeaderView getHolder() {
    return mHolder;
  }

  @NonNull
  public static LayoutHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHistoryHeaderBinding>inflateInternal(inflater, R.layout.layout_history_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent until a caller adds it somewhere.
    return ViewDataBinding.<LayoutHistoryHeaderBinding>inflateInternal(inflater, R.layout.layout_history_header, null, false, component);
  }

  public static LayoutHistoryHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHistoryHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a layout_history_header layout.
    return (LayoutHistoryHeaderBinding)bind(component, view, R.layout.layout_history_header);
  }
}
