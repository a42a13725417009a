/*
 * Routes each emitted value to the helpers screen by kind. Kind 0 submits a list to the helpers
 * adapter. Kind 1 handles a single event once through ScreenLambda kind 5. Kind 2 binds the logo
 * state and sets a ScreenLambda kind 3 click listener. Every other kind submits the hint list.
 */
package payment.spay

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class ScreenAction(
    private val owner: HelpersFragment,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val list = value as List<*>
                owner.helpersAdapter.submit(list)
            }

            1 -> (value as SingleEvent<*>).handleOnce(
                ScreenLambda(owner, 5),
            )

            2 -> {
                val state = value as LogoState
                owner.requireBinding()
                    .run { logoView }.setClientData(state)
                owner.requireBinding().logoView.setOnClickListener(
                    ScreenLambda(owner, 3),
                )
            }

            else -> {
                val list = value as List<*>
                owner.run {
                    // An empty hint list makes the row invisible, but because it uses INVISIBLE
                    // rather than GONE, the row keeps its space in the layout.
                    requireBinding().spaySlhRvHintHelper.visibility =
                        if (list.isEmpty()) View.INVISIBLE else View.VISIBLE
                    hintsAdapter.submitList(list)
                }
            }
        }
    }
}
