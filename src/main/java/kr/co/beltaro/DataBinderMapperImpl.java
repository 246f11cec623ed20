/*
 * Turns layout resource ids and root-view tags into the matching binding objects for eighteen
 * layouts, and turns bindable property ids back into names. Static tables do the mapping:
 * INTERNAL_LAYOUT_ID_LOOKUP takes an R.layout id to a local code 1-18 that drives the switch in
 * getDataBinder, InnerLayoutIdLookup maps a tag string back to the R.layout id, and InnerBrLookup
 * maps BR ids 0-11 to their names. A view is accepted only when its tag is the exact string listed
 * for its layout, so the three layout tables and the tag literals must change together. The base
 * adapters mapper is the sole dependency.
 */
package kr.co.beltaro;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.co.beltaro.databinding.ActionbarCaptureBindingImpl;
import kr.co.beltaro.databinding.ActivityCaptureBindingImpl;
import kr.co.beltaro.databinding.ActivitySchemeHandlerBindingImpl;
import kr.co.beltaro.databinding.FragmentCaptureBindingImpl;
import kr.co.beltaro.databinding.FragmentHistoryBindingImpl;
import kr.co.beltaro.databinding.FragmentSplashBindingImpl;
import kr.co.beltaro.databinding.FragmentWebBindingImpl;
import kr.co.beltaro.databinding.LayoutHistoryBottomBindingImpl;
import kr.co.beltaro.databinding.LayoutHistoryEmptyBindingImpl;
import kr.co.beltaro.databinding.LayoutHistoryHeaderBindingImpl;
import kr.co.beltaro.databinding.LayoutHistoryRecyclerBindingImpl;
import kr.co.beltaro.databinding.ViewAnnuityBindingImpl;
import kr.co.beltaro.databinding.ViewLotteryBindingImpl;
import kr.co.beltaro.databinding.ViewLottoBindingImpl;
import kr.co.beltaro.databinding.ViewLottoRowBindingImpl;
import kr.co.beltaro.databinding.ViewSectionBindingImpl;
import kr.co.beltaro.databinding.ViewSectionHeaderBindingImpl;
import kr.co.beltaro.databinding.ViewSectionItemBindingImpl;

/**
 * Instances hold no state; all lookups go through static tables filled once when the class and its
 * nested holders are initialised.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as a layout it does not handle.
   */
  private static final int LAYOUT_ACTIONBARCAPTURE = 1;

  private static final int LAYOUT_ACTIVITYCAPTURE = 2;

  private static final int LAYOUT_ACTIVITYSCHEMEHANDLER = 3;

  private static final int LAYOUT_FRAGMENTCAPTURE = 4;

  private static final int LAYOUT_FRAGMENTHISTORY = 5;

  private static final int LAYOUT_FRAGMENTSPLASH = 6;

  private static final int LAYOUT_FRAGMENTWEB = 7;

  private static final int LAYOUT_LAYOUTHISTORYBOTTOM = 8;

  private static final int LAYOUT_LAYOUTHISTORYEMPTY = 9;

  private static final int LAYOUT_LAYOUTHISTORYHEADER = 10;

  private static final int LAYOUT_LAYOUTHISTORYRECYCLER = 11;

  private static final int LAYOUT_VIEWANNUITY = 12;

  private static final int LAYOUT_VIEWLOTTERY = 13;

  private static final int LAYOUT_VIEWLOTTO = 14;

  private static final int LAYOUT_VIEWLOTTOROW = 15;

  private static final int LAYOUT_VIEWSECTION = 16;

  private static final int LAYOUT_VIEWSECTIONHEADER = 17;

  private static final int LAYOUT_VIEWSECTIONITEM = 18;

  /**
   * Keyed by R.layout id and valued by the LAYOUT_ constants above; capacity 18 matches the puts
   * below, and R.layout.activity_single_fragment has no entry, so its id maps to 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    // Each put adds one key; if two keys were equal, only the later local code would be kept.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.actionbar_capture, LAYOUT_ACTIONBARCAPTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_capture, LAYOUT_ACTIVITYCAPTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scheme_handler, LAYOUT_ACTIVITYSCHEMEHANDLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_capture, LAYOUT_FRAGMENTCAPTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web, LAYOUT_FRAGMENTWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_history_bottom, LAYOUT_LAYOUTHISTORYBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_history_empty, LAYOUT_LAYOUTHISTORYEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_history_header, LAYOUT_LAYOUTHISTORYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_history_recycler, LAYOUT_LAYOUTHISTORYRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_annuity, LAYOUT_VIEWANNUITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_lottery, LAYOUT_VIEWLOTTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_lotto, LAYOUT_VIEWLOTTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_lotto_row, LAYOUT_VIEWLOTTOROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_section, LAYOUT_VIEWSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_section_header, LAYOUT_VIEWSECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_section_item, LAYOUT_VIEWSECTIONITEM);
  }

  /**
   * The single dependency is a new androidx base adapters mapper, created again on every call, in
   * a mutable list that is not shared between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps a BR id to its property name, for example 9 gives "presenter" and 1 gives "historyDate";
   * an id outside 0-11, such as 12 or -1, matches no case and returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpBrId = null;
    // Every case does the same lookup, so the switch acts only as a range filter; a new BR id
    // needs both a case here and an entry in InnerBrLookup.
    switch(localId) {
      case  0: {
        // The first use of InnerBrLookup runs its static initializer, so the name table is built
        // only when a name is first requested.
        tmpBrId = InnerBrLookup.sKeys.get(localId);
        } break;
      case  1: {
        tmpBrId = InnerBrLookup.sKeys.get(localId);
        } break;
      case  2: {
        tmpBrId = InnerBrLookup.sKeys.get(localId);
        } break;
      case  3: {
        tmpBrId = InnerBrLookup.sKeys.get(localId);
        } break;
      case  4: {
        tmpBrId = InnerBrLookup.sKeys.get(localId);
        } break;
      case  5: {
        tmpBrId = InnerBrLookup.sKeys.get(localId);
        } break;
      case  6: {
        tmpBrId = InnerBrLookup.sKeys.get(localId);
        } break;
      case  7: {
        tmpBrId = InnerBrLookup.sKeys.get(localId);
        } break;
      case  8: {
        tmpBrId = InnerBrLookup.sKeys.get(localId);
        } break;
      case  9: {
        tmpBrId = InnerBrLookup.sKeys.get(localId);
        } break;
      case  10: {
        tmpBrId = InnerBrLookup.sKeys.get(localId);
        } break;
      case  11: {
        tmpBrId = InnerBrLookup.sKeys.get(localId);
        } break;
    }
    return tmpBrId;
  }

  /**
   * Builds the binding for one root view. Worked path: layoutId R.layout.fragment_web gives local
   * code 7, the view's tag must then equal "layout/fragment_web_0", and a new
   * FragmentWebBindingImpl is returned; any other tag throws IllegalArgumentException naming the
   * layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An id missing from the table, such as R.layout.activity_single_fragment, yields 0, skips the
    // block and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag check comes before the switch, so a mapped layout whose root view has no tag fails
      // with RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIONBARCAPTURE: {
          // equals is called on the literal, so a tag that is not a String simply fails the match
          // and reaches the throw below.
          if ("layout/actionbar_capture_0".equals(tag)) {
            return new ActionbarCaptureBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for actionbar_capture is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAPTURE: {
          if ("layout/activity_capture_0".equals(tag)) {
            return new ActivityCaptureBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_capture is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCHEMEHANDLER: {
          if ("layout/activity_scheme_handler_0".equals(tag)) {
            return new ActivitySchemeHandlerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_scheme_handler is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAPTURE: {
          if ("layout/fragment_capture_0".equals(tag)) {
            return new FragmentCaptureBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_capture is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORY: {
          if ("layout/fragment_history_0".equals(tag)) {
            return new FragmentHistoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPLASH: {
          if ("layout/fragment_splash_0".equals(tag)) {
            return new FragmentSplashBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEB: {
          if ("layout/fragment_web_0".equals(tag)) {
            return new FragmentWebBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHISTORYBOTTOM: {
          if ("layout/layout_history_bottom_0".equals(tag)) {
            return new LayoutHistoryBottomBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_history_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHISTORYEMPTY: {
          if ("layout/layout_history_empty_0".equals(tag)) {
            return new LayoutHistoryEmptyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_history_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHISTORYHEADER: {
          if ("layout/layout_history_header_0".equals(tag)) {
            return new LayoutHistoryHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_history_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHISTORYRECYCLER: {
          if ("layout/layout_history_recycler_0".equals(tag)) {
            return new LayoutHistoryRecyclerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_history_recycler is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWANNUITY: {
          if ("layout/view_annuity_0".equals(tag)) {
            return new ViewAnnuityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_annuity is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLOTTERY: {
          if ("layout/view_lottery_0".equals(tag)) {
            return new ViewLotteryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_lottery is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLOTTO: {
          if ("layout/view_lotto_0".equals(tag)) {
            return new ViewLottoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_lotto is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLOTTOROW: {
          if ("layout/view_lotto_row_0".equals(tag)) {
            return new ViewLottoRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_lotto_row is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSECTION: {
          if ("layout/view_section_0".equals(tag)) {
            return new ViewSectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_section is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSECTIONHEADER: {
          if ("layout/view_section_header_0".equals(tag)) {
            return new ViewSectionHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_section_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSECTIONITEM: {
          if ("layout/view_section_item_0".equals(tag)) {
            return new ViewSectionItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_section_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids this mapper does not know; null tells the caller that no binding
    // was made here.
    return null;
  }

  /**
   * Multi-view variant: no layout here has a binding built from several views, so every path that
   * does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array is rejected first, so views[0] below never indexes an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for a known layout; a missing tag throws
      // even though no binding would be returned.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: "layout/view_lotto_0" returns R.layout.view_lotto,
   * while null, an unknown tag or one with another suffix such as "_1" returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives a null Integer, which is turned into 0 here rather than unboxed into a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder for the BR id-to-name table, kept separate so the table is built on first use; its
   * entries must match the constants in BR, from _all at 0 to sectorColor at 11.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      // Keys are dense from 0 to 11, the same range the switch in convertBrIdToString accepts.
      sKeys.put(0, "_all");
      sKeys.put(1, "historyDate");
      sKeys.put(2, "historyMode");
      sKeys.put(3, "holder");
      sKeys.put(4, "isChecked");
      sKeys.put(5, "lotteryAnnuity");
      sKeys.put(6, "lotteryLotto");
      sKeys.put(7, "lotteryViewHolder");
      sKeys.put(8, "lottoGame");
      sKeys.put(9, "presenter");
      sKeys.put(10, "sectionViewHolder");
      sKeys.put(11, "sectorColor");
    }
  }

  /**
   * Maps each accepted root-view tag to its R.layout id; every tag literal tested in getDataBinder
   * appears here, so getLayoutId and getDataBinder agree on the same eighteen layouts.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      // Each key is the layout name with a "layout/" prefix and "_0" suffix; a tag in any other
      // form is absent and maps to 0.
      sKeys.put("layout/actionbar_capture_0", R.layout.actionbar_capture);
      sKeys.put("layout/activity_capture_0", R.layout.activity_capture);
      sKeys.put("layout/activity_scheme_handler_0", R.layout.activity_scheme_handler);
      sKeys.put("layout/fragment_capture_0", R.layout.fragment_capture);
      sKeys.put("layout/fragment_history_0", R.layout.fragment_history);
      sKeys.put("layout/fragment_splash_0", R.layout.fragment_splash);
      sKeys.put("layout/fragment_web_0", R.layout.fragment_web);
      sKeys.put("layout/layout_history_bottom_0", R.layout.layout_history_bottom);
      sKeys.put("layout/layout_history_empty_0", R.layout.layout_history_empty);
      sKeys.put("layout/layout_history_header_0", R.layout.layout_history_header);
      sKeys.put("layout/layout_history_recycler_0", R.layout.layout_history_recycler);
      sKeys.put("layout/view_annuity_0", R.layout.view_annuity);
      sKeys.put("layout/view_lottery_0", R.layout.view_lottery);
      sKeys.put("layout/view_lotto_0", R.layout.view_lotto);
      sKeys.put("layout/view_lotto_row_0", R.layout.view_lotto_row);
      sKeys.put("layout/view_section_0", R.layout.view_section);
      sKeys.put("layout/view_section_header_0", R.layout.view_section_header);
      sKeys.put("layout/view_section_item_0", R.layout.view_section_item);
    }
  }
}
