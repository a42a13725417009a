/*
 * Holds four untyped slots, first to fourth, whose meaning is fixed by the constructor that filled
 * them, and each method casts the slots to the types it expects. One instance can be a
 * download-notification builder, a table of left-aligned prefix codes, a parser that turns
 * segmented, optionally zlib-compressed bitmap subtitle data into cues, or a map of active
 * resource references. Others serve as a bounded cache of bitmap parts, a snackbar queue driven by
 * a main-thread Handler, a fallback continuation for a failed reCAPTCHA-guarded task, or a holder
 * for a Signature, Cipher or Mac. Calling a method on an instance built for another purpose fails
 * with a ClassCastException or a null dereference. Methods named with Locked do no locking of
 * their own; pauseTimeout and restoreTimeoutIfPaused lock on first before they reach them.
 */
package app.db

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import androidx.work.impl.foreground.SystemForegroundService
import codec.CodeTable
import collect.IntList
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.zzadg
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.FirebaseAuth
import com.nordator.app.network.data.Booking
import com.nordator.app.network.data.inventory.response.BookingInfoResponse
import com.nordator.app.presentation.download.TourDownloadActivity
import com.nordator.app.presentation.screens.main.MainActivity
import com.nordator.app.presentation.tour.progress.SolbeRaActivity
import cue.Cue
import dispatch.DispatchComparator
import dispatch.DispatchRunnable
import engine.EngineResource
import engine.EngineThreadFactory
import engine.Resource
import engine.ResourceKey
import engine.ResourceListener
import engine.ResourceReference
import foreground.ForegroundDispatcher
import indexing.IndexMap
import json.GsonProvider
import logging.LogUtil
import mediautil.MediaUtils
import mediautil.ParsableByteArray
import mediautil.ResultConsumer
import notify.NotificationBuilder
import notify.NotificationNotifier
import pagecache.CachedPart
import pgs.CueBuilder
import snackbar.SnackbarCallback
import snackbar.SnackbarHandlerCallback
import snackbar.SnackbarRecord
import snackbar.TransientBar
import subtitle.CuesWithTiming
import subtitle.OutputOptions
import subtitle.SubtitleParser
import work.WorkManagerHandle
import java.lang.ref.ReferenceQueue
import java.security.Signature
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.PriorityQueue
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.zip.Inflater
import javax.crypto.Cipher
import javax.crypto.Mac

class InventoryDaoHolder : SubtitleParser, Continuation<Any?, Any?> {
    companion object {
        @JvmField
        var instance: InventoryDaoHolder? = null

        @JvmStatic
        fun getInstance(): InventoryDaoHolder {
            if (instance == null) {
                instance = InventoryDaoHolder(2)
            }
            return instance!!
        }
    }

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var fourth: Any? = null

    @JvmField
    var third: Any? = null

    /**
     * Download-notification setup: first is the context, second the booking, third the work id and
     * fourth the tap PendingIntent.
     */
    constructor(context: Context, response: BookingInfoResponse?, booking: Booking, workId: UUID) {
        first = context
        second = booking
        third = workId
        val intent = Intent(context, TourDownloadActivity::class.java)
        val gson = GsonProvider.gson
        intent.putExtra("tour", gson.toJson(response))
        intent.putExtra("booking", gson.toJson(booking))
        // Assigned last because createPendingIntent reads first, the context, and third, the work
        // id, so both must already be set.
        fourth = createPendingIntent(intent)
    }

    /**
     * Needs an instance from variant 5, whose third and fourth are the IntLists of left-aligned
     * codes and code lengths that addCode fills in matching order.
     */
    fun createDecoder(): CodeTable {
        return CodeTable(this, (third as IntList).toArray(), (fourth as IntList).toArray())
    }

    /**
     * Needs an instance from variant 6: first is the input buffer, second the inflation buffer and
     * third the CueBuilder; fourth holds an Inflater that is created on first need and reused by
     * later calls.
     */
    override fun parse(data: ByteArray, offset: Int, length: Int, outputOptions: OutputOptions, output: ResultConsumer) {
        val buffer = first as ParsableByteArray
        // The limit is offset plus length, so only the given slice is parsed, even though the
        // whole array is wrapped.
        buffer.resetData(offset + length, data)
        buffer.setPosition(offset)
        // 0x78 marks a zlib stream; inflate the payload first
        if (buffer.bytesLeft() > 0 && (buffer.data[buffer.position].toInt() and 0xff) == 120) {
            if (fourth == null) {
                fourth = Inflater()
            }
            val inflater = fourth as Inflater
            val inflatedBuffer = second as ParsableByteArray
            // If inflation fails, the buffer keeps pointing at the original bytes and they are
            // parsed as they are.
            if (MediaUtils.maybeInflate(buffer, inflatedBuffer, inflater)) {
                val inflatedData = inflatedBuffer.data
                buffer.resetData(inflatedBuffer.limit, inflatedData)
            }
        }
        val cueBuilder = third as CueBuilder
        // Builder state is cleared at the start of every call, so a partial segment set left by an
        // earlier call never completes a cue here.
        cueBuilder.planeWidth = 0
        cueBuilder.planeHeight = 0
        cueBuilder.bitmapX = 0
        cueBuilder.bitmapY = 0
        cueBuilder.bitmapWidth = 0
        cueBuilder.bitmapHeight = 0
        val bitmapData = cueBuilder.bitmapData
        bitmapData.reset(0)
        cueBuilder.colorsSet = false
        val cues = ArrayList<Cue>()
        // Each segment starts with a 3-byte header, a type byte and a 16-bit length; fewer than 3
        // remaining bytes ends parsing.
        while (buffer.bytesLeft() >= 3) {
            val limit = buffer.limit
            val segmentType = buffer.readUnsignedByte()
            val segmentLength = buffer.readUnsignedShort()
            val nextSegmentPosition = buffer.position + segmentLength
            var cue: Cue?
            if (nextSegmentPosition > limit) {
                buffer.setPosition(limit)
                cue = null
            } else {
                val colors = cueBuilder.colors
                // Every type except 128 only updates the builder and yields no cue; unknown types
                // are skipped by their length.
                if (segmentType != 128) {
                    run segment@{
                        when (segmentType) {
                            20 -> {
                                // Palette segment: 2 skipped bytes, then 5 bytes per entry, so the
                                // length must be 2 more than a multiple of 5. For example, length
                                // 12 gives 12 / 5 = 2 entries.
                                if (segmentLength % 5 != 2) {
                                    return@segment
                                }
                                buffer.skipBytes(2)
                                // Zeroing first leaves entries this segment does not set fully
                                // transparent, since their alpha byte is 0.
                                Arrays.fill(colors, 0)
                                val entryCount = segmentLength / 5
                                for (entry in 0 until entryCount) {
                                    val entryId = buffer.readUnsignedByte()
                                    val y = buffer.readUnsignedByte()
                                    val cr = buffer.readUnsignedByte()
                                    val cb = buffer.readUnsignedByte()
                                    val alpha = buffer.readUnsignedByte()
                                    val luma = y.toDouble()
                                    val crOffset = (cr - 128).toDouble()
                                    val cbOffset = (cb - 128).toDouble()
                                    // Each entry's Y, Cr, Cb and alpha bytes become one packed
                                    // ARGB int, with each channel clamped to 0..255. For example,
                                    // Y=128, Cr=128, Cb=128, alpha=255 gives offsets of 0, so red,
                                    // green and blue are all 128 and the result is 0xFF808080.
                                    val alphaRed = (MediaUtils.constrainValue((1.402 * crOffset + luma).toInt(), 0, 255) shl 16) or (alpha shl 24)
                                    colors[entryId] = (MediaUtils.constrainValue((luma - 0.34414 * cbOffset - crOffset * 0.71414).toInt(), 0, 255) shl 8) or alphaRed or
                                            MediaUtils.constrainValue((cbOffset * 1.772 + luma).toInt(), 0, 255)
                                }
                                cueBuilder.colorsSet = true
                            }
                            21 -> {
                                // Bitmap-data segment: 3 skipped bytes and a flag byte; when bit
                                // 0x80 of the flag is set, this fragment starts a new bitmap.
                                if (segmentLength < 4) {
                                    return@segment
                                }
                                buffer.skipBytes(3)
                                val isFirstFragment = (0x80 and buffer.readUnsignedByte()) != 0
                                var remaining = segmentLength - 4
                                if (isFirstFragment) {
                                    if (remaining < 7) {
                                        return@segment
                                    }
                                    // The 24-bit total includes the 4 bytes of width and height,
                                    // so the pixel data size is total minus 4. For example, a
                                    // total of 500 reserves 496 bytes, and a first fragment of
                                    // length 100 carries 100 - 11 = 89 of them.
                                    var totalLength = buffer.readUnsignedInt24()
                                    if (totalLength < 4) {
                                        return@segment
                                    }
                                    cueBuilder.bitmapWidth = buffer.readUnsignedShort()
                                    cueBuilder.bitmapHeight = buffer.readUnsignedShort()
                                    totalLength -= 4
                                    bitmapData.reset(totalLength)
                                    remaining = segmentLength - 11
                                }
                                val bitmapPosition = bitmapData.position
                                val bitmapLimit = bitmapData.limit
                                // Later fragments append at the current position; bytes beyond the
                                // reserved size are dropped by the min.
                                if (bitmapPosition < bitmapLimit && remaining > 0) {
                                    val count = Math.min(remaining, bitmapLimit - bitmapPosition)
                                    buffer.readBytes(bitmapPosition, count, bitmapData.data)
                                    bitmapData.setPosition(bitmapPosition + count)
                                }
                            }
                            22 -> {
                                // Display segment: plane width and height, 11 skipped bytes, then
                                // the bitmap's x and y on that plane.
                                if (segmentLength < 19) {
                                    return@segment
                                }
                                cueBuilder.planeWidth = buffer.readUnsignedShort()
                                cueBuilder.planeHeight = buffer.readUnsignedShort()
                                buffer.skipBytes(11)
                                cueBuilder.bitmapX = buffer.readUnsignedShort()
                                cueBuilder.bitmapY = buffer.readUnsignedShort()
                            }
                            else -> {}
                        }
                    }
                    cue = null
                } else {
                    // Segment type 128 emits a cue only when the plane and bitmap sizes are
                    // non-zero, every reserved bitmap byte has arrived (position equals limit) and
                    // a palette was read; otherwise nothing is emitted.
                    if (cueBuilder.planeWidth != 0 && cueBuilder.planeHeight != 0 && cueBuilder.bitmapWidth != 0 && cueBuilder.bitmapHeight != 0 &&
                            bitmapData.limit != 0 && bitmapData.position == bitmapData.limit && cueBuilder.colorsSet) {
                        bitmapData.setPosition(0)
                        val pixelCount = cueBuilder.bitmapWidth * cueBuilder.bitmapHeight
                        val pixels = IntArray(pixelCount)
                        var pixelIndex = 0
                        // run-length encoded palette indices
                        while (pixelIndex < pixelCount) {
                            val colorIndex = bitmapData.readUnsignedByte()
                            val nextIndex: Int
                            if (colorIndex != 0) {
                                nextIndex = pixelIndex + 1
                                pixels[pixelIndex] = colors[colorIndex]
                            } else {
                                val switchBits = bitmapData.readUnsignedByte()
                                // A zero escape byte writes no pixels and reading moves on.
                                if (switchBits == 0) {
                                    continue
                                }
                                // Bit 0x40 selects a 14-bit run length from the low 6 bits and the
                                // next byte, bit 0x80 says a palette index follows, and without it
                                // the run uses palette entry 0. For example, 0x85 then 3 gives 5
                                // pixels of colors[3]; 0x45 then 0x10 gives (5 shl 8) or 16 = 1296
                                // pixels of colors[0].
                                val runLength = if ((switchBits and 0x40) == 0) switchBits and 0x3f else ((switchBits and 0x3f) shl 8) or bitmapData.readUnsignedByte()
                                val runColor = if ((switchBits and 0x80) == 0) colors[0] else colors[bitmapData.readUnsignedByte()]
                                nextIndex = runLength + pixelIndex
                                Arrays.fill(pixels, pixelIndex, nextIndex, runColor)
                            }
                            pixelIndex = nextIndex
                        }
                        val bitmap = Bitmap.createBitmap(pixels, cueBuilder.bitmapWidth, cueBuilder.bitmapHeight, Bitmap.Config.ARGB_8888)
                        val bitmapX = cueBuilder.bitmapX.toFloat()
                        val planeWidth = cueBuilder.planeWidth.toFloat()
                        val bitmapY = cueBuilder.bitmapY.toFloat()
                        val planeHeight = cueBuilder.planeHeight.toFloat()
                        // Position and size are expressed as fractions of the plane. For example,
                        // on a 1920x1080 plane a 960x120 bitmap at x=480, y=900 gives a position
                        // of 0.25, a line of about 0.833, a width of 0.5 and a height of about
                        // 0.111.
                        val widthFraction = cueBuilder.bitmapWidth / planeWidth
                        val heightFraction = cueBuilder.bitmapHeight / planeHeight
                        cue = Cue(null, null, null, bitmap, bitmapY / planeHeight, 0, 0, bitmapX / planeWidth, 0, Int.MIN_VALUE,
                                -3.4028235E38f, widthFraction, heightFraction, false, -16777216, Int.MIN_VALUE, 0.0f)
                    } else {
                        cue = null
                    }
                    // Reset after every type 128 segment, whether or not a cue was built, so the
                    // next cue needs a fresh set of segments.
                    cueBuilder.planeWidth = 0
                    cueBuilder.planeHeight = 0
                    cueBuilder.bitmapX = 0
                    cueBuilder.bitmapY = 0
                    cueBuilder.bitmapWidth = 0
                    cueBuilder.bitmapHeight = 0
                    bitmapData.reset(0)
                    cueBuilder.colorsSet = false
                }
                // Jumping to the declared end keeps segments aligned even when a handler read
                // fewer bytes or returned early.
                buffer.setPosition(nextSegmentPosition)
            }
            if (cue != null) {
                cues.add(cue)
            }
        }
        // All cues from this call are delivered together, with the same sentinel value for start
        // time and duration.
        output.accept(CuesWithTiming(cues, -9223372036854775807L, -9223372036854775807L))
    }

    /**
     * Needs variant 5. The code string is read as binary and shifted to the top of a 32-bit int,
     * and the symbol and list index are recorded both ways in first and second. For example, "101"
     * gives 5 shl 29 = 0xA0000000 with length 3.
     */
    fun addCode(symbol: Int, code: String) {
        val codeValue = Integer.parseInt(code, 2)
        val length = code.length
        val codes = third as IntList
        codes.add(codeValue shl (32 - length))
        (fourth as IntList).add(length)
        // The index is the new last position, so both maps point at the entry just appended to
        // third and fourth.
        val index = codes.size - 1
        (first as IndexMap).put(symbol, index)
        val reverseIndex = codes.size - 1
        (second as IndexMap).put(reverseIndex, symbol)
    }

    /**
     * Needs variant 4. The new reference is tied to the ReferenceQueue in third, so it can be
     * enqueued once its resource is only weakly reachable.
     */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun activate(key: ResourceKey, resource: EngineResource) {
        val reference = ResourceReference(key, resource, third as ReferenceQueue<EngineResource>)
        val previous = (second as HashMap<ResourceKey, ResourceReference>).put(key, reference)
        // A replaced reference loses its resource and is cleared, so a later cleanup of it does
        // not report that resource as released.
        if (previous != null) {
            previous.resource = null
            previous.clear()
        }
    }

    /**
     * Returns false when the record's callback is gone; otherwise it drops the record's pending
     * timeout messages and posts message 1, carrying the event, to TransientBar's handler for the
     * callback's owner.
     */
    fun cancelSnackbarLocked(record: SnackbarRecord, event: Int): Boolean {
        val callback = record.callback.get() as SnackbarCallback?
        if (callback != null) {
            (second as Handler).removeCallbacksAndMessages(record)
            val handler = TransientBar.handler
            handler.sendMessage(handler.obtainMessage(1, event, 0, callback.owner))
            return true
        }
        return false
    }

    /**
     * The map removal and the checks run under this object's lock. The listener in fourth is
     * called after the lock is released, and only for cacheable references that still hold a
     * resource.
     */
    @Suppress("UNCHECKED_CAST")
    fun cleanupActiveReference(reference: ResourceReference) {
        val resource: Resource = synchronized(this) {
            (second as HashMap<ResourceKey, ResourceReference>).remove(reference.key)
            if (!reference.isCacheable) {
                return
            }
            reference.resource ?: return
        }
        val engineResource = EngineResource(resource, true, false, reference.key, fourth as ResourceListener)
        (fourth as ResourceListener).onResourceReleased(reference.key, engineResource)
    }

    /**
     * Uses the download-notification slots; the title falls back to an empty string when there is
     * no response.
     */
    fun buildNotification(response: BookingInfoResponse?, message: String, cancellable: Boolean): Notification {
        val context = first as Context
        val builder = NotificationBuilder(context, "download_channel")
        builder.notification.icon = 2131755011
        val titleSafe = response?.titleSafe ?: ""
        builder.contentTitle = NotificationBuilder.limitLength(titleSafe)
        builder.contentText = NotificationBuilder.limitLength(message)
        builder.priority = 1
        builder.setFlag(16, false)
        // A cancellable notification gets an action that asks SystemForegroundService to cancel
        // the work whose id is in third, addressed through a workspec URI and extra.
        if (cancellable) {
            val workManager = WorkManagerHandle.getInstance(context)
            val workId = (third as UUID).toString()
            val dispatcherTag = ForegroundDispatcher.logTag
            val appContext = workManager.context
            val intent = Intent(appContext, SystemForegroundService::class.java)
            intent.action = "ACTION_CANCEL_WORK"
            intent.data = Uri.parse("workspec://$workId")
            intent.putExtra("KEY_WORKSPEC_ID", workId)
            val cancelIntent = PendingIntent.getService(appContext, 0, intent,
                    if (Build.VERSION.SDK_INT >= 31) 167772160 else 134217728)
            builder.addAction(2131231796, context.getString(2132019491), cancelIntent)
        } else {
            // Otherwise the action opens SolbeRaActivity with the booking code under "quest"; it
            // is added only when the PendingIntent is not null.
            val intent = Intent(context, SolbeRaActivity::class.java)
            intent.putExtra("quest", (second as Booking).code)
            val progressIntent = createPendingIntent(intent)
            if (progressIntent != null) {
                builder.addAction(2131231796, context.getString(2132019505), progressIntent)
            }
        }
        // Tapping the notification uses the PendingIntent that the constructor built from the tour
        // and booking JSON.
        val contentIntent = fourth as PendingIntent?
        if (contentIntent != null) {
            builder.contentIntent = contentIntent
        }
        return builder.build()
    }

    /**
     * Builds a two-activity stack, MainActivity under the given intent, so going back from the
     * target lands on MainActivity.
     */
    fun createPendingIntent(intent: Intent): PendingIntent? {
        val context = first as Context
        val mainIntent = Intent(context, MainActivity::class.java)
        val intents = arrayOf(mainIntent, intent)
        mainIntent.putExtra("download_notification", context.getString(2132018588))
        mainIntent.addFlags(32768)
        // The work id gives each download its own request code, so notifications keep separate
        // PendingIntents.
        return PendingIntent.getActivities(context, (third as UUID?)?.hashCode() ?: 0, intents, 201326592)
    }

    /**
     * True only when a current record exists and holds this exact callback instance; a null
     * callback never matches.
     */
    fun isCurrentSnackbarLocked(callback: SnackbarCallback?): Boolean {
        val current = third as SnackbarRecord?
        return current != null && callback != null && current.callback.get() === callback
    }

    /**
     * Needs variant 9 and locks on fourth; polled parts have their bitmaps recycled, so they must
     * not be used after eviction.
     */
    @Suppress("UNCHECKED_CAST")
    fun makeFreeSpace() {
        synchronized(fourth!!) {
            val passive = first as PriorityQueue<CachedPart>
            val active = second as PriorityQueue<CachedPart>
            // keep the cache below 120 parts, dropping passive parts first
            while (active.size + passive.size >= 120 && !passive.isEmpty()) {
                passive.poll()!!.bitmap.recycle()
            }
            // Example: 70 active and 55 passive parts make 125, so 6 passive parts are dropped,
            // leaving 119; active parts go only if the passive queue empties first.
            while (active.size + passive.size >= 120 && !active.isEmpty()) {
                active.poll()!!.bitmap.recycle()
            }
        }
    }

    /**
     * Locks on the snackbar lock object; it acts only on the current record, and its timeout
     * messages are removed so it stays visible.
     */
    fun pauseTimeout(callback: SnackbarCallback?) {
        synchronized(first!!) {
            if (isCurrentSnackbarLocked(callback)) {
                val current = third as SnackbarRecord
                if (!current.paused) {
                    current.paused = true
                    (second as Handler).removeCallbacksAndMessages(current)
                }
            }
        }
    }

    /**
     * A resumed record gets a full new timeout, not the time that was left.
     */
    fun restoreTimeoutIfPaused(callback: SnackbarCallback?) {
        synchronized(first!!) {
            if (isCurrentSnackbarLocked(callback)) {
                val current = third as SnackbarRecord
                if (current.paused) {
                    current.paused = false
                    scheduleTimeoutLocked(current)
                }
            }
        }
    }

    /**
     * The record itself is the message token, so the earlier removal keeps at most one timeout
     * pending per record.
     */
    fun scheduleTimeoutLocked(record: SnackbarRecord) {
        var duration = record.duration
        // -2 never times out
        if (duration == -2) {
            return
        }
        // -1 becomes 1500 ms, 0 and other negatives become 2750 ms, and positive durations are
        // used as milliseconds.
        if (duration <= 0) {
            if (duration == -1) {
                duration = 1500
            } else {
                duration = 2750
            }
        }
        val handler = second as Handler
        handler.removeCallbacksAndMessages(record)
        handler.sendMessageDelayed(Message.obtain(handler, 0, record), duration.toLong())
    }

    override fun getCueReplacementBehavior(): Int {
        return 2
    }

    /**
     * Moves the queued record in fourth to current in third and posts message 0 to show it; if its
     * callback is gone, current is cleared again.
     */
    fun showNextSnackbarLocked() {
        val next = fourth as SnackbarRecord?
        if (next != null) {
            third = next
            fourth = null
            val callback = next.callback.get() as SnackbarCallback?
            if (callback != null) {
                val handler = TransientBar.handler
                handler.sendMessage(handler.obtainMessage(0, callback.owner))
            } else {
                third = null
            }
        }
    }

    /**
     * Returns without notifying on API 33 and later when the notification permission is not
     * granted.
     */
    fun showNotification(response: BookingInfoResponse?, message: String, cancellable: Boolean) {
        val sdkInt = Build.VERSION.SDK_INT
        val context = first as Context
        if (sdkInt >= 33 && context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != 0) {
            return
        }
        val notifier = NotificationNotifier(context)
        // Uses the tour id as the notification id, so updates for the same tour replace one
        // notification; a null response uses 1.
        val notificationId = response?.id ?: 1
        notifier.notify(notificationId, buildNotification(response, message, cancellable))
    }

    /**
     * A successful task is wrapped unchanged. A failure that passes the zzadg.zzd check is retried
     * through a token request; any other failure is logged and passed on as a failed task.
     */
    override fun then(task: Task<Any?>): Any? {
        val action = first as RecaptchaAction?
        val auth = second as FirebaseAuth
        val key = third as String?
        val fallbackContinuation = fourth as IndexMap
        val result: Task<Any?>
        if (task.isSuccessful) {
            result = Tasks.forResult(task.result)
        } else {
            val exception = Preconditions.checkNotNull(task.exception)
            if (zzadg.zzd(exception)) {
                if (Log.isLoggable("RecaptchaCallWrapper", 4)) {
                    Log.i("RecaptchaCallWrapper",
                            "Falling back to recaptcha enterprise flow for action " + action)
                }
                // If auth.j() yields nothing, a RecaptchaHelper is created and stored in auth.l
                // under auth's lock before j() is read again.
                if (auth.j() == null) {
                    val newHelper = RecaptchaHelper(auth.a_4, auth)
                    synchronized(auth) {
                        auth.l = newHelper
                    }
                }
                val helper = auth.j()
                val tokenTask = helper.requestToken(key, false, action)
                val continuation = RecaptchaContinuation(key, helper, action, fallbackContinuation)
                // The token task runs through the continuation in fourth, then through a
                // RecaptchaContinuation holding the key, helper and action.
                result = tokenTask.continueWithTask(fallbackContinuation).continueWithTask(continuation)
            } else {
                LogUtil.logFailure("RecaptchaCallWrapper",
                        "Initial task failed for action " + action + "with exception - " + exception.message)
                result = Tasks.forException(exception)
            }
        }
        return result
    }

    /**
     * Variant numbers 4, 5, 6 and 9 select the setups below; any other value, including 2 from
     * getInstance, builds the snackbar setup.
     */
    constructor(variant: Int) {
        when (variant) {
            4 -> {
                // A single background thread runs DispatchRunnable with this instance as soon as
                // it is built.
                val executor: Executor = Executors.newSingleThreadExecutor(EngineThreadFactory(0))
                second = HashMap<ResourceKey, ResourceReference>()
                third = ReferenceQueue<EngineResource>()
                first = executor
                executor.execute(DispatchRunnable(this, 12))
            }
            5 -> {
                // Two index maps and two int lists, all starting with 11 slots, for addCode and
                // createDecoder.
                first = IndexMap(11)
                second = IndexMap(11)
                third = IntList(0.toByte(), 11)
                fourth = IntList(0.toByte(), 11)
            }
            6 -> {
                // Two buffers and a builder for parse; fourth stays null until the first
                // compressed input.
                first = ParsableByteArray()
                second = ParsableByteArray()
                third = CueBuilder()
            }
            9 -> {
                // fourth is a plain lock object for makeFreeSpace, and both queues share one
                // comparator.
                fourth = Any()
                val comparator = DispatchComparator(21)
                second = PriorityQueue<CachedPart>(120, comparator)
                first = PriorityQueue<CachedPart>(120, comparator)
                third = ArrayList<Any?>()
            }
            else -> {
                // first is the lock object, and second is a main-looper Handler whose callback
                // gets this instance.
                first = Any()
                second = Handler(Looper.getMainLooper(), SnackbarHandlerCallback(this, 0))
            }
        }
    }

    /**
     * The Signature, Cipher and Mac constructors each store their object in a single slot and
     * leave the other slots null.
     */
    constructor(signature: Signature) {
        first = signature
        second = null
        third = null
        fourth = null
    }

    constructor(cipher: Cipher) {
        first = null
        second = cipher
        third = null
        fourth = null
    }

    constructor(mac: Mac) {
        first = null
        second = null
        third = mac
        fourth = null
    }

    /**
     * Leaves every slot null; the public fields must be assigned before any method that casts them
     * is called.
     */
    constructor()
}
