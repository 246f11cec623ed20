/*
 * Typed view binding for the view_section_item layout. It exposes the layout's RecyclerView and
 * holds one bindable HistoryMode variable. Every inflate and bind entry point ends in
 * ViewDataBinding's inflateInternal or bind with R.layout.view_section_item, so the data binding
 * runtime picks the concrete subclass by that layout id. Overloads without a component argument
 * pass DataBindingUtil's default component.
 */
package kr.co.beltaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.beltaro.R;
import kr.co.beltaro.model.HistoryMode;

public abstract class ViewSectionItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected HistoryMode mHistoryMode;

  /**
   * Receives the RecyclerView the subclass has already located in the inflated tree, so it is
   * never looked up again by id.
   */
  protected ViewSectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Abstract so the concrete binding decides what storing the variable does; getHistoryMode
   * returns whatever was last stored, or null before any set.
   */
  public abstract void setHistoryMode(@Nullable HistoryMode historyMode);

  @Nullable
  public HistoryMode getHistoryMode() {
    return mHistoryMode;
  }

  @NonNull
  public static ViewSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater rules: with attachToRoot false, root only
    // supplies layout params and the view is not added to it.
    return ViewDataBinding.<ViewSectionItemBinding>inflateInternal(inflater, R.layout.view_section_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewSectionItemBinding>inflateInternal(inflater, R.layout.view_section_item, null, false, component);
  }

  @NonNull
  public static ViewSectionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSectionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated view_section_item layout for the cast to this type to
    // hold.
    return (ViewSectionItemBinding)bind(component, view, R.layout.view_section_item);
  }
}
