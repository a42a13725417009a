/*
 * Filters file names in one of three ways chosen by mode. Mode 0 accepts names ending in .usid in
 * any case, and mode 1 asks the target's isRelevantFile. Any other mode rejects every name but
 * hands matching .jpg files to the target's addFrame.
 */
package app.media2

import java.io.File
import java.io.FilenameFilter

class NameFilter(private val target: Any, private val mode: Int) : FilenameFilter {
    override fun accept(dir: File?, name: String): Boolean {

        return when (mode) {
            0 -> {
                val fileIsAValidSessionFile = name.lowercase().endsWith(".usid")
                fileIsAValidSessionFile
            }
            1 -> {
                (target as io.sentry.PublicDirectoryProcessor).isRelevantFile(name)
            }
            else -> {
                val replayCache = target as io.sentry.android.replay.ReplayCache
                val filenameSeconds = name.takeIf { it.endsWith(".jpg") }?.let { _filename ->
                    val file = File(dir, _filename)
                    // For 1700.jpg this gives the file with 1700; a name such as a1.jpg gives null
                    // and is skipped.
                    file.nameWithoutExtension.toLongOrNull()?.let { Pair(file, it) }
                }
                if (filenameSeconds != null) {
                    replayCache.addFrame(filenameSeconds.first, filenameSeconds.second, null)
                }
                false
            }

        }

    }
}
