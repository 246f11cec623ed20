/*
 * Abstract data binding base for fragment_web that holds the WebView, dim overlay and progress bar
 * as final fields set once by the constructor; the inflate and bind overloads follow the same path
 * as the other bindings, ending in inflateInternal or the cast bind call.
 */
package kr.co.beltaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.beltaro.R;

/**
 * Binding for fragment_web. It exposes the WebView and the dim overlay and progress bar shown while
 * a page loads, and declares no bindable variables.
 */
public abstract class FragmentWebBinding extends ViewDataBinding {
  /**
   * FragmentWebBindingImpl fills this from bindings[2], the view mapped from R.id.dim.
   */
  @NonNull
  public final View dim;

  /**
   * Filled from bindings[3], mapped from R.id.progressBar.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Filled from bindings[1], mapped from R.id.webView.
   */
  @NonNull
  public final WebView webView;

  /**
   * Stores the views found by the subclass; none are looked up here, and the local field count is
   * 0 from FragmentWebBindingImpl.
   */
  protected FragmentWebBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View dim, ProgressBar progressBar,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dim = dim;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWebBinding>inflateInternal(inflater, R.layout.fragment_web, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the inflated root comes back detached.
    return ViewDataBinding.<FragmentWebBinding>inflateInternal(inflater, R.layout.fragment_web, null, false, component);
  }

  public static FragmentWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_web, because the result is cast to this
    // binding type.
    return (FragmentWebBinding)bind(component, view, R.layout.fragment_web);
  }
}
