package kr.co.beltaro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kr.co.beltaro.BR;
import kr.co.beltaro.R;
import kr.co.beltaro.contract.HistoryContract;

public class FragmentHistoryBindingImpl extends FragmentHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The recycler include takes slot 1 and the bottom bar include slot 2, in the order they
        // appear in the layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_history_recycler", "layout_history_bottom"},
            new int[] {1, 2},
            new int[] {R.layout.layout_history_recycler,
            R.layout.layout_history_bottom});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: the bottom bar is field 0 and the recycler field 1, matching the cases
        // in onFieldChange.
        super(bindingComponent, root, 2
            , (LayoutHistoryBottomBinding) bindings[2]
            , (LayoutHistoryRecyclerBinding) bindings[1]
            );
        setContainedBinding(this.includeBottom);
        setContainedBinding(this.includeRecycler);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 makes the first pass send the presenter to the bottom bar. Both includes are
                // invalidated as well, so the bottom bar's listeners get attached.
                mDirtyFlags = 0x8L;
        }
        includeRecycler.invalidateAll();
        includeBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts, because executeBindings runs both.
        if (includeRecycler.hasPendingBindings()) {
            return true;
        }
        if (includeBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((HistoryContract.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable HistoryContract.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeRecycler.setLifecycleOwner(lifecycleOwner);
        includeBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeBottom((LayoutHistoryBottomBinding) object, fieldId);
            case 1 :
                return onChangeIncludeRecycler((LayoutHistoryRecyclerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeBottom(LayoutHistoryBottomBinding IncludeBottom, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeRecycler(LayoutHistoryRecyclerBinding IncludeRecycler, int fieldId) {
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
        HistoryContract.Presenter Presenter = mPresenter;
        // 0xC covers a new presenter (0x4) and a full invalidate (0x8). Either one sends the
        // presenter to the bottom bar again.
        if ((dirtyFlags & 0xCL) != 0) {
            this.includeBottom.setPresenter(Presenter);
        }
        executeBindingsOn(includeRecycler);
        executeBindingsOn(includeBottom);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeBottom
        flag 1 (0x2L): includeRecycler
        flag 2 (0x4L): Presenter
        flag 3 (0x8L): null
    flag mapping end*/
}
