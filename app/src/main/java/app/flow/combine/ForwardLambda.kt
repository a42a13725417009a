/*
 * Feeds collected flow values into a MutableState by wrapping that state, together with the
 * caller's coroutine context, as a producer scope.
 */
package app.flow.combine

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ForwardLambda<T>(
    private val collector: CollectLambda<T>,
    private val state: MutableState<T?>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        collector.invoke(ScopedState(state, scope.coroutineContext))
    }
}
