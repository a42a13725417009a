/*
 * Holds the state of a suspended EventSink.handleRoutesResult call across suspension and resumes
 * it. On resume it saves the incoming result, sets the sign bit of resultFlags, and re-enters
 * handleRoutesResult with two null arguments and itself, so that call has to take its working
 * values, such as the iterator and the expected, from these fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lifecycle

import app.cache.CacheableItem
import com.mapbox.bindgen.Expected
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RouteContinuation(
    @JvmField val owner: EventSink,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {

    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var cacheableItem: CacheableItem? = null
    @JvmField var resultFlags = 0
    @JvmField var result: Any? = null
    @JvmField var expected: Expected<*, *>? = null
    @JvmField var third: Any? = null
    @JvmField var iterator: Iterator<Any?>? = null

    public override fun invokeSuspend(o1: Result<Any?>): Any? {
        // The raw value is kept without throwing, so a failed result reaches handleRoutesResult as
        // data.
        result = o1.value
        // Only the top bit is set: flags of 1 become 0x80000001, and setting it again changes
        // nothing.
        resultFlags = resultFlags or Integer.MIN_VALUE
        return owner.handleRoutesResult(null, null, this)
    }
}
