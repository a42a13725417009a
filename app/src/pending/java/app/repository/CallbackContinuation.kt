// The coroutine base classes of the standard library are internal to Kotlin code.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.repository

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for saveBookingInfo; resuming it re-enters that method with this object to restore
 * its label and result.
 */
class CallbackContinuation(
    @JvmField val tourRepository: TourRepository,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks a resumed call, so saveBookingInfo reuses this continuation instead
        // of creating a new one.
        this.label = this.label or Int.MIN_VALUE
        return tourRepository.saveBookingInfo(null, null, this)
    }
}
