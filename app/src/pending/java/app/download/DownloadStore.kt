/*
 * Forwards saving, lookups by file or status, priority-sorted listing and closing to a DAO, each
 * inside a synchronized block on one lock. Because lock is public, callers can also hold it to
 * group several calls.
 */
package app.download

import app.queue.PrioritySort
import java.io.Closeable

class DownloadStore(val dao: AdapterListener) : Closeable {
    // Serializes every access to the underlying store.
    val lock = Any()

    init {
        dao.logger
    }

    fun save(downloadInfo: DownloadInfo) {
        synchronized(lock) {
            dao.update(downloadInfo)
        }
    }

    fun getByFile(file: String): DownloadInfo? {
        synchronized(lock) {
            return dao.getByFile(file)
        }
    }

    fun getByStatus(status: Int): List<DownloadInfo> {
        synchronized(lock) {
            return dao.getByStatus(status)
        }
    }

    fun getSorted(prioritySort: PrioritySort): List<DownloadInfo> {
        synchronized(lock) {
            return dao.getSorted(prioritySort)
        }
    }

    /**
     * close takes the same lock, so it waits for any call in progress before closing the DAO.
     */
    override fun close() {
        synchronized(lock) {
            dao.close()
        }
    }
}
