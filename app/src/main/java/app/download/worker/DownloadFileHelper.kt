package app.download.worker

import android.content.Context
import android.util.Log
import app.event.coroutines.getTicketFilePath
import kotlinx.coroutines.ensureActive
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import kotlin.coroutines.coroutineContext

class DownloadFileHelper(val context: Context) {

    /**
     * Resolves the connection to download the file.
     * If the file already exists and is partially downloaded, sets a range request.
     * If the download is already completed, logs and returns null.
     *
     * @param url The URL to be downloaded.
     * @param targetFile The target file to save the download into.
     * @return An open URLConnection, or null if download is already complete.
     */
    fun resolveConnection(url: URL, targetFile: File): URLConnection? {
        val urlConnection = url.openConnection()

        // Only an existing file over HTTP gets the resume check. Any other case downloads from the
        // start.
        if (targetFile.exists() && urlConnection is HttpURLConnection) {
            // Set up HEAD request to check the content length
            with(url.openConnection() as HttpURLConnection) {
                // HEAD reads the remote length without fetching the body.
                requestMethod = "HEAD"
                readTimeout = 30000
                connectTimeout = 300000
                // This is -1 when the server sends no length, and the file then counts as
                // complete.
                val fileLength = contentLengthLong
                val localFileLength = targetFile.length()

                return if (localFileLength < fileLength) {
                    // For example, 4000 local bytes and a length of 10000 give "bytes=4000-10000".
                    urlConnection.setRequestProperty(
                        "Range",
                        "bytes=$localFileLength-$fileLength"
                    )
                    urlConnection
                } else {
                    Log.d("DownloadManager", "$url download already completed.")
                    null
                }
            }
        }

        return urlConnection
    }

    /**
     * Streams from connection and writes to targetFile.
     *
     * @param connection An open URLConnection.
     * @param targetFile The File to append data to.
     */
    suspend fun writeStreamToFile(connection: URLConnection, targetFile: File) {
        connection.getInputStream().use { inputStream ->
            // A full 200 body replaces the file, since the server did not honour the range.
            val append = !(connection is HttpURLConnection && connection.responseCode == HttpURLConnection.HTTP_OK)
            SentryFileOutputStream.Factory.create(FileOutputStream(targetFile, append), targetFile, append).use { output ->
                val buffer = ByteArray(10240)
                var bytesRead: Int
                while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                    // Checked for every chunk, so a cancelled job stops mid-file with
                    // CancellationException.
                    coroutineContext.ensureActive()
                    output.write(buffer, 0, bytesRead)
                }
            }
        }
    }

    /**
     * Resolves the correct file to save the downloaded content.
     * If the link ends with ".pdf", save to ticket path; otherwise, use external files directory.
     *
     * @param link The URL of the file.
     * @param cyleRo The tour identifier.
     * @param fileName The name to save the file as.
     * @return The resolved target File.
     */
    fun resolveTargetFile(link: String, cyleRo: String, fileName: String): File {

        // Takes the text after the last dot, so ".../ticket.pdf" gives "pdf".
        val linkExtension = link.split(".").last()
        return if (linkExtension == "pdf") {
            // PDFs go to the ticket path, and fileName is not used for them.
            File(getTicketFilePath(context, link))
        } else {
            // May be null when external storage is unavailable.
            val baseDir = context.getExternalFilesDir(cyleRo)
            val targetFile = File(baseDir, fileName)
            val basePath = (baseDir ?: File("")).canonicalPath
            // Rejects names such as "../x" that leave the tour directory. The added separator
            // stops a sibling directory that shares the prefix from passing.
            if (!targetFile.canonicalPath.startsWith(basePath + File.separator)) {
                throw IllegalArgumentException("Invalid file name: $fileName")
            }
            targetFile
        }



    }
}
