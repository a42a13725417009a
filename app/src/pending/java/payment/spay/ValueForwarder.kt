/*
 * A (Long) -> Unit callback: type 0 stores the milliseconds in the owner's countdownMillis, and
 * any other type passes them to onFinish.
 */
package payment.spay

internal class ValueForwarder ( val owner: ResendCodeTimerViewModel, val type: Int) : (Long) -> Unit {

    override fun invoke(millis: Long) {
        when (type) {
            0 -> {
                owner.countdownMillis = millis
            }
            else -> {
                owner.onFinish.invoke(millis)
            }
        }
    }
}
