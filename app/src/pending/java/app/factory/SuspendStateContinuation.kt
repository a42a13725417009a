/*
 * Holds the suspended state of loadProducts between resumptions. On resume it saves the incoming
 * result and flags stateBits, then calls loadProducts(false, this) again so the same call carries
 * on where it stopped.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.factory

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendStateContinuation(val owner: ProductListViewModel, completion: ContinuationImpl?) :

    ContinuationImpl(completion) {

    var flag: Boolean = false
    var result: Result<Any?> = Result.success(null)
    var stateBits: Int = 0
    var holder: ProductListViewModel? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {

        this.result = result
        // The sign bit tells loadProducts to resume from this continuation's state.
        stateBits = stateBits or Integer.MIN_VALUE
        return owner.loadProducts(
            false,
            this
        )
    }
}
