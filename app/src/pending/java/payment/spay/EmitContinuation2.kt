package payment.spay

import app.coroutines.StateMappingCollector

// Resumes the collector's suspended emit with a null value.
class EmitContinuation2(private val stateMappingCollector: StateMappingCollector<Any?>) {
    /**
     * Emitting null marks the absence of a value to the mapped collector.
     */
    suspend operator fun invoke() {
        stateMappingCollector.emit(null)
    }
}
