package app.download.worker

import android.content.Context
import android.net.Uri
import app.core.misc.DispatchingLambda
import app.image.MediaProgressTask
import app.media3.MediaHolder
import app.util.ListUtils
import app.util.StringUtils
import app.util.truncate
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

/**
 * Starts one IO task per link in the slice and waits for all. A failed link is reported to the
 * listener and does not fail the batch.
 */
internal suspend fun CoroutineScope.downloadAll(
    array: List<String>,
    link: IntRange,
    downloadInfo: DownloadWorker
): List<Any?> {
    val list = ArrayList<Deferred<Any?>>()
    val downloadFileHelper = ListUtils.slice(array, link)
    val time = downloadFileHelper.iterator();
    while (time.hasNext()) {
        val link2 = time.next()
        list.add(
            async(Dispatchers.IO) {

                val context: Context = downloadInfo.applicationContext
                // אתחול DownloadFileHelper
                val downloadFileHelper = DownloadFileHelper(context)

                val cyleRo = downloadInfo.downloader.cyleRo
                val listener = MediaHolder(downloadInfo, array.size, 6)
                withContext(
                    Dispatchers.IO
                ) {
                    var file: File? = null
                    try {
                        val url = URL(link2)
                        // Places photo URLs have no file name in their path, so the name is built
                        // from photo_reference, cut to 32 characters, plus ".jpg".
                        val fileName = if (StringUtils.startsWith(
                                link2,
                                "https://maps.googleapis.com/maps/api/place/photo",
                                false
                            )
                        ) {
                            Uri.parse(link2).getQueryParameter("photo_reference")
                                ?.truncate(32) + ".jpg"
                        } else {
                            StringUtils.substringAfterLast(url.toString(), "/")
                        }
                        val targetFile =  downloadFileHelper.resolveTargetFile(link2, cyleRo, fileName)
                        file = targetFile
                        // Null means the file is already fully present, so this link sends no
                        // progress update.
                        val urlConnection =
                            downloadFileHelper.resolveConnection(url, targetFile)  ?: return@withContext
                        downloadFileHelper.writeStreamToFile(urlConnection, targetFile)

                        // Resolved again after writing so the length includes the bytes just
                        // appended.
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
                        withContext(Dispatchers.Main) { DispatchingLambda(listener, 1).invoke() }
                    }
                }
                Unit
            }
        )
    }
    return list.awaitAll()
}
