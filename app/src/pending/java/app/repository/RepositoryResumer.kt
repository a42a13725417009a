@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Resumes fetchPage after a suspension; the sign bit of label marks a resumed call.
class RepositoryResumer(
    val repository: StoreRepository,
    continuation: Continuation<Any?>?
) : ContinuationImpl(
    continuation
) {
    var result: Result<Any?> = Result.success(null)
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return repository.fetchPage(this)
    }
}
