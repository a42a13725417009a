// The coroutine base classes of the standard library are internal to Kotlin code.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.repository

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for saveTicket; resuming it calls saveTicket again with this object so it restores
 * its label and result.
 */
class PairContinuation(
    @JvmField val tourRepository: TourRepository,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit tells saveTicket this is a resumption, so it reuses this continuation
        // rather than allocating another.
        this.label = this.label or Int.MIN_VALUE
        return tourRepository.saveTicket(null, null, 0, this)
    }
}
