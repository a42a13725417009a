/*
 * Adapts Android's CountDownTimer to lambdas: each tick hands the remaining milliseconds to an
 * optional callback, and finishing runs the required one.
 */
package payment.spay

import android.os.CountDownTimer

class CallbackCountDownTimer(
    millisInFuture: Long,
    countDownInterval: Long,
    val onTickAction: ((Long) -> Unit)?,
    val onFinishTimerAction: () -> Unit
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        onFinishTimerAction.invoke()
    }

    override fun onTick(millisUntilFinished: Long) {
        onTickAction?.invoke(millisUntilFinished)
    }
}
