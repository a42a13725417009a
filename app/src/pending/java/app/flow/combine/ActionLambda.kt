/*
 * Zero-argument lambda whose behaviour is chosen by kind, with the four untyped slots cast to the
 * types each case expects, so a slot of the wrong type throws ClassCastException. Kind 0 combines
 * the values of three state flows, kind 1 launches a coroutine and attaches a completion handler,
 * and every other kind treats first as a search query.
 */
package app.flow.combine

import items.ItemRefreshSource
import app.coroutines.SwitchLambda2
import app.dropdown.DispatchingFunction
import text.ErrorState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import lists.LazyListState
import app.player.AwaitReadyCoroutine
import runtime.MutableState

class ActionLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val firstValue = (second as StateFlow<*>).value
                val secondValue = (third as StateFlow<*>).value
                val thirdValue = (fourth as StateFlow<*>).value
                val function = first as (Any?, Any?, Any?) -> Any?
                function.invoke(firstValue, secondValue, thirdValue)
            }

            1 -> {
                val refreshSource = second as ItemRefreshSource

                val job: Job = (first as CoroutineScope).launch(block = AwaitReadyCoroutine(refreshSource, null))

                val dispatcher = fourth as DispatchingFunction

                val targetState = third as MutableState<*>
                // invokeOnCompletion still runs the handler if the job has already finished,
                // including when it was cancelled, so the target state is always handed to the
                // handler.
                job.invokeOnCompletion(SwitchLambda2(29, targetState, dispatcher))
                Unit
            }

            else -> {
                val query = first as String
                // Blank means empty or whitespace only: "  " resets the list state and stores an
                // ErrorState, while "cat" is passed to the query callback.
                if (query.isBlank()) {
                    LazyListState.reset((second as LazyListState))
                    val place = ErrorState()
                    (third as MutableState<Any?>).value = place
                }
                else {
                    val onQuery = fourth as (String) -> Unit
                    onQuery.invoke(query)
                }
                Unit
            }
        }
    }
}
