/*
 * Concrete binding for view_lotto. It fills five game rows and a time label from a LotteryLotto,
 * shows or hides the close button by history mode, and forwards clicks to the view holder. Each
 * setter sets one dirty bit and schedules a rebind, and executeBindings snapshots and clears the
 * bits, updating only the views whose masks match. Two click callbacks, created in the constructor
 * with source ids 1 and 2, route through _internalCallbackOnClick, which reads the current holder
 * at click time. invalidateAll must run last in the constructor so that the first pass attaches
 * those listeners.
 */
package kr.co.beltaro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kr.co.beltaro.BR;
import kr.co.beltaro.R;
import kr.co.beltaro.generated.callback.OnClickListener;
import kr.co.beltaro.model.HistoryMode;
import kr.co.beltaro.model.LotteryLotto;
import kr.co.beltaro.view.recycler.holder.LotteryViewHolder;

public class ViewLottoBindingImpl extends ViewLottoBinding implements kr.co.beltaro.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views without binding tags are placed by id into slots 8 to 10 of the eleven-slot array.
        // Slots 0 to 7 come from binding tags.
        sViewsWithIds.put(R.id.textViewFront, 8);
        sViewsWithIds.put(R.id.textViewBehind, 9);
        sViewsWithIds.put(R.id.imageViewLine1, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback10;
    /**
     * mCallback9 serves the root view with source id 1, which reports an item click. mCallback10
     * serves the close button with source id 2, which reports a delete click.
     */
    private final View.OnClickListener mCallback9;

    public ViewLottoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ViewLottoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order. Slot 1 is the time label, slot 2 the close
        // button, and slots 3 to 7 the five rows in sequence.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (kr.co.beltaro.view.LotteryLottoRowView) bindings[3]
            , (kr.co.beltaro.view.LotteryLottoRowView) bindings[4]
            , (kr.co.beltaro.view.LotteryLottoRowView) bindings[5]
            , (kr.co.beltaro.view.LotteryLottoRowView) bindings[6]
            , (kr.co.beltaro.view.LotteryLottoRowView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        this.imageButtonClose.setTag(null);
        this.lottoRowView1.setTag(null);
        this.lottoRowView2.setTag(null);
        this.lottoRowView3.setTag(null);
        this.lottoRowView4.setTag(null);
        this.lottoRowView5.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewTime.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new OnClickListener(this, 2);
        mCallback9 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate-all bit 0x8 is set. That bit is part of every mask checked
                // in executeBindings and is the only bit that attaches listeners.
                mDirtyFlags = 0x8L;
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
        if (BR.lotteryLotto == variableId) {
            setLotteryLotto((LotteryLotto) variable);
        }
        else if (BR.lotteryViewHolder == variableId) {
            setLotteryViewHolder((LotteryViewHolder) variable);
        }
        else if (BR.historyMode == variableId) {
            setHistoryMode((HistoryMode) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLotteryLotto(@Nullable LotteryLotto LotteryLotto) {
        this.mLotteryLotto = LotteryLotto;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lotteryLotto);
        super.requestRebind();
    }
    @Override
    public void setLotteryViewHolder(@Nullable LotteryViewHolder LotteryViewHolder) {
        // Bit 0x2 appears in no update mask, so changing the holder rebinds no view. The callbacks
        // still pick up the new holder because they read the field when a click fires.
        this.mLotteryViewHolder = LotteryViewHolder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.lotteryViewHolder);
        super.requestRebind();
    }
    @Override
    public void setHistoryMode(@Nullable HistoryMode HistoryMode) {
        this.mHistoryMode = HistoryMode;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.historyMode);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the bits together means setter calls during this pass set fresh
            // bits for a later pass.
            mDirtyFlags = 0;
        }
        LotteryLotto lotteryLotto = mLotteryLotto;
        LotteryViewHolder lotteryViewHolder = mLotteryViewHolder;
        HistoryMode historyMode = mHistoryMode;
        java.lang.String lotteryLottoTimeString = null;
        kr.co.beltaro.model.LottoGame lotteryLottoGamesIndex0 = null;
        java.util.List<kr.co.beltaro.model.LottoGame> lotteryLottoGames = null;
        boolean historyModeVIEWING = false;
        kr.co.beltaro.model.LottoGame lotteryLottoGamesIndex4 = null;
        kr.co.beltaro.model.LottoGame lotteryLottoGamesIndex2 = null;
        int historyModeVIEWINGINVISIBLEVISIBLE = 0;
        kr.co.beltaro.model.LottoGame lotteryLottoGamesIndex3 = null;
        kr.co.beltaro.model.LottoGame lotteryLottoGamesIndex1 = null;

        // Mask 0x9 is the lotteryLotto bit or invalidate-all. A null lotteryLotto leaves both the
        // games list and the time string null, so every row and the time label receive null.
        if ((dirtyFlags & 0x9L) != 0) {



                if (lotteryLotto != null) {
                        // read lotteryLotto.getGames()
                        lotteryLottoGames = lotteryLotto.getGames();
                        // read lotteryLotto.getTimeString()
                        lotteryLottoTimeString = lotteryLotto.getTimeString();
                }


                // A missing entry reads as null, so rows past the ticket's games are left unset.
                // Entries past index 4 are not shown.
                if (lotteryLottoGames != null) {
                        // read lotteryLottoGames.get(4)
                        lotteryLottoGamesIndex4 = getFromList(lotteryLottoGames, 4);
                        // read lotteryLottoGames.get(0)
                        lotteryLottoGamesIndex0 = getFromList(lotteryLottoGames, 0);
                        // read lotteryLottoGames.get(1)
                        lotteryLottoGamesIndex1 = getFromList(lotteryLottoGames, 1);
                        // read lotteryLottoGames.get(2)
                        lotteryLottoGamesIndex2 = getFromList(lotteryLottoGames, 2);
                        // read lotteryLottoGames.get(3)
                        lotteryLottoGamesIndex3 = getFromList(lotteryLottoGames, 3);
                }
        }
        // Mask 0xc is the historyMode bit or invalidate-all. Only equality with VIEWING matters
        // here.
        if ((dirtyFlags & 0xcL) != 0) {

                    // read historyMode == HistoryMode.VIEWING
                historyModeVIEWING = (historyMode) == (kr.co.beltaro.model.HistoryMode.VIEWING);
                if((dirtyFlags & 0xcL) != 0) {
                    if(historyModeVIEWING) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read historyMode == HistoryMode.VIEWING ? INVISIBLE : VISIBLE
                historyModeVIEWINGINVISIBLEVISIBLE = ((historyModeVIEWING) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // Listeners are attached only on a full invalidation, because the callback objects never
        // change after construction.
        if ((dirtyFlags & 0x8L) != 0) {

            this.imageButtonClose.setOnClickListener(mCallback10);
            this.mboundView0.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Example: VIEWING hides the close button with INVISIBLE and keeps its space. Any
            // other mode, including a null historyMode, shows the button.
            this.imageButtonClose.setVisibility(historyModeVIEWINGINVISIBLEVISIBLE);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Example: with a three-game list, rows 1 to 3 get games 0 to 2, and rows 4 and 5 get
            // null.
            kr.co.beltaro.view.LotteryLottoRowView.setLottoGame(this.lottoRowView1, lotteryLottoGamesIndex0);
            kr.co.beltaro.view.LotteryLottoRowView.setLottoGame(this.lottoRowView2, lotteryLottoGamesIndex1);
            kr.co.beltaro.view.LotteryLottoRowView.setLottoGame(this.lottoRowView3, lotteryLottoGamesIndex2);
            kr.co.beltaro.view.LotteryLottoRowView.setLottoGame(this.lottoRowView4, lotteryLottoGamesIndex3);
            kr.co.beltaro.view.LotteryLottoRowView.setLottoGame(this.lottoRowView5, lotteryLottoGamesIndex4);
            // The time label is updated in the same block as the rows, so both always come from
            // one LotteryLotto snapshot.
            TextViewBindingAdapter.setText(this.textViewTime, lotteryLottoTimeString);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 2 belongs to the close button and source id 1 to the root view. Both ids are
        // assigned when the listeners are built in the constructor.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                LotteryViewHolder lotteryViewHolder = mLotteryViewHolder;

                // The holder is read once, so a setter that runs concurrently cannot null it
                // between the check and the call. When no holder is set, the click is dropped.
                if (lotteryViewHolder != null) {
                    lotteryViewHolder.onDeleteClicked();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                LotteryViewHolder lotteryViewHolder = mLotteryViewHolder;

                if (lotteryViewHolder != null) {
                    // A click on the root view reports an item click, while the close button
                    // reports a delete through source id 2.
                    lotteryViewHolder.onItemClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lotteryLotto
        flag 1 (0x2L): lotteryViewHolder
        flag 2 (0x4L): historyMode
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): historyMode != HistoryMode.VIEWING
        flag 5 (0x20L): historyMode == HistoryMode.VIEWING
    flag mapping end*/
}
