/*
 * Declares the binding for the scheme-handler activity layout, exposing its ImageView and
 * ProgressBar with no bindable variables. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_scheme_handler. Overloads without
 * a component pass DataBindingUtil.getDefaultComponent().
 */
package kr.co.beltaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.beltaro.R;

public abstract class ActivitySchemeHandlerBinding extends ViewDataBinding {
  /**
   * Both view fields are final and set once in the constructor from the mapped views.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  protected ActivitySchemeHandlerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ActivitySchemeHandlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so all inflation ends in
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySchemeHandlerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, through the two-argument component form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySchemeHandlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySchemeHandlerBinding>inflateInternal(inflater, R.layout.activity_scheme_handler, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySchemeHandlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflated root is neither attached nor given parent layout params.
    return ViewDataBinding.<ActivitySchemeHandlerBinding>inflateInternal(inflater, R.layout.activity_scheme_handler, null, false, component);
  }

  @NonNull
  public static ActivitySchemeHandlerBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of inflating a new one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}, which uses the {@link
   * DataBindingComponent} available in {@link DataBindingUtil}.
   */
  @Deprecated
  @NonNull
  public static ActivitySchemeHandlerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySchemeHandlerBinding)bind(component, view, R.layout.activity_scheme_handler);
  }
}
