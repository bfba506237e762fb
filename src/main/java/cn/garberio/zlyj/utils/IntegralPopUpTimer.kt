/*
 * Countdown whose only effect is dismissing the popup window after millisInFuture; ticks are
 * ignored, and nothing happens until start() is called.
 */
package cn.garberio.zlyj.utils

import android.os.CountDownTimer
import android.widget.PopupWindow

class IntegralPopUpTimer(
    private val popupWindow: PopupWindow,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {

    }

    override fun onFinish() {
        popupWindow.dismiss()
    }

}
