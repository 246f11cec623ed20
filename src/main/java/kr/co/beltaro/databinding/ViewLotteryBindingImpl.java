/*
 * Concrete binding for view_lottery that turns four model slots into view state in batched passes.
 * Each setter stores its value, sets one dirty bit under the instance lock and schedules a rebind.
 * executeBindings then snapshots and clears those bits and derives visibilities and a title
 * drawable. It pushes the lotto model, the annuity model, the history mode and the view holder
 * into two child views, touching only the views whose masks match. The constructor ends with
 * invalidateAll so that the first pass binds every view.
 */
package kr.co.beltaro.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.beltaro.BR;
import kr.co.beltaro.R;
import kr.co.beltaro.model.HistoryMode;
import kr.co.beltaro.model.LotteryAnnuity;
import kr.co.beltaro.model.LotteryLotto;
import kr.co.beltaro.view.recycler.holder.LotteryViewHolder;

public class ViewLotteryBindingImpl extends ViewLotteryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding tag are placed by id into the six-slot array that
        // mapBindings fills. The title layout goes to slot 4 and the inner constraint layout to
        // slot 5. Slots 0 to 3 are found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lotto645ConstraintTitleLayout, 4);
        sViewsWithIds.put(R.id.constraintLayout, 5);
    }
    // views
    @NonNull
    private final kr.co.beltaro.view.LotteryLottoView mboundView2;
    @NonNull
    private final kr.co.beltaro.view.LotteryAnnuityView mboundView3;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewLotteryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // All six views are resolved first, because the private constructor needs the filled array
        // before it can call super.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewLotteryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        // Clearing the tags removes the markers that mapBindings used to locate these views.
        this.imageViewLotto645Title.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (kr.co.beltaro.view.LotteryLottoView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (kr.co.beltaro.view.LotteryAnnuityView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // This runs only after every view field is assigned, so the scheduled first pass finds
        // them all set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate-all bit is set, but every update mask in executeBindings
                // includes 0x10, so the next pass rebinds everything.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is still owed. The lock keeps this read consistent with
            // setters running on other threads.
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
            setHistoryMode((HistoryMode) variable);
        }
        else if (BR.lotteryLotto == variableId) {
            setLotteryLotto((LotteryLotto) variable);
        }
        else if (BR.lotteryViewHolder == variableId) {
            setLotteryViewHolder((LotteryViewHolder) variable);
        }
        else if (BR.lotteryAnnuity == variableId) {
            setLotteryAnnuity((LotteryAnnuity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHistoryMode(@Nullable HistoryMode HistoryMode) {
        // notifyPropertyChanged informs observers of this binding, and requestRebind schedules the
        // pass that consumes bit 0x1.
        this.mHistoryMode = HistoryMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.historyMode);
        super.requestRebind();
    }
    @Override
    public void setLotteryLotto(@Nullable LotteryLotto LotteryLotto) {
        this.mLotteryLotto = LotteryLotto;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.lotteryLotto);
        super.requestRebind();
    }
    @Override
    public void setLotteryViewHolder(@Nullable LotteryViewHolder LotteryViewHolder) {
        this.mLotteryViewHolder = LotteryViewHolder;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.lotteryViewHolder);
        super.requestRebind();
    }
    @Override
    public void setLotteryAnnuity(@Nullable LotteryAnnuity LotteryAnnuity) {
        this.mLotteryAnnuity = LotteryAnnuity;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.lotteryAnnuity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is zero, so there is
        // never an observed change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the bits in one locked step means setter calls that arrive
            // during this pass set fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied into locals so the whole pass works from one consistent set of
        // values.
        HistoryMode historyMode = mHistoryMode;
        LotteryLotto lotteryLotto = mLotteryLotto;
        LotteryViewHolder lotteryViewHolder = mLotteryViewHolder;
        LotteryAnnuity lotteryAnnuity = mLotteryAnnuity;
        int lotteryLottoVisibility = 0;
        boolean lotteryLottoNull = false;
        int lotteryAnnuityVisibility = 0;
        Drawable lotteryAnnuityTitleDrawable = null;
        Drawable titleDrawable = null;
        boolean lotteryAnnuityNull = false;
        boolean lotteryAnnuityCheckLottoTypeCode02 = false;

        // Mask 0x12 is the lotteryLotto bit or invalidate-all.
        if ((dirtyFlags & 0x12L) != 0) {

                    // read lotteryLotto == null
                lotteryLottoNull = (lotteryLotto) == (null);
                if((dirtyFlags & 0x12L) != 0) {
                    if(lotteryLottoNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read lotteryLotto == null ? View.INVISIBLE : View.VISIBLE
                lotteryLottoVisibility = ((lotteryLottoNull) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        // Mask 0x18 is the annuity bit or invalidate-all. A null annuity adds 0x500 and a non-null
        // one adds 0x280. Only the 0x200 part is tested below, so the title-drawable block runs
        // only when an annuity is present.
        if ((dirtyFlags & 0x18L) != 0) {

                    // read lotteryAnnuity == null
                lotteryAnnuityNull = (lotteryAnnuity) == (null);
                if((dirtyFlags & 0x18L) != 0) {
                    if(lotteryAnnuityNull) {
                            dirtyFlags |= 0x500L;
                    }
                    else {
                            dirtyFlags |= 0x280L;
                    }
                }


                    // read lotteryAnnuity == null ? View.INVISIBLE : View.VISIBLE
                lotteryAnnuityVisibility = ((lotteryAnnuityNull) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        // Picks the annuity title drawable, using the context of the title image view to resolve
        // the resource.
        if ((dirtyFlags & 0x200L) != 0) {

                    // read lotteryAnnuity.checkLottoTypeCode02()
                if (lotteryAnnuity != null) {
                    lotteryAnnuityCheckLottoTypeCode02 = lotteryAnnuity.checkLottoTypeCode02();
                }
                if((dirtyFlags & 0x200L) != 0) {
                    if(lotteryAnnuityCheckLottoTypeCode02) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                    // Example: a non-null annuity whose checkLottoTypeCode02 returns true gets
                    // logo_qr_520, and any other non-null annuity gets logo_qr_720.
                    if (lotteryAnnuityCheckLottoTypeCode02) {
                            lotteryAnnuityTitleDrawable = AppCompatResources.getDrawable(imageViewLotto645Title.getContext(), R.drawable.logo_qr_520);
                    }
                    else {
                            lotteryAnnuityTitleDrawable = AppCompatResources.getDrawable(imageViewLotto645Title.getContext(), R.drawable.logo_qr_720);
                    }
        }

        // With no annuity the block above is skipped and lotteryAnnuityTitleDrawable stays null,
        // so the title falls back to logo_qr_645.
        if ((dirtyFlags & 0x18L) != 0) {

                if (lotteryAnnuityNull) {
                        titleDrawable = AppCompatResources.getDrawable(imageViewLotto645Title.getContext(), R.drawable.logo_qr_645);
                }
                else {
                        titleDrawable = lotteryAnnuityTitleDrawable;
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The title drawable is applied as a background, not as an image source. The annuity
            // view is hidden with INVISIBLE, so it keeps its layout space.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.imageViewLotto645Title, titleDrawable);
            this.mboundView3.setVisibility(lotteryAnnuityVisibility);
            kr.co.beltaro.view.LotteryAnnuityView.setLotteryAnnuity(this.mboundView3, lotteryAnnuity);
        }
        // A null lotteryLotto hides the lotto view but still hands that null on to
        // LotteryLottoView.setLotteryLotto.
        if ((dirtyFlags & 0x12L) != 0) {

            this.mboundView2.setVisibility(lotteryLottoVisibility);
            kr.co.beltaro.view.LotteryLottoView.setLotteryLotto(this.mboundView2, lotteryLotto);
        }
        // History mode and the view holder are sent to both child views. Each block runs when its
        // own bit or invalidate-all is set.
        if ((dirtyFlags & 0x11L) != 0) {

            kr.co.beltaro.view.LotteryLottoView.setHistoryMode(this.mboundView2, historyMode);
            kr.co.beltaro.view.LotteryAnnuityView.setHistoryMode(this.mboundView3, historyMode);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            kr.co.beltaro.view.LotteryLottoView.setLotteryViewHolder(this.mboundView2, lotteryViewHolder);
            kr.co.beltaro.view.LotteryAnnuityView.setLotteryViewHolder(this.mboundView3, lotteryViewHolder);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): historyMode
        flag 1 (0x2L): lotteryLotto
        flag 2 (0x4L): lotteryViewHolder
        flag 3 (0x8L): lotteryAnnuity
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): lotteryLotto != null
        flag 6 (0x40L): lotteryLotto == null
        flag 7 (0x80L), flag 9 (0x200L): lotteryAnnuity != null
        flag 8 (0x100L), flag 10 (0x400L): lotteryAnnuity == null
        flag 11 (0x800L): !lotteryAnnuity.checkLottoTypeCode02()
        flag 12 (0x1000L): lotteryAnnuity.checkLottoTypeCode02()
    flag mapping end*/
}
