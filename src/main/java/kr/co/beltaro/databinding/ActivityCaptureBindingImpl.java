/*
 * Implements the capture activity binding, which owns the included action-bar binding and keeps it
 * in step. The dirty bits are 0x1 for a change reported by the action bar, 0x2 for a new presenter
 * and 0x4 for a full invalidate. executeBindings copies the presenter into actionbar when 0x2 or
 * 0x4 is set, then always runs the child's pending bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also forward to actionbar, so the two bindings act as one unit.
 */
package kr.co.beltaro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kr.co.beltaro.BR;
import kr.co.beltaro.R;
import kr.co.beltaro.contract.CaptureActionBarContract;

public class ActivityCaptureBindingImpl extends ActivityCaptureBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root, slot 0, includes actionbar_capture, whose binding is stored in slot 1; 4 is
        // the total slot count.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"actionbar_capture"},
            new int[] {1},
            new int[] {R.layout.actionbar_capture});
        sViewsWithIds = new SparseIntArray();
        // The two containers have ids only and take slots 2 and 3.
        sViewsWithIds.put(R.id.container_fragment_capture, 2);
        sViewsWithIds.put(R.id.container_fragment_history, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityCaptureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityCaptureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the included actionbar, which is observed as field 0.
        super(bindingComponent, root, 1
            , (ActionbarCaptureBinding) bindings[1]
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[3]
            );
        // Registers actionbar so that its changes come back through onFieldChange with
        // localFieldId 0.
        setContainedBinding(this.actionbar);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so a full rebind also reattaches the action bar's
        // listeners.
        actionbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here.
        if (actionbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((CaptureActionBarContract.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable CaptureActionBarContract.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Propagated so the included layout uses the same lifecycle owner.
        actionbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActionbar((ActionbarCaptureBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionbar(ActionbarCaptureBinding Actionbar, int fieldId) {
        switch (fieldId) {
            // A change to the whole child sets bit 0x1; other field ids are ignored and return
            // false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        CaptureActionBarContract.Presenter Presenter = mPresenter;
        // 0x6 covers 0x2 and 0x4. Example: after construction the flags are 0x4, 0x4 & 0x6 is
        // nonzero, and actionbar receives the presenter, which may be null. A child change alone
        // (0x1) skips this step.
        if ((dirtyFlags & 0x6L) != 0) {
            this.actionbar.setPresenter(Presenter);
        }
        // Runs whatever the flags are, so the child's own dirty bits, such as 0x2 from its
        // invalidateAll, are carried out.
        executeBindingsOn(actionbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actionbar
        flag 1 (0x2L): Presenter
        flag 2 (0x4L): null
    flag mapping end*/
}
