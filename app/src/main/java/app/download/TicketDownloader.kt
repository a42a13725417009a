package app.download

import android.content.Context
import app.download.worker.DownloadFileHelper
import java.io.File
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Downloads a ticket's file to a local path (as the ticket page's downloadTickets does) and calls
 * [onDownloaded] once it is written; a failed download does not call it.
 */
class TicketDownloader(val context: Context, val onDownloaded: () -> Unit) {
    fun download(url: String, path: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val file = File(path)
            val helper = DownloadFileHelper(context)
            if (runCatching { helper.resolveConnection(URL(url), file)?.let { helper.writeStreamToFile(it, file) } }.isSuccess) onDownloaded()
        }
    }
}
