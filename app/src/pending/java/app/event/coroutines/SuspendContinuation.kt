/*
 * Resumes QuestViewModel.saveFirstSeen. invokeSuspend stores the result, sets label's top bit, and
 * calls saveFirstSeen again with null arguments and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.event.coroutines

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation(
    val outer: QuestViewModel,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return outer.saveFirstSeen(null, null, this)
    }
}
