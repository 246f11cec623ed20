/*
 * Implements the annuity item binding. The constructor maps the view tree into eighteen slots,
 * creates two click callbacks and marks the listener bit dirty. Each of the four setters stores
 * its value, ORs one bit into mDirtyFlags under the instance lock and requests a rebind.
 * executeBindings later snapshots and clears that mask and refreshes only the views whose inputs
 * changed. Clicks on the root and the close button arrive in _internalCallbackOnClick, which reads
 * the current LotteryViewHolder at click time and calls onItemClicked or onDeleteClicked.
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

public class ViewAnnuityBindingImpl extends ViewAnnuityBinding implements kr.co.beltaro.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views with ids but no binding expressions take slots 11 to 17. Slots 1 to 10 hold the bound
    // views and slot 0 the root, which gives the 18 passed to mapBindings.
    sViewsWithIds.put(R.id.textViewFront, 11);
    sViewsWithIds.put(R.id.textViewBehind, 12);
    sViewsWithIds.put(R.id.imageViewLine1, 13);
    sViewsWithIds.put(R.id.containerSection, 14);
    sViewsWithIds.put(R.id.imageViewLine2, 15);
    sViewsWithIds.put(R.id.constraintLayout2, 16);
    sViewsWithIds.put(R.id.imageViewLine3, 17);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // listeners
  private final android.view.View.OnClickListener mCallback7;
  /**
   * Root-view callback created with id 1, which _internalCallbackOnClick treats as an item click.
   * mCallback7, created with id 2, is treated as a delete click.
   */
  private final android.view.View.OnClickListener mCallback6;

  public ViewAnnuityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private ViewAnnuityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots map by position: slot 1 is the time, 2 the close button, 3 and 4 the sector number and
    // label, and 5 to 10 the six number views.
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
      , (android.widget.ImageButton) bindings[2]
      , (android.widget.ImageView) bindings[13]
      , (android.widget.ImageView) bindings[15]
      , (android.widget.ImageView) bindings[17]
      , (android.widget.TextView) bindings[12]
      , (android.widget.TextView) bindings[11]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[1]
      );
    this.imageButtonClose.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.textViewNumber1.setTag(null);
    this.textViewNumber2.setTag(null);
    this.textViewNumber3.setTag(null);
    this.textViewNumber4.setTag(null);
    this.textViewNumber5.setTag(null);
    this.textViewNumber6.setTag(null);
    this.textViewSectorNumber.setTag(null);
    this.textViewSectorString.setTag(null);
    this.textViewTime.setTag(null);
    setRootTag(root);
    // listeners
    mCallback7 = new kr.co.beltaro.generated.callback.OnClickListener(this, 2);
    mCallback6 = new kr.co.beltaro.generated.callback.OnClickListener(this, 1);
    // After this call the mask holds only 0x10. The text, color and visibility branches run only
    // once their setters add bits, except that 0x10 is part of every branch mask.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting only 0x10 still matches the masks 0x14, 0x18 and 0x12. A full invalidation
        // therefore re-applies text, visibility and color from whatever values are currently
        // stored.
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
    // Any other id returns false.
    if (BR.lotteryViewHolder == variableId) {
      setLotteryViewHolder((kr.co.beltaro.view.recycler.holder.LotteryViewHolder) variable);
    }
    else if (BR.sectorColor == variableId) {
      // Unboxes the argument, so passing null for the sector color throws NullPointerException.
      setSectorColor((int) variable);
    }
    else if (BR.lotteryAnnuity == variableId) {
      setLotteryAnnuity((kr.co.beltaro.model.LotteryAnnuity) variable);
    }
    else if (BR.historyMode == variableId) {
      setHistoryMode((kr.co.beltaro.model.HistoryMode) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setLotteryViewHolder(@Nullable kr.co.beltaro.view.recycler.holder.LotteryViewHolder LotteryViewHolder) {
    this.mLotteryViewHolder = LotteryViewHolder;
    synchronized(this) {
      // Bit 0x1 is tested by no branch, because the holder is read only when a click arrives. The
      // bit just keeps a rebind pending.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.lotteryViewHolder);
    super.requestRebind();
  }
  public void setSectorColor(int SectorColor) {
    this.mSectorColor = SectorColor;
    synchronized(this) {
      // Bit 0x2 selects the text-color branch, which tests mask 0x12.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.sectorColor);
    super.requestRebind();
  }
  public void setLotteryAnnuity(@Nullable kr.co.beltaro.model.LotteryAnnuity LotteryAnnuity) {
    this.mLotteryAnnuity = LotteryAnnuity;
    synchronized(this) {
      // Bit 0x4 selects the text branch, which tests mask 0x14.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.lotteryAnnuity);
    super.requestRebind();
  }
  public void setHistoryMode(@Nullable kr.co.beltaro.model.HistoryMode HistoryMode) {
    this.mHistoryMode = HistoryMode;
    synchronized(this) {
      // Bit 0x8 selects the visibility branch, which tests mask 0x18.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.historyMode);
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
      // Taking and clearing the mask in one locked step means a setter that runs mid-pass sets a
      // fresh bit and causes another pass.
      mDirtyFlags = 0;
    }
    // All four variables are copied into locals first, so this pass works from one consistent
    // snapshot even if a setter runs meanwhile.
    kr.co.beltaro.view.recycler.holder.LotteryViewHolder lotteryViewHolder = mLotteryViewHolder;
    int sectorColor = mSectorColor;
    java.lang.String lotteryAnnuityNumberString2 = null;
    java.lang.String lotteryAnnuityNumberString3 = null;
    kr.co.beltaro.model.LotteryAnnuity lotteryAnnuity = mLotteryAnnuity;
    java.lang.String lotteryAnnuityNumberString4 = null;
    java.lang.String lotteryAnnuityNumberString5 = null;
    java.lang.String lotteryAnnuityNumberString0 = null;
    boolean isHistoryViewModeJavaLangObjectViewing = false;
    java.lang.String lotteryAnnuityNumberString1 = null;
    kr.co.beltaro.model.HistoryMode historyMode = mHistoryMode;
    java.lang.String lotteryAnnuityTimeString = null;
    java.lang.String lotteryAnnuitySectorNumberString = null;
    int isHistoryViewModeJavaLangObjectViewingViewINVISIBLEViewVISIBLE = 0;

    // Mask 0x14 matches a new annuity or a full invalidation. With a null annuity, every string
    // below stays null.
    if ((dirtyFlags & 0x14L) != 0) {
        // Indices 0 to 5 feed textViewNumber1 to textViewNumber6 further down; for example,
        // getNumberString(3) ends up in textViewNumber4.
        if (lotteryAnnuity != null) {
            // read lotteryAnnuity.numberString(3)
            lotteryAnnuityNumberString3 = lotteryAnnuity.getNumberString(3);
            // read lotteryAnnuity.sectorNumberString()
            lotteryAnnuitySectorNumberString = lotteryAnnuity.getSectorNumberString();
            // read lotteryAnnuity.numberString(2)
            lotteryAnnuityNumberString2 = lotteryAnnuity.getNumberString(2);
            // read lotteryAnnuity.timeString()
            lotteryAnnuityTimeString = lotteryAnnuity.getTimeString();
            // read lotteryAnnuity.numberString(1)
            lotteryAnnuityNumberString1 = lotteryAnnuity.getNumberString(1);
            // read lotteryAnnuity.numberString(5)
            lotteryAnnuityNumberString5 = lotteryAnnuity.getNumberString(5);
            // read lotteryAnnuity.numberString(0)
            lotteryAnnuityNumberString0 = lotteryAnnuity.getNumberString(0);
            // read lotteryAnnuity.numberString(4)
            lotteryAnnuityNumberString4 = lotteryAnnuity.getNumberString(4);
        }
    }
    // Recomputed on a new history mode or a full invalidation. A null mode is not VIEWING, so it
    // yields VISIBLE.
    if ((dirtyFlags & 0x18L) != 0) {



            // read historyMode == HistoryMode.VIEWING
            isHistoryViewModeJavaLangObjectViewing = (historyMode) == (kr.co.beltaro.model.HistoryMode.VIEWING);
        if((dirtyFlags & 0x18L) != 0) {
            if(isHistoryViewModeJavaLangObjectViewing) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
            // read historyMode == HistoryMode.VIEWING ? View.INVISIBLE : View.VISIBLE
        isHistoryViewModeJavaLangObjectViewingViewINVISIBLEViewVISIBLE = ((isHistoryViewModeJavaLangObjectViewing) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
    }
    // Listeners are set only on the first pass and after invalidateAll, since the callback objects
    // never change.
    if ((dirtyFlags & 0x10L) != 0) {

        this.imageButtonClose.setOnClickListener(mCallback7);
        this.mboundView0.setOnClickListener(mCallback6);
    }
    // VIEWING gives INVISIBLE, which hides the close button but keeps its space in the layout. Any
    // other mode, null included, gives VISIBLE.
    if ((dirtyFlags & 0x18L) != 0) {

        this.imageButtonClose.setVisibility(isHistoryViewModeJavaLangObjectViewingViewINVISIBLEViewVISIBLE);
    }
    if ((dirtyFlags & 0x14L) != 0) {

        // A new annuity refreshes eight text views in one pass: six numbers, the sector number and
        // the time. The sector label keeps its text from the layout.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewNumber1, lotteryAnnuityNumberString0);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewNumber2, lotteryAnnuityNumberString1);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewNumber3, lotteryAnnuityNumberString2);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewNumber4, lotteryAnnuityNumberString3);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewNumber5, lotteryAnnuityNumberString4);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewNumber6, lotteryAnnuityNumberString5);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewSectorNumber, lotteryAnnuitySectorNumberString);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTime, lotteryAnnuityTimeString);
    }
    // Mask 0x12 matches a new color or a full invalidation. Both sector views share one color, and
    // a full invalidation before any setSectorColor call applies the default 0.
    if ((dirtyFlags & 0x12L) != 0) {

        this.textViewSectorNumber.setTextColor(sectorColor);
        this.textViewSectorString.setTextColor(sectorColor);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Case 2 handles the close button and case 1 the root view; any other id does nothing.
    switch(sourceId) {
      case 2: {
        // localize variables for thread safety
        kr.co.beltaro.view.recycler.holder.LotteryViewHolder lotteryViewHolder = mLotteryViewHolder;
        // lotteryViewHolder != null
        boolean lotteryViewHolderJavaLangObjectNull = false;



        // A click while no holder is set is ignored.
        lotteryViewHolderJavaLangObjectNull = (lotteryViewHolder) != (null);
        if (lotteryViewHolderJavaLangObjectNull) {




            lotteryViewHolder.onDeleteClicked();
        }
        break;
      }
      case 1: {
        // localize variables for thread safety
        kr.co.beltaro.view.recycler.holder.LotteryViewHolder lotteryViewHolder = mLotteryViewHolder;
        // lotteryViewHolder != null
        boolean lotteryViewHolderJavaLangObjectNull = false;



        // As with the close button, a click with no holder set is ignored.
        lotteryViewHolderJavaLangObjectNull = (lotteryViewHolder) != (null);
        if (lotteryViewHolderJavaLangObjectNull) {




            lotteryViewHolder.onItemClicked();
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): lotteryViewHolder
      flag 1 (0x2L): sectorColor
      flag 2 (0x4L): lotteryAnnuity
      flag 3 (0x8L): historyMode
      flag 4 (0x10L): null
      flag 5 (0x20L): historyMode == HistoryMode.VIEWING ? View.INVISIBLE : View.VISIBLE
      flag 6 (0x40L): historyMode == HistoryMode.VIEWING ? View.INVISIBLE : View.VISIBLE
    flag mapping end*/
}
