/*
 * Binds a section that contains a header binding and an item binding, and passes its own
 * HistoryMode and SectionViewHolder down to them. The setters mark bits in mDirtyFlags and request
 * a rebind. executeBindings copies the changed values into the children and then runs each child's
 * own bindings, so the whole section updates in one pass. Invalidation, the pending-binding check
 * and the lifecycle owner are passed to both children, and child change reports arrive through
 * onFieldChange.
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

@SuppressWarnings("ALL")
public class ViewSectionBindingImpl extends ViewSectionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The root, at binding index 0, includes view_section_header at index 1 and view_section_item
    // at index 2. mapBindings uses this to place the child bindings into the three-entry array.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
        new String[] {"view_section_header", "view_section_item"},
        new int[] {1, 2},
        new int[] {kr.co.beltaro.R.layout.view_section_header,
        kr.co.beltaro.R.layout.view_section_item});
    sViewsWithIds = null;
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Bits: 0x1 header changed, 0x2 item changed, 0x4 historyMode, 0x8 sectionViewHolder, 0x10 full
   * invalidation.
   */
  private long mDirtyFlags = -1L;

  public ViewSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ViewSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Reserves two local field slots, matching ids 0 and 1 that onFieldChange handles.
    super(bindingComponent, root, 2
        , (kr.co.beltaro.databinding.ViewSectionHeaderBinding) bindings[1]
        , (kr.co.beltaro.databinding.ViewSectionItemBinding) bindings[2]
        );
    // Links each child to this binding, so a rebind that a child requests is scheduled through
    // this parent.
    setContainedBinding(this.includeSectionHeader);
    setContainedBinding(this.includeSectionItem);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 0x10, which both masks in executeBindings include, so the next pass
        // forwards both variables. The children get their own full invalidation below.
        mDirtyFlags = 0x10L;
    }
    includeSectionHeader.invalidateAll();
    includeSectionItem.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either child also counts, so a clean parent with a dirty child still reports
    // true.
    if (includeSectionHeader.hasPendingBindings()) {
        return true;
    }
    if (includeSectionItem.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false.
    if (BR.historyMode == variableId) {
      setHistoryMode((kr.co.beltaro.model.HistoryMode) variable);
    }
    else if (BR.sectionViewHolder == variableId) {
      setSectionViewHolder((kr.co.beltaro.view.recycler.holder.SectionViewHolder) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setHistoryMode(@Nullable kr.co.beltaro.model.HistoryMode HistoryMode) {
    this.mHistoryMode = HistoryMode;
    synchronized(this) {
      // Bit 0x4 falls under mask 0x14 in executeBindings, which sends the mode to both children.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.historyMode);
    super.requestRebind();
  }

  @Override
  public void setSectionViewHolder(@Nullable kr.co.beltaro.view.recycler.holder.SectionViewHolder SectionViewHolder) {
    this.mSectionViewHolder = SectionViewHolder;
    synchronized(this) {
      // Bit 0x8 falls under mask 0x18, which sends the holder to the header only.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.sectionViewHolder);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the header and 1 is the item; any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeIncludeSectionHeader((kr.co.beltaro.databinding.ViewSectionHeaderBinding) object, fieldId);
      case 1 :
        return onChangeIncludeSectionItem((kr.co.beltaro.databinding.ViewSectionItemBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeSectionHeader(kr.co.beltaro.databinding.ViewSectionHeaderBinding IncludeSectionHeader, int fieldId) {
    // BR._all is the all-properties id. Other property ids from the child are ignored and return
    // false.
    if (fieldId == BR._all) {
      synchronized(this) {
          // Returning true tells ViewDataBinding the change was recorded, and it then requests a
          // rebind.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludeSectionItem(kr.co.beltaro.databinding.ViewSectionItemBinding IncludeSectionItem, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    kr.co.beltaro.model.HistoryMode historyMode = mHistoryMode;
    kr.co.beltaro.view.recycler.holder.SectionViewHolder sectionViewHolder = mSectionViewHolder;

    // 0x14 means historyMode (0x4) or full invalidation (0x10). After setHistoryMode alone the
    // flags are 0x4, and 0x4 & 0x14 = 0x4, so both children get the mode while the 0x18 block is
    // skipped.
    if ((dirtyFlags & 0x14L) != 0) {

        includeSectionHeader.setHistoryMode(historyMode);
        includeSectionItem.setHistoryMode(historyMode);
    }
    if ((dirtyFlags & 0x18L) != 0) {

        includeSectionHeader.setSectionViewHolder(sectionViewHolder);
    }
    // The children's bindings run on every pass, whatever bits were set. They run after the parent
    // has handed down its values, so they show the new ones in this same pass.
    executeBindingsOn(includeSectionHeader);
    executeBindingsOn(includeSectionItem);
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Passes the owner on, so both children share this binding's lifecycle owner.
    super.setLifecycleOwner(lifecycleOwner);
    includeSectionHeader.setLifecycleOwner(lifecycleOwner);
    includeSectionItem.setLifecycleOwner(lifecycleOwner);
  }
}
