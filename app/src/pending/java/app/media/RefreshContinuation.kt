/*
 * Carries RefreshController.refresh across suspensions: each resumption records the incoming
 * result and calls refresh again, passing this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.media

import kotlin.coroutines.jvm.internal.ContinuationImpl
import refresh.RefreshController

/**
 * Wrapper for the coroutine.
 */
class RefreshContinuation(
    val owner: RefreshController,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var dataSource: RefreshController? = null
    var legs: List<*>? = null
    var result: Result<Any?> = Result.success(null)
    var stateFlags: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of stateFlags and keeps its other bits before refresh is re-entered.
        this.stateFlags = stateFlags or Int.MIN_VALUE
        return RefreshController.refresh(owner, null, false, this)
    }
}
