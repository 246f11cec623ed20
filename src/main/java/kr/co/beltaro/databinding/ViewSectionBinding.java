/*
 * Holds a section layout built from two included layouts, whose bindings are exposed as
 * includeSectionHeader and includeSectionItem. It also holds two bindable variables, a HistoryMode
 * and a SectionViewHolder. The static inflate and bind overloads create or attach an instance for
 * R.layout.view_section, and the shorter ones supply DataBindingUtil's default component. The
 * subclass implements both setters and hands the values down to the included bindings.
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

import kr.co.beltaro.R;
import kr.co.beltaro.model.HistoryMode;
import kr.co.beltaro.view.recycler.holder.SectionViewHolder;

@SuppressWarnings("ALL")
public abstract class ViewSectionBinding extends ViewDataBinding {
  @NonNull
  public final ViewSectionHeaderBinding includeSectionHeader;

  @NonNull
  public final ViewSectionItemBinding includeSectionItem;

  /**
   * Both variables are written by the subclass's setters and may be null; the getters return them
   * as stored.
   */
  @Bindable
  protected HistoryMode mHistoryMode;

  @Bindable
  protected SectionViewHolder mSectionViewHolder;

  /**
   * The included bindings arrive already built and are kept in final fields, so callers reach the
   * header and item views through them.
   */
  protected ViewSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewSectionHeaderBinding includeSectionHeader, ViewSectionItemBinding includeSectionItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeSectionHeader = includeSectionHeader;
    this.includeSectionItem = includeSectionItem;
  }

  public abstract void setHistoryMode(@Nullable HistoryMode historyMode);

  @Nullable
  public HistoryMode getHistoryMode() {
    return mHistoryMode;
  }

  public abstract void setSectionViewHolder(@Nullable SectionViewHolder sectionViewHolder);

  @Nullable
  public SectionViewHolder getSectionViewHolder() {
    return mSectionViewHolder;
  }

  @NonNull
  public static ViewSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSectionBinding>inflateInternal(inflater, R.layout.view_section, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the section detached, with a null parent and attachToRoot false.
    return ViewDataBinding.<ViewSectionBinding>inflateInternal(inflater, R.layout.view_section, null, false, component);
  }

  public static ViewSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a view_section layout; the result is cast to this type.
    return (ViewSectionBinding)bind(component, view, R.layout.view_section);
  }
}
