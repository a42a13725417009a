/*
 * Holds the state of a suspended EventSink.applyRoutes call across suspension and resumes it. When
 * resumed, it stores the incoming result, marks itself in resultFlags and re-enters applyRoutes
 * with null and zero arguments and itself, so whatever that call needs must come from these fields
 * and owner.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lifecycle

import app.cache.CacheableItem
import kotlin.coroutines.jvm.internal.ContinuationImpl

class MapMatchingContinuation(
    @JvmField val owner: EventSink,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    @JvmField var stateOwner: EventSink? = null
    @JvmField var resultFlags = 0
    @JvmField var result: Any? = null
    @JvmField var items: List<Any?>? = null
    @JvmField var otherSink: EventSink? = null
    @JvmField var cacheableItem: CacheableItem? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keeps the raw result value without throwing, so a failure is passed on for applyRoutes
        // to deal with.
        this.result = result.value
        // Or-ing with Integer.MIN_VALUE sets only the sign bit: flags of 3 become 0x80000003, and
        // repeating it changes nothing.
        resultFlags = resultFlags or Integer.MIN_VALUE
        return owner.applyRoutes(null, 0, null, this)
    }
}
