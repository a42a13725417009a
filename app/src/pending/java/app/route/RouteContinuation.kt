@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.route

import com.lormero.sdk.core.m

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation for [m.o]: keeps the last resume result and the resume label. */
class RouteContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The resume value is stored before re-entering so the resumed call can read it.
        this.result = result.value
        // Setting the sign bit of the label marks this continuation as resumed rather than freshly
        // called.
        this.label = this.label or Int.MIN_VALUE
        return m.o(null, null, null, null, 0L, null, this)
    }
}
