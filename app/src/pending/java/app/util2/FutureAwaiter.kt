/*
 * Lets a coroutine wait for a ListenableFuture. A future that is already done is read directly;
 * otherwise the coroutine suspends until FutureResumeListener resumes it, and cancelling the
 * coroutine cancels the future without interrupting it.
 */
package app.util2

import app.tasks2.AppLogger
import app.tasks2.BackgroundWorker
import app.tasks2.DirectExecutor
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import kotlinx.coroutines.suspendCancellableCoroutine

object FutureAwaiter {

    val TAG: String = AppLogger.tagWithPrefix("WorkerWrapper")

    suspend fun <T> awaitFuture(future: ListenableFuture<T>, worker: BackgroundWorker): T {
        try {
            if (future.isDone) {
                return getUninterruptibly(future)
            }
        } catch (e: ExecutionException) {
            // Unwraps the failure so both paths throw the same exception.
            throw e.cause!!
        }

        return suspendCancellableCoroutine { continuation ->
            future.addListener(
                FutureResumeListener(future, continuation),
                DirectExecutor.INSTANCE
            )
            continuation.invokeOnCancellation { future.cancel(false) }
        }
    }

    /**
     * Keeps calling get() after each interrupt, then restores the thread's interrupt flag so the
     * interrupt is not lost.
     */
    fun <V> getUninterruptibly(future: Future<V>): V {
        var interrupted = false
        try {
            while (true) {
                try {
                    return future.get()
                } catch (e: InterruptedException) {
                    interrupted = true
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
        }
    }
}
