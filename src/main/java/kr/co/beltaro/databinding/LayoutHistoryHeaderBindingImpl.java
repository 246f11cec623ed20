/*
 * Implements the history header binding. It maps the inflated tree into three slots: root, button
 * and title. It keeps a bit mask of pending work and, in executeBindings, attaches one click
 * listener to the manage button. A click reaches _internalCallbackOnClick, which reads the current
 * holder at click time and calls onButtonManageClicked, so replacing the holder never requires
 * re-attaching the listener. setHolder and invalidateAll set bits under the instance lock and
 * request a rebind; executeBindings takes and clears the mask in one locked step.
 */
package kr.co.beltaro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.beltaro.BR;
import kr.co.beltaro.R;

public class LayoutHistoryHeaderBindingImpl extends LayoutHistoryHeaderBinding implements kr.co.beltaro.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The title has an id but no binding expression, so it gets slot 2. The button takes slot 1
    // and the root slot 0, which gives the count of 3 passed to mapBindings.
    sViewsWithIds.put(R.id.textViewTitle, 2);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // listeners
  private final android.view.View.OnClickListener mCallback8;

  public LayoutHistoryHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LayoutHistoryHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.Button) bindings[1]
      , (android.widget.TextView) bindings[2]
      );
    this.buttonManage.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback8 = new kr.co.beltaro.generated.callback.OnClickListener(this, 1);
    // Replaces the all-ones initial mask with just 0x2, so the first executeBindings attaches the
    // click listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x2 replaces any pending bits. Because executeBindings tests only 0x2, a
        // pending 0x1 from setHolder has no separate effect.
        mDirtyFlags = 0x2L;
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
    // Any other id returns false so the caller knows it was not handled.
    if (BR.holder == variableId) {
      setHolder((kr.co.beltaro.view.HistoryHeaderView) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setHolder(@Nullable kr.co.beltaro.view.HistoryHeaderView Holder) {
    this.mHolder = Holder;
    synchronized(this) {
      // Bit 0x1 marks the holder as changed. No view reads the holder during binding, so this bit
      // only keeps hasPendingBindings true until the next pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.holder);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Copying and zeroing under one lock means a setter that runs during the pass sets its bit
      // afresh and triggers another pass instead of being lost.
      mDirtyFlags = 0;
    }
    kr.co.beltaro.view.HistoryHeaderView holder = mHolder;

    // True on the first pass and after invalidateAll. A mask of only 0x1, from setHolder, skips
    // this because the listener object never changes.
    if ((dirtyFlags & 0x2L) != 0) {

      this.buttonManage.setOnClickListener(mCallback8);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    kr.co.beltaro.view.HistoryHeaderView holder = mHolder;
    // holder != null
    boolean holderJavaLangObjectNull = false;



    // With no holder set, the click is ignored.
    holderJavaLangObjectNull = (holder) != (null);
    if (holderJavaLangObjectNull) {




      holder.onButtonManageClicked();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): holder
      flag 1 (0x2L): null
    flag mapping end*/
}
