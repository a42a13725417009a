/*
 * Downloads a slice of URLs at once, one IO coroutine per link. Each coroutine picks a target file
 * with DownloadFileHelper, resumes or skips a file that is already there, streams the body to
 * disk, then runs a MediaProgressTask on the main thread. Other errors are logged and reported
 * through that link's DownloadProgress. Cancellation deletes the partial file and is rethrown.
 */
package app.download.worker

import android.content.Context
import android.net.Uri
import app.image.MediaProgressTask
import com.nordator.app.download.DownloadProgress
import com.nordator.app.download.DownloadWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import logging.Logger
import java.io.File
import java.net.URL
import java.util.concurrent.CancellationException

internal suspend fun CoroutineScope.downloadAll(
    array: List<String>,
    link: IntRange,
    downloadInfo: DownloadWorker
): List<Any?> {
    val list = ArrayList<Deferred<Any?>>()
    // slice throws IndexOutOfBoundsException if the range goes past the list; for 5 links and
    // 1..3, three coroutines start.
    val downloadFileHelper = array.slice(link)
    val time = downloadFileHelper.iterator();
    while (time.hasNext()) {
        val link2 = time.next()
        list.add(
            async(Dispatchers.IO) {

                val context: Context = downloadInfo.applicationContext
                // אתחול DownloadFileHelper
                val downloadFileHelper = DownloadFileHelper(context)

                val cyleRo = downloadInfo.downloader.cyleRo
                // The total passed is the size of the whole list, not of the slice.
                val listener = DownloadProgress(downloadInfo, array.size)
                withContext(
                    Dispatchers.IO
                ) {
                    var file: File? = null
                    try {
                        val url = URL(link2)
                        // For these photo URLs the name is the first 32 characters of
                        // photo_reference plus ".jpg"; other URLs use the text after the last
                        // slash.
                        val fileName = if (link2.startsWith("https://maps.googleapis.com/maps/api/place/photo")) {
                            Uri.parse(link2).getQueryParameter("photo_reference")
                                ?.take(32) + ".jpg"
                        } else {
                            url.toString().substringAfterLast("/")
                        }
                        val targetFile =  downloadFileHelper.resolveTargetFile(link2, cyleRo, fileName)
                        file = targetFile
                        // A null here means the local file is already at least the server's
                        // length, so the download is skipped and neither progress nor failure is
                        // reported.
                        val urlConnection =
                            downloadFileHelper.resolveConnection(url, targetFile)  ?: return@withContext
                        downloadFileHelper.writeStreamToFile(urlConnection, targetFile)

                        // The file is resolved again after writing, so length() gives the size on
                        // disk.
                        val targetFilze =
                            downloadFileHelper.resolveTargetFile(link2, cyleRo, fileName)
                        val progressTracker = MediaProgressTask(
                            urlConnection, targetFilze.length(),
                            listener
                        )
                        withContext(Dispatchers.Main) { progressTracker.invoke() }
                    } catch (e: CancellationException) {
                        if (file != null && file.exists()) {
                            file.delete()
                        }
                        throw e
                    } catch (e: Exception) {
                        Logger.log("DownloadManager", "saveMediaToStorage $e")
                        Logger.log("RRR", "link: $link2")
                        withContext(Dispatchers.Main) { listener.markFailed() }
                    }
                }
                Unit
            }
        )
    }
    // Results come back in slice order, one Unit per link. This call throws only if a coroutine
    // failed outside the inner catch or was cancelled.
    return list.awaitAll()
}
