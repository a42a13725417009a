package tasks

import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture
import app.billing.Failure2
import app.billing.Success
import app.repository.InsertEventStat
import app.repository.UnsentEventStatQuery
import com.nordator.app.db.data.EventStat
import com.nordator.app.service.StatWorker
import kotlinx.coroutines.runBlocking

/**
 * The stat worker's run on its executor: the event stats not sent yet go to the backend, one
 * request per tour code, and each stat of a request that the backend took is marked as sent. The
 * worker's future then completes with success, or with retry when the stats could not be read or a
 * request failed (its stats stay unsent for the next run).
 */
class WorkerRunnable(
    private val kind: Int,
    private val worker: StatWorker,
    private val future: SettableFuture<ListenableWorker.Result>,
) : Runnable {

    override fun run() {
        future.set(
            try {
                runBlocking { sendUnsentStats() }
            } catch (e: Exception) {
                ListenableWorker.Result.retry()
            }
        )
    }

    private suspend fun sendUnsentStats(): ListenableWorker.Result {
        val repository = worker.lazyDependencies.value
        val unsent = UnsentEventStatQuery(repository)()
        if (unsent !is Success) return ListenableWorker.Result.retry()
        @Suppress("UNCHECKED_CAST")
        val stats = unsent.value as List<EventStat>
        var allSent = true
        stats.groupBy { it.cyleRo.orEmpty() }.forEach { (code, group) ->
            if (repository.sendEventStats(code, group) is Failure2) {
                allSent = false
            } else {
                group.forEach { InsertEventStat(repository, it.apply { sent = true })() }
            }
        }
        return if (allSent) ListenableWorker.Result.success() else ListenableWorker.Result.retry()
    }
}
