/*
 * Declares the typed binding for the history recycler layout. It exposes a single
 * HistorySectionRecyclerView field and has no bindable variables. The inflate and bind helpers
 * resolve to ViewDataBinding.inflateInternal or bind with R.layout.layout_history_recycler. When
 * the caller passes no component, they substitute DataBindingUtil's default component.
 */
package kr.co.beltaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.beltaro.R;
import kr.co.beltaro.view.recycler.HistorySectionRecyclerView;

public abstract class LayoutHistoryRecyclerBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor. The subclass fills it from slot 1 of the mapped view array.
   */
  @NonNull
  public final HistorySectionRecyclerView recyclerView;

  protected LayoutHistoryRecyclerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HistorySectionRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static LayoutHistoryRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so root and attachToRoot
    // pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHistoryRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHistoryRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHistoryRecyclerBinding>inflateInternal(inflater, R.layout.layout_history_recycler, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutHistoryRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching. Callers that need a parent's layout params
    // should use the overload that takes a root.
    return ViewDataBinding.<LayoutHistoryRecyclerBinding>inflateInternal(inflater, R.layout.layout_history_recycler, null, false, component);
  }

  public static LayoutHistoryRecyclerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHistoryRecyclerBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the looked-up binding, so the view must be the root of a layout_history_recycler
    // layout.
    return (LayoutHistoryRecyclerBinding)bind(component, view, R.layout.layout_history_recycler);
  }
}
