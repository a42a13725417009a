/*
 * Keeps the latest download list and posts a DispatchTask with the list, reason and changed item
 * to the registry's main handler. Nothing is posted when the reason is DOWNLOAD_BLOCK_UPDATED.
 */
package app.download.state

import app.download.DownloadInfo
import app.download.model.DownloadStatus
import app.fileio.ScreenshotRecorder
import fetch.registry.FetchRegistry
import task.dispatch.DispatchTask

class DownloadStateDispatcher {
    /**
     * Volatile so a list set on the caller's thread is seen by readers on other threads, such as
     * the main handler.
     */
    @Volatile
    var downloads: List<DownloadInfo> = emptyList()
        private set
    /**
     * A LinkedHashSet keeps observers in insertion order and ignores duplicates.
     */
    val observers = LinkedHashSet<Any>()

    fun dispatchDownloads(
        downloads: List<DownloadInfo>,
        downloadInfo: DownloadInfo?,
        downloadReason: ScreenshotRecorder
    ) {
        // The list is stored before the early return, so block updates still refresh it.
        this.downloads = downloads

        val queuedDownloads = downloads.filter { it.status == DownloadStatus.QUEUED }
        val addedDownloads = downloads.filter { it.status == DownloadStatus.ADDED }
        val pausedDownloads = downloads.filter { it.status == DownloadStatus.PAUSED }
        val downloadingDownloads = downloads.filter { it.status == DownloadStatus.DOWNLOADING }
        val completedDownloads = downloads.filter { it.status == DownloadStatus.COMPLETED }
        val cancelledDownloads = downloads.filter { it.status == DownloadStatus.CANCELLED }
        val failedDownloads = downloads.filter { it.status == DownloadStatus.FAILED }
        val deletedDownloads = downloads.filter { it.status == DownloadStatus.DELETED }
        val removedDownloads = downloads.filter { it.status == DownloadStatus.REMOVED }

        if (downloadReason == ScreenshotRecorder.DOWNLOAD_BLOCK_UPDATED) return
        val lock = FetchRegistry.lock
        // The task runs later on the handler's thread with the list passed here, even if downloads
        // is replaced before then.
        FetchRegistry.mainHandler.post(
            DispatchTask(
                this,
                downloads,
                downloadReason,
                downloadInfo
            )
        )
    }
}
