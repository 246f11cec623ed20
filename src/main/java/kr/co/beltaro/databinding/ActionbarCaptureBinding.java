/*
 * Declares the binding for the capture action-bar layout: a back button, an info button, a title
 * view and a bindable presenter. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.actionbar_capture. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). Writing the presenter goes through the
 * abstract setPresenter, which the subclass implements to schedule a rebind; getPresenter only
 * reads the field.
 */
package kr.co.beltaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.beltaro.R;
import kr.co.beltaro.contract.CaptureActionBarContract;

public abstract class ActionbarCaptureBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ImageButton imageButtonInfo;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Written only through setPresenter; it may be null, in which case the subclass's click handlers
   * do nothing.
   */
  @Bindable
  protected CaptureActionBarContract.Presenter mPresenter;

  protected ActionbarCaptureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton imageButtonBack, ImageButton imageButtonInfo, TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageButtonBack = imageButtonBack;
    this.imageButtonInfo = imageButtonInfo;
    this.textViewTitle = textViewTitle;
  }

  public abstract void setPresenter(@Nullable CaptureActionBarContract.Presenter presenter);

  @Nullable
  public CaptureActionBarContract.Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActionbarCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so all inflation ends in
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActionbarCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, through the two-argument component form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionbarCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActionbarCaptureBinding>inflateInternal(inflater, R.layout.actionbar_capture, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActionbarCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflated root is neither attached nor given parent layout params.
    return ViewDataBinding.<ActionbarCaptureBinding>inflateInternal(inflater, R.layout.actionbar_capture, null, false, component);
  }

  @NonNull
  public static ActionbarCaptureBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of inflating a new one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}, which uses the {@link
   * DataBindingComponent} available in {@link DataBindingUtil}.
   */
  @Deprecated
  @NonNull
  public static ActionbarCaptureBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActionbarCaptureBinding)bind(component, view, R.layout.actionbar_capture);
  }
}
