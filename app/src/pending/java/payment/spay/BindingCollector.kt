/*
 * Collects one flow into the screen. With type 0, each value is a session id string shown in the
 * local session view; with any other type, it is a bonus count.
 */
package payment.spay

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class BindingCollector(
    private val binding: ScreenPresenter,
    private val type: Int
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (type == 0) {
            val sessionId = value as String

            with(binding.spaySlspActvLocalSessionId) {
                text = sessionId
                visibility = if (sessionId.nullIfMinusOne().isNullOrEmpty().not()) View.VISIBLE else View.GONE
            }
        }
        else {
            binding.bonusView.setBonusCount(value as Int)
        }
    }
}
