package app.image

import com.nordator.app.download.DownloadProgress
import java.net.URLConnection

/**
 * One file of the offline download after its bytes were written: complete when the file holds at
 * least what the connection announced (a resumed file holds more than the remaining range), then
 * the download's progress rises; otherwise the file counts as failed.
 */
class MediaProgressTask(
    private val connection: URLConnection,
    private val fileLength: Long,
    private val listener: DownloadProgress,
) : () -> Unit {
    override fun invoke() {
        if (fileLength >= connection.contentLengthLong) listener.reportProgress() else listener.markFailed()
    }
}
