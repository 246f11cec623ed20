/*
 * Declares the binding for the capture activity layout: the included action-bar binding, two
 * FrameLayout containers and a bindable presenter of the action-bar type. Every static inflate and
 * bind overload routes to ViewDataBinding.inflateInternal or bind with R.layout.activity_capture.
 * DataBindingUtil.getDefaultComponent() is used when no component is given. The subclass's
 * setPresenter schedules a rebind that passes the presenter on to actionbar.
 */
package kr.co.beltaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.beltaro.R;
import kr.co.beltaro.contract.CaptureActionBarContract;

public abstract class ActivityCaptureBinding extends ViewDataBinding {
  @NonNull
  public final ActionbarCaptureBinding actionbar;

  @NonNull
  public final FrameLayout containerFragmentCapture;

  @NonNull
  public final FrameLayout containerFragmentHistory;

  /**
   * Held here and copied into actionbar's own presenter by the subclass's executeBindings.
   */
  @Bindable
  protected CaptureActionBarContract.Presenter mPresenter;

  protected ActivityCaptureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionbarCaptureBinding actionbar, FrameLayout containerFragmentCapture,
      FrameLayout containerFragmentHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionbar = actionbar;
    this.containerFragmentCapture = containerFragmentCapture;
    this.containerFragmentHistory = containerFragmentHistory;
  }

  public abstract void setPresenter(@Nullable CaptureActionBarContract.Presenter presenter);

  @Nullable
  public CaptureActionBarContract.Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so all inflation ends in
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, through the two-argument component form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCaptureBinding>inflateInternal(inflater, R.layout.activity_capture, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflated root is neither attached nor given parent layout params.
    return ViewDataBinding.<ActivityCaptureBinding>inflateInternal(inflater, R.layout.activity_capture, null, false, component);
  }

  @NonNull
  public static ActivityCaptureBinding bind(@NonNull View view) {
    // Wraps an already inflated activity_capture view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}, which uses the {@link
   * DataBindingComponent} available in {@link DataBindingUtil}.
   */
  @Deprecated
  @NonNull
  public static ActivityCaptureBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCaptureBinding)bind(component, view, R.layout.activity_capture);
  }
}
