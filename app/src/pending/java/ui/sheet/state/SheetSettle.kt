/*
 * awaitFinalState repeats w(s_2.Final) while any entry of a has d set; launchInScope hands U0 the
 * block together with the caller's coroutine context.
 */
package ui.sheet.state

import H0.J_2
import H0.b_2
import H0.d0_2
import H0.s_2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.coroutineContext

suspend fun b_2.awaitFinalState() {
    var current = V()
    while (current.a.any { it.d }) current = w(s_2.Final)
}

suspend fun J_2.launchInScope(block: suspend CoroutineScope.() -> Unit) {
    (this as d0_2).U0(
        ScopedBlock(coroutineScope = coroutineContext, block)
    )
}
