/*
 * Exposes a two-argument function as a suspend operator that calls it directly.
 */
package app.flow.combine

class SuspendFunction3Ref<T1, T2, T>(private val receiver: (T1, T2) -> T) {
    suspend operator fun invoke(t1: T1, t2: T2): T {
        return receiver(t1, t2)
    }
}
