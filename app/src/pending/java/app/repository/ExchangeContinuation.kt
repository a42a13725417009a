// The coroutine base classes of the standard library are internal to Kotlin code.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.repository

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for updateTourStatus; resuming it re-enters that method with this object so it
 * picks up its saved label and result.
 */
class ExchangeContinuation(
    @JvmField val tourRepository: TourRepository,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Setting the sign bit marks this as a resumed call, so updateTourStatus reuses this
        // continuation instead of wrapping a new one.
        this.label = this.label or Int.MIN_VALUE
        return tourRepository.updateTourStatus(null, 0, null, this)
    }
}
