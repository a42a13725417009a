/*
 * Serves as one object with several unrelated roles, chosen by which of the three untyped fields
 * the caller fills and which methods it calls. As a cue timeline it reads sorted event times and
 * begin/end pairs and returns the cues active at a moment. As an SVG helper it sizes the document
 * viewport, resolves "#id" references through a per-object cache, and parses a possibly gzipped
 * stream. As an OkHttp callback it finishes a file upload by deleting or emptying the file,
 * updating shared preferences and logging an event. As a property delegate it swaps a value
 * atomically and runs a follow-up task when the value changes.
 */
package app.db

import android.content.Context
import android.os.Build

import androidx.appcompat.widget.D1_2

import com.uxcam.service.HttpPostService

import app.media2.UploadPayload
import app.media2.UploadTask
import app.media2.UploaderHolder
import app.media2.SdkUtils
import app.media2.LoggerFactory
import app.payments.ContextDrawables
import app.setup.ServiceLocator
import files.FileUtils
import logging.Logger
import util.Checks
import util.SearchUtils
import cues.CueEntry
import sorting.Comparator2
import subtitles.CueTimeline

import java.io.BufferedInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.security.Signature
import java.util.HashMap
import java.util.concurrent.atomic.AtomicReference
import java.util.zip.GZIPInputStream

import javax.crypto.Cipher
import javax.crypto.Mac

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import svg.Box
import svg.Builder
import svg.Document
import svg.Element
import svg.Group2
import svg.Unit2

import io.sentry.android.replay.capture.b_2
import io.sentry.android.replay.capture.c_2
import com.lormero.sdk.core.q_2

class AudioPlayer : Callback, ReadWriteProperty<Any?, Any?>, CueTimeline {

    /**
     * Holds the Signature from the first constructor, or whatever the caller assigns directly. It
     * is cast to Document, to a list of CueEntry, to UploadPayload or to AtomicReference,
     * depending on the method called.
     */
    @JvmField
    var root: Any? = null
    /**
     * Holds the Cipher from the second constructor. Methods instead read it as the LongArray of
     * begin/end pairs, as the String that the ETag must contain, or as the c_2 strategy in
     * setValue.
     */
    @JvmField
    var payload: Any? = null
    /**
     * Holds the Mac from the third constructor. Methods instead read it as a sorted LongArray of
     * event times, as the id-to-Element cache, or as the UploadTask being finished.
     */
    @JvmField
    var state: Any? = null

    /**
     * Each typed constructor fills exactly one field and nulls the other two, so only methods that
     * read that field can run on such an object.
     */
    constructor(signature: Signature) {
        this.root = signature
        this.payload = null
        this.state = null
    }

    constructor(cipher: Cipher) {
        this.payload = cipher
        this.root = null
        this.state = null
    }

    constructor(mac: Mac) {
        this.state = mac
        this.payload = null
        this.root = null
    }

    constructor()



    /**
     * The binary search needs state sorted in ascending order.
     */
    override fun findIndex(l: Long): Int {
        val times = state as LongArray
        // index of the first time after the given one
        val index = SearchUtils.binarySearchCeil(times, l, false)
        // past the last entry there is no next index
        return if (index >= times.size) -1 else index
    }

    /**
     * Sizes the viewport at 96 pixels per inch; a Box of four -1 values means the size cannot be
     * resolved.
     */
    fun getViewport(): Box? {
        val width = (root as Document).width
        val height = (root as Document).height

        if (width != null && !width.isZero()) {
            val widthUnit = width.unit
            // Percent, em and ex lengths depend on surrounding context, so they cannot be turned
            // into absolute pixels here.
            if ((widthUnit != Unit2.percent) && (widthUnit != Unit2.em) && (widthUnit != Unit2.ex)) {
                val widthPx = width.toPixels(96f)

                if (height != null) {
                    // A zero height yields the unresolved box even though the width is valid.
                    if (height.isZero())
                        return Box(-1f, -1f, -1f, -1f)

                    val heightUnit = height.unit
                    return if (heightUnit != Unit2.percent && heightUnit != Unit2.em && heightUnit != Unit2.ex)
                        Box(0f, 0f, widthPx, height.toPixels(96f))
                    else
                        Box(-1f, -1f, -1f, -1f)
                }

                val viewBox = (root as Document).viewBox
                if (viewBox != null) {  // use viewBox ratio to determine the height
                    // If the width converts to 200 px and the viewBox is 100 by 50, the height is
                    // 200 * 50 / 100 = 100.
                    return Box(0f, 0f, widthPx, widthPx * viewBox.height / viewBox.width)
                }
                return Box(0f, 0f, widthPx, widthPx) // without a viewBox the height equals the width
            }
        }
        // relative or missing size
        return Box(-1f, -1f, -1f, -1f)
    }

    /**
     * The begin bound is inclusive and the end bound is exclusive. For pairs [0, 1000, 500, 2000]
     * and l = 700, both cues are active, while l = 1000 matches only the second.
     */
    override fun getActiveElements(l: Long): List<Any> {
        val result = mutableListOf<Any>()
        val cues = mutableListOf<Any>()
        for (i in 0 until (root as List<Any>).size) {
            // if this time is between cue-active-begin and cue-active-end (these values have index as index * 2 and (index * 2) + 1 respectively)
            // if it is so, track this index into the result
            if (l >= (payload as LongArray)[i * 2] && l < (payload as LongArray)[(i * 2) + 1]) {
                val cue = (root as List<Any>)[i] as CueEntry
                val cueOptions = cue.cue
                if (cueOptions.line == -Float.MAX_VALUE) { // no line set: positioned after sorting
                    cues.add(cue)
                }else {
                    result.add(cueOptions)
                }
            }
        }
        // Only cues with no line set are sorted; cues that have a line are added first, in list
        // order.
        cues.sortWith(Comparator2(26))
        for (i in cues.indices) {
            val cue = cues[i] as CueEntry
            val cueOptions = cue.cue.buildUpon()
            // After sorting, the cues get lines -1, -2, -3 and so on, so the third cue gets line
            // -3.
            cueOptions.line = (-1 - i).toFloat()
            cueOptions.lineType = 1
            result.add(cueOptions.build())
        }

        return result
    }

    override fun getTime(i: Int): Long {
        Checks.checkArgument(i >= 0)
        val times = state as LongArray
        Checks.checkArgument(i < times.size)
        return times[i]
    }

    /**
     * Returns whatever the AtomicReference in root currently holds.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        return (root as AtomicReference<Any?>).get()
    }

    override fun size(): Int {
        // number of event times
        return (state as LongArray).size
    }

    /**
     * On first use it creates the ServiceLocator and Helpers singletons if they are missing, then
     * builds UploaderHolder from them. Later calls reuse the stored instance.
     */
    private fun uploaderHolder(): UploaderHolder {
        if (UploaderHolder.instance == null) {
            if (ServiceLocator.instance == null) {
                ServiceLocator.instance = ServiceLocator()
            }
            val locator = ServiceLocator.instance!!
            if (Helpers.instance == null) {
                Helpers.instance = Helpers()
            }
            val helpers = Helpers.instance!!
            UploaderHolder.instance = UploaderHolder(locator, helpers)
        }
        return UploaderHolder.instance!!
    }

    /**
     * Runs when no HTTP response arrived, so the failure is reported with code -1. A trimmed
     * upload first clears the trimmer's trimming flag so trimming can run again.
     */
    override fun onFailure(call: Call, e: IOException) {
        if ((state as UploadTask).trimmed) {
            uploaderHolder().getFileTrimmer().trimming = false
        }
        try {
            LoggerFactory.getLogger("FileUploader")
            UploadTask.reportFailure((state as UploadTask), (state as UploadTask).file, e.message, -1)
        } catch (e1: Exception) {
            LoggerFactory.getLogger("FileUploader")
            val msg = "[#status#] #method#".replace("#status#", "FAIL")
            val params = HashMap<String, String>()
            params["site_of_error"] = "AmazonUploader::anonymousCallback -> onFailure()"
            params["reason"] = "exception while trying to log failure : { " + e1.message + " }"
            SdkUtils.logEvent(msg, params)
        }
    }

    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        val d = (state as UploadTask)
        if (d.trimmed) {
            uploaderHolder().getFileTrimmer().trimming = false
        }
        if (response.isSuccessful) {
            if ((root as UploadPayload).successActionStatus.toInt() == response.code) {
                LoggerFactory.getLogger("FileUploader")
                // The size is read before the file can be deleted below, because it is needed
                // later for the file_size parameter.
                val length = d.file.length()
                HttpPostService.a
                FileUtils.handleUploadedFile(d.file)
                //now, store the etag
                val etag: String? = response.header("ETag")
                // The file is deleted or emptied only when the ETag contains the expected string.
                // Otherwise the file stays, but the success event is still logged.
                if (etag != null && (payload as String?) != null && etag.contains((payload as String))) {
                    // On mobile data only, the file size is added to the running
                    // mobile_data_used_size total.
                    if (ContextDrawables.isMobileDataOnly(d.context)) {
                        val sharedPref = d.context?.getSharedPreferences("UXCamPreferences", Context.MODE_PRIVATE)
                        //get the previous data usage and add this to the previous data usage
                        var length = d.file.length()
                        val prevUsage = sharedPref?.getLong("mobile_data_used_size", 0)
                        length += prevUsage ?: 0
                        sharedPref?.edit()?.putLong("mobile_data_used_size", length)?.apply()
                    }
                    // A trimmed upload came from the trimmer's file, so that file is emptied
                    // rather than deleted. A write error is only printed.
                    if (d.trimmed) {
                        //trimmed file, delete content instead
                        val trimmer = uploaderHolder().getFileTrimmer()
                        try {
                            trimmer.file.writeText("")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        d.file.delete()
                        // Once the uploaded file is gone, a directory whose single remaining file
                        // ends in .usid is treated as finished.
                        val parentDirectory: File? = d.file.parentFile
                        // Check if parent directory exists
                        if (parentDirectory != null) {
                            val filesArray: Array<File>? = parentDirectory.listFiles()
                            if (filesArray != null && filesArray.size == 1 && filesArray[0].name.endsWith(".usid")) {
                                val singleFileName = filesArray[0].name
                                // Check if the file ends with ".usid"
                                if (singleFileName.endsWith(".usid")) {
                                    // The directory contains only one .usid file
                                    val key = singleFileName.split(".usid".toRegex())[0]

                                    val sharedPref = d.context?.getSharedPreferences("UXCamPreferences", Context.MODE_PRIVATE)
                                    sharedPref?.edit()?.remove(key)?.apply()

                                    //delete the data only flag for this as well
                                    val mobileDataOnlyKey = "override_mobile_data_data_only_setting_" + parentDirectory.name
                                    sharedPref?.edit()?.remove(mobileDataOnlyKey)?.apply()

                                    LoggerFactory.getLogger("FileUploader")
                                }
                                // The last file must go first, because File.delete does not remove
                                // a directory that still has entries.
                                filesArray[0].delete()
                                // Now that the single file has been deleted, you can delete the parent directory.
                                parentDirectory.delete()
                                LoggerFactory.getLogger("FileUploader")
                                parentDirectory.name
                            }
                        }
                    }
                }
                D1_2.a()
                d.file.name.replace("\$", "/")
                // These parameters are built for every accepted response, whether or not the ETag
                // check passed.
                val params = HashMap<String, String>()
                params["file_name"] = d.file.absolutePath
                params["file_size"] = "" + length
                params["is_offline"] = "" + d.offline
                val msg = "[#status#] #method#".replace("#method#", "File Upload: success").replace("#status#", "SUCCESS")
                SdkUtils.logEvent(msg, params)
            } else {
                UploadTask.reportFailure((state as UploadTask), (state as UploadTask).file, response.message, response.code)
            }
        } else {
            UploadTask.reportFailure((state as UploadTask), (state as UploadTask).file, response.message, response.code)
        }
        // Closes the body after every branch; body!! throws if the response has no body.
        response.body!!.close()
    }

    /**
     * getAndSet swaps the value atomically. The comparison uses equals, so storing an equal value
     * runs no task.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        val oldValue = (root as AtomicReference<Any?>).getAndSet(value)

        if (oldValue != value) {
            val task = b_2(oldValue, value, state as c_2, 0)

            val strategy = payload as c_2

            // When strategy.a.threadChecker reports the main thread, the task is passed to q_2.J
            // together with c_2.f(strategy). Otherwise it runs directly on the calling thread.
            if (strategy.a.threadChecker.isMainThread) {
                val service = c_2.f(strategy)
                q_2.J(service, strategy.a, "CaptureStrategy.runInBackground", Runnable { task.invoke() })
            } else {
                task.invoke()
            }

        }
    }


    /**
     * Normalises a CSS-style reference before lookup. For example, "'#clip1'" loses its quotes to
     * become "#clip1", and then its '#' to become "clip1".
     */
    fun findElement(iri: String?): Element? {
        var element: Element? = null

        if (iri == null)
            return null

        var iri: String = iri


        // Strip quotes from iri string if present
        if (iri.startsWith("\"") && iri.endsWith("\"")) {
            iri = iri.substring(1, iri.length - 1).replace("\\\"", "\"")
        } else if (iri.startsWith("'") && iri.endsWith("'")) {
            iri = iri.substring(1, iri.length - 1).replace("\\'", "'")
        }

        // Drop escaped line breaks and turn \A into a newline
        iri = iri.replace("\\\n", "").replace("\\A", "\n")

        // A reference must begin with '#' and name at least one character after it; "#" alone
        // returns null.
        if (iri.length <= 1 || !iri.startsWith("#"))
            return null

        iri = iri.substring(1)   // Strip off the leading '#'
        if (iri.isEmpty())       // Empty ref
            return null

        val root = (root as Document)

        // The root is checked before the cache, so its id is never stored in the cache.
        if (iri == root.id) {  // Check the root first
            return root
        }

        val elementCache = state as HashMap<String, Element?>

        // Misses are cached as null as well, so an unknown id is searched only once per object.
        if (elementCache.containsKey(iri)) {
            return elementCache[iri]
        }
        // this.root is needed because the local root shadows the field; the document is searched
        // as a Group2.
        element = findById((this.root as Group2), iri)
        elementCache[iri] = element

        return element
    }


    companion object {

        @JvmStatic
        fun findById(group2: Group2, id: String): Element? {
            if (id == (group2 as Element).id) {
                return group2
            }
            //we know it's not the current group, search the children
            val elements = group2.children
            for (node in elements) {
                if (node is Element) {
                    if (id == node.id) {
                        return node
                    }
                    if (node is Group2) {
                        val grp = findById(node as Group2, id)
                        if (grp != null)
                            return grp
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun parse(inputStream: InputStream): AudioPlayer? {
            // Resets the builder's parse state so parsing starts with no document, no current
            // element and no open metadata or style element.
            val builder = Builder()
            builder.document = null
            builder.currentElement = null
            builder.ignoring = false
            builder.inMetadataElement = false
            builder.metadataTag = null
            builder.metadataElementContents = null
            builder.inStyleElement = false
            builder.styleElementContents = null

            // Check for gzipped stream
            var `is`: InputStream = inputStream
            // mark and reset need a stream that supports marking, so one without that support is
            // wrapped in a buffer.
            if (!inputStream.markSupported()) {
                `is` = BufferedInputStream(inputStream)
            }
            try {
                `is`.mark(3)
                val firstEncodingByte = `is`.read()
                // The second byte is shifted into the high byte, making a little-endian value that
                // can be compared with GZIP_MAGIC. On an empty stream both reads return -1, giving
                // -257, which is then handled as plain input.
                val secondEncodingByte = `is`.read() shl 8
                `is`.reset()
                val bothEncodingBytes = firstEncodingByte + secondEncodingByte
                // Note: little endian
                if (bothEncodingBytes == GZIPInputStream.GZIP_MAGIC) {
                    `is` = BufferedInputStream(GZIPInputStream(`is`))
                }
            } catch (e: IOException) {
                // Assume not a gzipped stream
            }

            try {
                // The mark lets the builder rewind up to 4096 bytes. Parse exceptions propagate,
                // but the stream is still closed.
                `is`.mark(4096)
                builder.parse(`is`)
            } finally {
                try {
                    `is`.close()
                } catch (e: IOException) {
                    Logger.warn("SVGParser", "Exception thrown closing input stream")
                }

            }
            return builder.document
        }

        /**
         * Throws on API level 29 and above.
         */
        @JvmStatic
        fun assertLegacyApi() {
            // Q is API level 29. UnsupportedClassVersionError is an Error, so a catch of Exception
            // does not stop it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                throw UnsupportedClassVersionError("This function can only be used for API Level < 29.")
            }
        }

    }

}
