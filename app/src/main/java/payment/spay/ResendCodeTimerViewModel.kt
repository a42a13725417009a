/*
 * Drives the resend-code countdown. Events create, start or cancel a timer, and each tick
 * publishes the remaining whole seconds as a string. At finish the value is cleared to null.
 */
package payment.spay

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ResendCodeTimerViewModel(
    dispatcher : EventDispatcher,
    sPayDataContract: PayDataContract,
    private val contract: SPayContract,
    sPaySdkReducer: BaseMarker
) : BaseResendCodeViewModel(dispatcher, sPayDataContract, sPaySdkReducer ) {

    private val state = MutableStateFlow<String?>(null)
    val mutableState: StateFlow<String?> = state.asStateFlow()

    private var countdownMillis = 4000L
    private var timer: CallbackCountDownTimer? = null
    private val tickMillis: Long = 1000L

    val tickListener: (Long) -> Unit = { milliseconds -> onTick(milliseconds) }
    val finishListener: () -> Unit = { onFinish() }

    override fun handleEvent(event: PaymentHelpers) {
        super.handleEvent(event)

        // Creating a timer cancels any existing one and builds a replacement without starting it,
        // so START_TIMER must follow.
        if (event == ResendCodeActions.CREATE_TIMER) {
            timer?.cancel()
            timer = CallbackCountDownTimer(
                millisInFuture =  countdownMillis,
                countDownInterval = tickMillis,
                onTickAction = { milliseconds -> onTick(milliseconds) },
                onFinishTimerAction = { onFinish() }
            )
            return
        }

        // Start and cancel events are ignored until a timer has been created.
        timer?.run {
            if (event == ResendCodeActions.START_TIMER) start()
            if (event == ResendCodeActions.CANCEL_TIMER) cancel()
        }
    }

    private fun onTick(leftMilliseconds: Long) {
        // Integer division truncates, so a tick with 2500 ms left publishes "2".
        this.state.value = (leftMilliseconds / 1000).toString()
    }

    /**
     * Null signals that no countdown is showing.
     */
    private fun onFinish() { this.state.value = null }
}
