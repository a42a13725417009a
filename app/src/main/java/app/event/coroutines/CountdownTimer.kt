package app.event.coroutines

import android.os.CountDownTimer
import android.widget.TextView

/**
 * The wait before a sign-in code may be sent again (AuthViewModel.countdown, shown by the phone
 * confirmation): [remaining] counts the seconds down, the [view] (the resend link) stays disabled
 * while it runs, and [onFinish] is called at the end.
 */
class CountdownTimer(
    private val seconds: Int = 60,
    private val onFinish: () -> Unit,
) {
    var view: TextView? = null
        set(value) {
            field = value
            value?.isEnabled = !isRunning
        }
    var remaining: Int = 0
        private set
    var isRunning: Boolean = false
        private set

    fun start() {
        isRunning = true
        remaining = seconds
        view?.isEnabled = false
        object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                remaining = ((millisUntilFinished + 999) / 1000).toInt()
            }

            override fun onFinish() {
                remaining = 0
                isRunning = false
                view?.isEnabled = true
                this@CountdownTimer.onFinish()
            }
        }.start()
    }
}
