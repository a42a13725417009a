package app.ui.compose

import Y.v2_2

import kotlin.Unit

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that calls c() on v2_2 and then completes.
 */
class SuspendCallLambda(private val viewModel: v2_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope): Unit {
        viewModel.c()
        return Unit
    }
}
