/*
 * Callback that receives the Lottery removed from a list.
 */
package kr.co.beltaro.view.recycler.listener;

import kr.co.beltaro.model.Lottery;

public interface OnLotteryRemovedListener {
    void onLotteryRemoved(Lottery lottery);
}
