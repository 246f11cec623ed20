/*
 * Declares the binding for the capture fragment layout, exposing its TextureView and ViewFinder
 * with no bindable variables. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_capture. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package kr.co.beltaro.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.beltaro.R;
import kr.co.beltaro.view.ViewFinder;

public abstract class FragmentCaptureBinding extends ViewDataBinding {
  /**
   * Both view fields are final and set once in the constructor from the mapped views.
   */
  @NonNull
  public final TextureView textureView;

  @NonNull
  public final ViewFinder viewFinder;

  protected FragmentCaptureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextureView textureView, ViewFinder viewFinder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textureView = textureView;
    this.viewFinder = viewFinder;
  }

  @NonNull
  public static FragmentCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so all inflation ends in
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, through the two-argument component form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCaptureBinding>inflateInternal(inflater, R.layout.fragment_capture, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflated root is neither attached nor given parent layout params.
    return ViewDataBinding.<FragmentCaptureBinding>inflateInternal(inflater, R.layout.fragment_capture, null, false, component);
  }

  @NonNull
  public static FragmentCaptureBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of inflating a new one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}, which uses the {@link
   * DataBindingComponent} available in {@link DataBindingUtil}.
   */
  @Deprecated
  @NonNull
  public static FragmentCaptureBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCaptureBinding)bind(component, view, R.layout.fragment_capture);
  }
}
