/*
 * Callback that receives the Lottery whose list item was clicked.
 */
package kr.co.beltaro.view.recycler.listener;

import kr.co.beltaro.model.Lottery;

public interface OnLotteryClickedListener {
    void onLotteryClicked(Lottery lottery);
}
