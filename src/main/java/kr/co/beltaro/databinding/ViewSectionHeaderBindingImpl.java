/*
 * Drives a section header. It shows the year and month strings of a HistoryDate, hides the
 * CheckBox in VIEWING mode, sets the CheckBox's checked state and forwards user toggles to the
 * SectionViewHolder. Each of the four setters sets its own bit in mDirtyFlags and requests a
 * rebind; executeBindings takes the bits and updates only the views whose inputs changed. The
 * CheckBox listener is installed only on a full invalidation. Its callback reads
 * mSectionViewHolder at the moment of the toggle, so a holder set later still receives the events.
 */
package kr.co.beltaro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.beltaro.BR;
import kr.co.beltaro.model.HistoryMode;

@SuppressWarnings("ALL")
public class ViewSectionHeaderBindingImpl extends ViewSectionHeaderBinding implements kr.co.beltaro.generated.callback.OnCheckedChangeListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The two label views carry ids but no bound values. mapBindings finds them by id and places
    // them at indices 4 and 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(kr.co.beltaro.R.id.textViewYearString, 4);
    sViewsWithIds.put(kr.co.beltaro.R.id.textViewMonthString, 5);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  /**
   * Built once in the constructor and reused on every binding pass.
   */
  @Nullable
  private final android.widget.CompoundButton.OnCheckedChangeListener mCallback1;

  /**
   * Bits: 0x1 historyMode, 0x2 historyDate, 0x4 sectionViewHolder, 0x8 isChecked, 0x10 full
   * invalidation. The constructor's invalidateAll replaces this -1 with 0x10.
   */
  private long mDirtyFlags = -1L;

  public ViewSectionHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ViewSectionHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Array layout: 0 root, 1 checkBox, 2 textViewYear, 3 textViewMonth, 4 textViewYearString, 5
    // textViewMonthString.
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
    // Only the views found by tag have their tags cleared; the two label views were found by id.
    this.checkBox.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.textViewMonth.setTag(null);
    this.textViewYear.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new kr.co.beltaro.generated.callback.OnCheckedChangeListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.historyMode == variableId) {
      setHistoryMode((kr.co.beltaro.model.HistoryMode) variable);
    }
    else if (BR.historyDate == variableId) {
      setHistoryDate((kr.co.beltaro.model.HistoryDate) variable);
    }
    else if (BR.sectionViewHolder == variableId) {
      setSectionViewHolder((kr.co.beltaro.view.recycler.holder.SectionViewHolder) variable);
    }
    else if (BR.isChecked == variableId) {
      // The value is unboxed, so only a Boolean works: null throws NullPointerException and any
      // other type fails the cast.
      setIsChecked((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setHistoryDate(@Nullable kr.co.beltaro.model.HistoryDate HistoryDate) {
    this.mHistoryDate = HistoryDate;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.historyDate);
    super.requestRebind();
  }

  public void setHistoryMode(@Nullable kr.co.beltaro.model.HistoryMode HistoryMode) {
    this.mHistoryMode = HistoryMode;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.historyMode);
    super.requestRebind();
  }

  public void setIsChecked(boolean IsChecked) {
    this.mIsChecked = IsChecked;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.isChecked);
    super.requestRebind();
  }

  public void setSectionViewHolder(@Nullable kr.co.beltaro.view.recycler.holder.SectionViewHolder SectionViewHolder) {
    this.mSectionViewHolder = SectionViewHolder;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.sectionViewHolder);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int historyModeVIEWINGViewGONEViewVISIBLE = 0;
    kr.co.beltaro.model.HistoryMode historyMode = mHistoryMode;
    boolean historyModeVIEWING = false;
    java.lang.String historyDateMonthString = null;
    kr.co.beltaro.model.HistoryDate historyDate = mHistoryDate;
    boolean isChecked = mIsChecked;
    java.lang.String historyDateYearString = null;

    // 0x11 means historyMode or full invalidation, and only then is the visibility recomputed.
    // VIEWING gives View.GONE, while any other mode, including null, gives View.VISIBLE.
    if ((dirtyFlags & 0x11L) != 0) {



            // read historyMode == HistoryMode.VIEWING
            historyModeVIEWING = (historyMode) == (HistoryMode.VIEWING);
        if ((dirtyFlags & 0x11L) != 0) {
            if (historyModeVIEWING) {
                dirtyFlags |= 0x40L;
            }
            else {
                dirtyFlags |= 0x20L;
            }
        }
        // read (historyMode == HistoryMode.VIEWING) ? (View.GONE) : (View.VISIBLE)
        historyModeVIEWINGViewGONEViewVISIBLE = (historyModeVIEWING) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
    }
    if ((dirtyFlags & 0x12L) != 0) {



            // A null date leaves both strings null, and null is then passed to both TextViews.
            if (historyDate != null) {
                // read historyDate.getMonthString()
                historyDateMonthString = historyDate.getMonthString();
                // read historyDate.getYearString()
                historyDateYearString = historyDate.getYearString();
            }
    }
    // batch finished
    if ((dirtyFlags & 0x18L) != 0) {

        // Runs on isChecked (0x8) or full invalidation. On the first pass this comes before the
        // listener is installed below, so the initial state does not reach the holder. On later
        // passes, a changed state fires the installed listener.
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, isChecked);
    }
    if ((dirtyFlags & 0x11L) != 0) {

        this.checkBox.setVisibility(historyModeVIEWINGViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x10L) != 0) {

        // Only bit 0x10 installs the listener, which happens at construction and on every
        // invalidateAll. The InverseBindingListener is null, so user toggles do not update
        // mIsChecked and go only to mCallback1.
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, mCallback1, (androidx.databinding.InverseBindingListener)null);
    }
    if ((dirtyFlags & 0x12L) != 0) {

        // 0x12 means historyDate or full invalidation.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewMonth, historyDateMonthString);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewYear, historyDateYearString);
    }
  }
  // callback impls
  public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
    // localize variables for thread safety
    // sectionViewHolder
    kr.co.beltaro.view.recycler.holder.SectionViewHolder sectionViewHolder = mSectionViewHolder;
    // sectionViewHolder != null
    boolean sectionViewHolderJavaLangObjectNull = false;



    // The holder was copied into a local above, so the null check and the call see the same holder
    // even if a setter runs meanwhile. With no holder the toggle is dropped, and sourceId is not
    // consulted.
    sectionViewHolderJavaLangObjectNull = (sectionViewHolder) != (null);
    if (sectionViewHolderJavaLangObjectNull) {



        sectionViewHolder.onCheckedChanged(callbackArg_0, callbackArg_1);
    }
  }

}
