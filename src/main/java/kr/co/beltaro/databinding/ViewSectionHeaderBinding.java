/*
 * Holds the views of a section header: a CheckBox and four TextViews for year and month values and
 * their labels. It also holds four bindable variables: a HistoryDate, a HistoryMode, a checked
 * flag and a SectionViewHolder. The static inflate and bind overloads create or attach an instance
 * for R.layout.view_section_header, and the shorter ones fill in DataBindingUtil's default
 * component. The subclass implements the four setters and decides how each value reaches the
 * views; this class only keeps the views and the last values set.
 */
package kr.co.beltaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.beltaro.R;
import kr.co.beltaro.model.HistoryDate;
import kr.co.beltaro.model.HistoryMode;
import kr.co.beltaro.view.recycler.holder.SectionViewHolder;

@SuppressWarnings("ALL")
public abstract class ViewSectionHeaderBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView textViewMonth;

  @NonNull
  public final TextView textViewMonthString;

  @NonNull
  public final TextView textViewYear;

  @NonNull
  public final TextView textViewYearString;

  @Bindable
  protected HistoryDate mHistoryDate;

  @Bindable
  protected HistoryMode mHistoryMode;

  /**
   * As a primitive it stays false until setIsChecked runs, so getIsChecked never returns null.
   */
  @Bindable
  protected boolean mIsChecked;

  @Bindable
  protected SectionViewHolder mSectionViewHolder;

  /**
   * The views are kept in final fields in the order passed; the subclass picks which mapped entry
   * goes into each one.
   */
  protected ViewSectionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, TextView textViewMonth, TextView textViewMonthString, TextView textViewYear,
      TextView textViewYearString) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.textViewMonth = textViewMonth;
    this.textViewMonthString = textViewMonthString;
    this.textViewYear = textViewYear;
    this.textViewYearString = textViewYearString;
  }

  public abstract void setHistoryDate(@Nullable HistoryDate historyDate);

  @Nullable
  public HistoryDate getHistoryDate() {
    return mHistoryDate;
  }

  public abstract void setHistoryMode(@Nullable HistoryMode historyMode);

  @Nullable
  public HistoryMode getHistoryMode() {
    return mHistoryMode;
  }

  public abstract void setIsChecked(boolean isChecked);

  public boolean getIsChecked() {
    return mIsChecked;
  }

  public abstract void setSectionViewHolder(@Nullable SectionViewHolder sectionViewHolder);

  @Nullable
  public SectionViewHolder getSectionViewHolder() {
    return mSectionViewHolder;
  }

  @NonNull
  public static ViewSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSectionHeaderBinding>inflateInternal(inflater, R.layout.view_section_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the header detached, with a null parent and attachToRoot false.
    return ViewDataBinding.<ViewSectionHeaderBinding>inflateInternal(inflater, R.layout.view_section_header, null, false, component);
  }

  public static ViewSectionHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSectionHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a view_section_header layout; the result is cast to this
    // type.
    return (ViewSectionHeaderBinding)bind(component, view, R.layout.view_section_header);
  }
}
