/*
 * Completion callback for FutureAwaiter. It cancels the continuation when the future was
 * cancelled. Otherwise it resumes the continuation with the result, or with the cause of an
 * ExecutionException, and the read does not wait because the future has already finished.
 */
package app.util2

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class FutureResumeListener<T>(
    private val future: ListenableFuture<T>,
    private val continuation: CancellableContinuation<T>
) : Runnable {
    override fun run() {
        if (future.isCancelled) {
            continuation.cancel()
            return
        }

        try {
            continuation.resume(FutureAwaiter.getUninterruptibly(future))
        } catch (e: ExecutionException) {
            continuation.resumeWithException(e.cause!!)
        }
    }
}
