/*
 * Fills a lotto row's seven TextViews from one LottoGame using dirty flags. setLottoGame or
 * invalidateAll marks bits in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the object's lock, reads each display string from the game and pushes
 * the strings into the views. mDirtyFlags is the state shared between the setters and the binding
 * pass, so every access to it is synchronized.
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
public class ViewLottoRowBindingImpl extends ViewLottoRowBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Bit 0x1 means the game changed and 0x2 means a full redraw. The constructor's invalidateAll
   * replaces this starting -1 with 0x2.
   */
  private long mDirtyFlags = -1L;

  public ViewLottoRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects eight entries from the layout's tagged views: index 0 is the root, 1
    // the section view, and 2 to 7 the six number views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ViewLottoRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // mapBindings found these views by their tags, which are cleared once the views are held in
    // fields. setRootTag then marks the root as belonging to this binding.
    this.mboundView0.setTag(null);
    this.textViewNumber1.setTag(null);
    this.textViewNumber2.setTag(null);
    this.textViewNumber3.setTag(null);
    this.textViewNumber4.setTag(null);
    this.textViewNumber5.setTag(null);
    this.textViewNumber6.setTag(null);
    this.textViewSection.setTag(null);
    setRootTag(root);
    // Makes the first binding pass write every view, even if setLottoGame is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Any other id returns false so the caller can tell nothing was set. A value of the wrong
    // type fails the cast.
    if (BR.lottoGame == variableId) {
      setLottoGame((kr.co.beltaro.model.LottoGame) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * The field is written before the dirty bit is set, so the pass that sees bit 0x1 also sees the
   * new game. A null game is accepted and leads to null text for every view.
   */
  public void setLottoGame(@Nullable kr.co.beltaro.model.LottoGame LottoGame) {
    this.mLottoGame = LottoGame;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.lottoGame);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable fields are tracked and a field change never
    // dirties this binding.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are read and zeroed together, so a setter that runs during the pass sets fresh
      // bits for another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String lottoGameNumberString2 = null;
    java.lang.String lottoGameNumberString4 = null;
    java.lang.String lottoGameNumberString5 = null;
    java.lang.String lottoGameSectionString = null;
    java.lang.String lottoGameNumberString1 = null;
    java.lang.String lottoGameNumberString3 = null;
    java.lang.String lottoGameNumberString0 = null;
    kr.co.beltaro.model.LottoGame lottoGame = mLottoGame;

    // 0x3 covers both bits, so a new game and a full invalidation take the same path and rewrite
    // every view.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null game, all seven strings stay null.
        if (lottoGame != null) {
            // read lottoGame.getNumberString(2)
            lottoGameNumberString2 = lottoGame.getNumberString(2);
            // read lottoGame.getNumberString(4)
            lottoGameNumberString4 = lottoGame.getNumberString(4);
            // read lottoGame.getNumberString(5)
            lottoGameNumberString5 = lottoGame.getNumberString(5);
            // read lottoGame.getSectionString()
            lottoGameSectionString = lottoGame.getSectionString();
            // read lottoGame.getNumberString(1)
            lottoGameNumberString1 = lottoGame.getNumberString(1);
            // read lottoGame.getNumberString(3)
            lottoGameNumberString3 = lottoGame.getNumberString(3);
            // read lottoGame.getNumberString(0)
            lottoGameNumberString0 = lottoGame.getNumberString(0);
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

        // Number indices start at 0 while view names start at 1: textViewNumber1 shows
        // getNumberString(0) and textViewNumber6 shows getNumberString(5).
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewNumber1, lottoGameNumberString0);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewNumber2, lottoGameNumberString1);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewNumber3, lottoGameNumberString2);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewNumber4, lottoGameNumberString3);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewNumber5, lottoGameNumberString4);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewNumber6, lottoGameNumberString5);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewSection, lottoGameSectionString);
    }
  }
}
