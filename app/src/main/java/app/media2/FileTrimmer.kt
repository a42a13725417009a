/*
 * Makes sure the target file and its parent directories exist when constructed, and trimFile cuts
 * the file down to its first 250 lines once it reaches one million bytes. Trimming copies those
 * lines into a sibling temp_ file, deletes the original and renames the copy into its place. Every
 * failure is printed and swallowed.
 */
package app.media2

import java.io.File
import java.io.IOException
import java.util.LinkedList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex

class FileTrimmer(val file: File, val ioDispatcher: CoroutineDispatcher) {

    val lock = Mutex()
    val queue = LinkedList<String>()
    var trimming = false

    init {
        try {
            val dir = file.parentFile
            dir?.mkdirs()
            // createNewFile leaves an existing file alone, so constructing this class never clears
            // earlier content.
            file.createNewFile()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun trimFile() {
        try {
            // Size is in bytes, so a 999,999-byte file is left as is, while a file of 1,000,000
            // bytes or more is rewritten.
            if (file.length() < 1_000_000) return

            val maxLines = 250

            val tempFil = File(file.parent, "temp_" + file.name)

            // Copy the first lines of the file into the temporary file
            file.bufferedReader().use { reader ->
                val lines = reader.lineSequence()
                tempFil.bufferedWriter().use { writer ->
                    lines.take(maxLines).forEach {
                        writer.write(it)
                        writer.newLine()
                    }
                }
            }

            // Delete original file and rename temp file to original file name
            if (!file.delete()) {
                throw IOException("Failed to delete original file")
            }
            // If the rename fails, the original has already been deleted, so only the temp_ copy
            // holds the kept lines.
            if (!tempFil.renameTo(file)) {
                throw IOException("Failed to rename temp file")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
