package com.nordator.app.download

import androidx.work.ListenableWorker.Result
import androidx.work.workDataOf
import com.nordator.app.R

/**
 * The progress of one batch of DownloadWorker's files (the worker named it as the R8-merged
 * app.media3.MediaHolder): each finished file raises the worker's progress, in percent of [size]
 * files and never below the progress it started from; a failed file marks the download failed.
 */
class DownloadProgress(private val worker: DownloadWorker, private val size: Int) {

    fun reportProgress() {
        if (worker.isStopped) return
        val progress = ++worker.finishedParts * 100 / size
        worker.setProgressAsync(workDataOf("progress" to maxOf(worker.initialProgress, progress), "code" to worker.booking.code))
        if (worker.failed) return
        worker.result = Result.success(worker.outputData)
        worker.downloadMessage = worker.applicationContext.getString(R.string.pg_download_message)
        worker.failed = false
    }

    fun markFailed() {
        worker.result = Result.failure()
        worker.downloadMessage = worker.applicationContext.getString(R.string.wrble_download_failed_gen)
        worker.failed = true
    }
}
