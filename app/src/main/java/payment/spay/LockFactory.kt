/*
 * Returns a new object on each call. Variants 0 and 1 build a ReentrantReadWriteLock, and any
 * other variant builds a NoOpSensorListener. The companion holds one factory for each variant.
 */
package payment.spay

import java.util.concurrent.locks.ReentrantReadWriteLock

class LockFactory(private val variant: Int) : () -> Any {

    override fun invoke(): Any = when (variant) {
        0 -> ReentrantReadWriteLock()
        1 -> ReentrantReadWriteLock()
        else -> NoOpSensorListener()
    }

    companion object {
        val readWriteLock = LockFactory(0)
        val readWriteLockAlt = LockFactory(1)
        val defaultLock = LockFactory(2)
    }
}
