/*
 * Lists saved lotteries as date sections in a custom recycler view and switches between viewing
 * and managing modes. The presenter owns the data and mode: the fragment asks it for histories on
 * each resume and renders what comes back through displayHistoryResult or displayEmptyResult,
 * while adapter clicks, removals and mode taps are forwarded to it. Mode changes update the
 * adapter, the bottom buttons, the recycler drawer and the hosting activity. The presenter's Realm
 * connection spans onCreate to onDestroy.
 */
package kr.co.beltaro.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

import javax.inject.Inject;

import kr.co.beltaro.R;
import kr.co.beltaro.app.BaseFragment;
import kr.co.beltaro.app.activity.WebActivity;
import kr.co.beltaro.content.SharedPreferenceManager;
import kr.co.beltaro.contract.HistoryContract;
import kr.co.beltaro.databinding.FragmentHistoryBinding;
import kr.co.beltaro.model.HistoryDate;
import kr.co.beltaro.model.HistoryMode;
import kr.co.beltaro.model.HistorySection;
import kr.co.beltaro.model.Lottery;
import kr.co.beltaro.util.StringUtils;
import kr.co.beltaro.view.recycler.HistorySectionRecyclerView;
import kr.co.beltaro.view.recycler.adapter.OnHistoryModeClickedListener;
import kr.co.beltaro.view.recycler.adapter.SectionAdapter;
import kr.co.beltaro.view.recycler.layoutmanager.HistorySectionLayoutManager;
import kr.co.beltaro.view.recycler.listener.OnLotteryClickedListener;
import kr.co.beltaro.view.recycler.listener.OnLotteryRemovedListener;

public class HistoryFragment extends BaseFragment implements HistoryContract.View,
    OnLotteryClickedListener, OnLotteryRemovedListener, OnHistoryModeClickedListener,
    HistorySectionRecyclerView.OnViewFinderCoveredListener {

  private static final String TAG = "HistoryFragment";

  @Inject
  SharedPreferenceManager sharedPreferenceManager;

  @Inject
  HistoryContract.Presenter presenter;

  FragmentHistoryBinding binding;

  /**
   * Set only when the attaching context implements HistoryContract.View; onManageMode and
   * onViewMode call it without a null check, so the host activity must implement that interface.
   */
  HistoryContract.View parentView;

  /**
   * Built in onCreate, before onViewCreated hands it to the layout manager and the recycler view.
   */
  SectionAdapter sectionAdapter;

  private HistorySectionLayoutManager layoutManager;

  public HistoryFragment() {

  }

  @Override
  public void displayEmptyResult() {
    Log.d(TAG, "displayEmptyResult: ");
    // A null section list clears the adapter, and onViewMode then hides the bottom buttons, closes
    // the drawer and tells the parent, so an empty result always leaves the screen in viewing
    // mode.
    sectionAdapter.setSections(null);
    onViewMode();
  }

  @Override
  public void displayHistoryResult(List<HistorySection<HistoryDate, Lottery>> sections) {
    Log.d(TAG, "displayHistoryResult: " + sections);
    // sections must not be null, since its size is read here.
    Log.d(TAG, "displayHistoryResult: size is " + sections.size());
    sectionAdapter.setSections(sections);
  }

  @Override
  public void displayLottery(Lottery lottery) {
    Log.d(TAG, "displayLottery: " + lottery);
    // Unlike CaptureFragment.displayResult there is no SPEETTO branch: every stored lottery uses
    // getScanResultPage with the current access token.
    String url = lottery.getScanResultPage(sharedPreferenceManager.getAccessToken());
    if (StringUtils.isEmpty(url)) {
      showDialog(getString(R.string.unknown_url_system));
      return;
    }

    WebActivity.startWebActivityWithAnimation(getActivity(), url);
  }

  @Override
  public void onAttach(Context context) {
    AndroidSupportInjection.inject(this);
    super.onAttach(context);

    if (context instanceof HistoryContract.View) {
      parentView = (HistoryContract.View) context;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    presenter.setView(this);
    // Opened here and closed in onDestroy, so the Realm connection lasts the fragment's whole
    // created lifetime, across view recreation.
    presenter.connectRealm();

    // The fragment is passed as each of the three listener arguments, so lottery clicks, removals
    // and history-mode taps from the adapter all come back here.
    sectionAdapter = new SectionAdapter(this, this, this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_history, container, false);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    presenter.disconnectRealm();
  }

  @Override
  public void onHistoryModeClicked() {
    presenter.changeHistoryMode();
  }

  @Override
  public void onLotteryClicked(Lottery lottery) {
    presenter.onLotteryClicked(lottery);
  }

  @Override
  public void onLotteryRemoved(Lottery lottery) {
    presenter.onLotteryRemoved(lottery);
  }

  @Override
  public void onManageMode() {
    Log.d(TAG, "onManageMode: ");
    binding.includeBottom.containerButtons.setVisibility(View.VISIBLE);
    binding.includeRecycler.recyclerView.openDrawer(true);
    sectionAdapter.setHistoryMode(HistoryMode.MANAGING);
    parentView.onManageMode();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Histories are re-read each time the fragment resumes, not only on first creation.
    presenter.findHistories();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    binding = DataBindingUtil.bind(view);
    binding.setPresenter(presenter);
    // Buttons start hidden, matching viewing mode; onManageMode shows them.
    binding.includeBottom.containerButtons.setVisibility(View.GONE);

    layoutManager = new HistorySectionLayoutManager(getApplicationContext(), sectionAdapter);
    DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
    // A zero change duration makes item changes, such as the full-range refresh in
    // refreshVisibleStateHistorySection, rebind without the default cross-fade.
    defaultItemAnimator.setChangeDuration(0);
    binding.includeRecycler.recyclerView.setOnViewFinderCoveredListener(this);
    binding.includeRecycler.recyclerView.setHasFixedSize(true);
    binding.includeRecycler.recyclerView.setNestedScrollingEnabled(true);
    binding.includeRecycler.recyclerView.setLayoutManager(layoutManager);
    binding.includeRecycler.recyclerView.setAdapter(sectionAdapter);
    binding.includeRecycler.recyclerView.setItemAnimator(defaultItemAnimator);
  }

  @Override
  public void onViewFinderCameOut() {
    Log.d(TAG, "onViewFinderCameOut: ");
    // When the recycler reports the view finder came out, only the presenter's mode and the layout
    // manager's header switch to VIEWING; unlike onViewMode, the adapter, buttons, drawer and
    // parent are left untouched.
    presenter.setHistoryMode(HistoryMode.VIEWING);
    layoutManager.updateHeaderView(HistoryMode.VIEWING);
  }

  @Override
  public void onViewFinderCovered() {
    Log.d(TAG, "onViewFinderCovered: ");
    // Mirror of onViewFinderCameOut: covering the view finder records MANAGING on the presenter
    // and redraws the header for it.
    presenter.setHistoryMode(HistoryMode.MANAGING);
    layoutManager.updateHeaderView(HistoryMode.MANAGING);
  }

  @Override
  public void onViewMode() {
    Log.d(TAG, "onViewMode: ");
    binding.includeBottom.containerButtons.setVisibility(View.GONE);
    binding.includeRecycler.recyclerView.closeDrawer(true);
    sectionAdapter.setHistoryMode(HistoryMode.VIEWING);
    parentView.onViewMode();
  }

  @Override
  public void refreshVisibleStateHistorySection() {
    // Notifies a change for every item from position 0 to getItemCount, so each visible row
    // rebinds and picks up its current state.
    sectionAdapter.notifyItemRangeChanged(0, sectionAdapter.getItemCount());
  }
}
