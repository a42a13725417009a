/*
 * One class serves many unrelated jobs, and the kind tag together with the `size` and `value`
 * slots set by each constructor decides which job an instance does. Each method casts `value` to
 * the type it expects, so it works only on an instance built by the constructor that stored that
 * type; any other instance fails with a ClassCastException. The jobs are a ranked weak-reference
 * bitmap cache, codec list lookups, download progress updates, bitmap compression, keyed digests,
 * a growable int buffer and a de-duplicated entry list. The rest are media-session notification
 * intents, a persisted SDK session id, variable-length integer reading and recursive reflective
 * serialization with cycle and depth limits.
 */
package app.media3

import actions.PlayerCallback
import android.app.Notification
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.Build
import android.view.KeyEvent
import android.view.View
import androidx.core.graphics.drawable.IconCompat
import app.cache.values.BundleBuilder
import app.download.worker.WorkerCallback
import app.store.CacheEntry
import app.store.ParcelableKey
import app.tasks2.FailureResult
import app.tasks2.OutputResult
import app.ui.util.CardColors
import attributes.NamedEntry
import bytes.BytesResource
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.nordator.app.R
import com.nordator.app.download.DownloadWorker
import common.Checks
import common.ParsableByteBuffer
import common.Platform
import compat.PendingHelper
import digest.Cipher2
import encoding.Config2
import encoding.Format
import extractor.ExtractorInput
import hashing.HashProvider
import ids.DigestId
import installation.Session
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.util.c_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mac.Mac2
import mac.Poly1305Impl
import notification.NotificationAction
import options.Options
import resource.Resource
import sdk.SdkStore
import session.ActionConfig
import session.LockHolder
import session.PlayerSession
import settings.Settings2
import transcode.StateListener
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference
import java.lang.reflect.Modifier
import java.net.InetAddress
import java.net.URI
import java.util.Calendar
import java.util.Collections
import java.util.Currency
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicIntegerArray
import kotlin.coroutines.CoroutineContext

/**
 * `kind` is fixed at construction, while `size` and `value` change as methods run; nothing checks
 * that the kind matches the method being called.
 */
class MediaHolder private constructor(
    @JvmField val kind: Int,
    @JvmField var size: Int,
    @JvmField var value: Any?
) : IncludedLayoutBinding,
    WorkerCallback,
    PlayerCallback,
    StateListener {

    /**
     * Leaves `size` at 0 and `value` null; createDefault builds with this and kind 24, then stores
     * Format.DEFAULT.
     */
    constructor(kind: Int, marker: Char) : this(kind, 0, null)

    /**
     * Kind 2: `size` is the digest length that prf checks keys against and that computeDigest uses
     * for its output; a null id throws before HashProvider is reached.
     */
    constructor(digestSize: Int, digestId: DigestId?) : this(
        2,
        digestSize,
        HashProvider.create(digestId ?: throw NullPointerException("digest == null"))
    )

    constructor(size: Int, value: Any?, kind: Int) : this(kind, size, value)

    constructor(value: Any?, kind: Int) : this(kind, 0, value)

    constructor(value: Any?, size: Int, kind: Int) : this(kind, size, value)

    /**
     * Kind 13 records the running SDK level in `size`.
     */
    constructor(settings: Settings2) : this(13, Build.VERSION.SDK_INT, settings)

    /**
     * Kind 16: `size` caps how many objects serialize may have open at once along one path, and
     * the set tracks those open objects.
     */
    constructor(maxDepth: Int) : this(16, maxDepth, HashSet<Any>())

    /**
     * If the package lookup fails the version becomes -1; `size` and the SdkStore both get that
     * version, and loadSession is started on the given context with its result not kept.
     */
    constructor(context: Context, coroutineContext: CoroutineContext) : this(12, 0, null) {
        val version = runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        }.getOrDefault(-1)
        value = SdkStore(context, version, coroutineContext)
        size = version
        CoroutineScope(coroutineContext).launch { loadSession() }
    }

    constructor(size: Int, notification: Notification) : this(20, size, notification)

    /**
     * The byte only selects this overload; kind picks the starting state, e.g. 11 gives the
     * 128-slot buffer for appendInt, 9 an 8-byte scratch for readVarint, 18 JPEG at quality 100
     * for compressBitmap, and 23 the map for putBitmap.
     */
    constructor(marker: Byte, kind: Int) : this(kind, 0, null) {
        when (kind) {
            7 -> {
                size = 0
                value = StringBuilder()
            }
            9 -> value = ParsableByteBuffer(8)
            11 -> value = IntArray(128)
            18 -> {
                value = Bitmap.CompressFormat.JPEG
                size = 100
            }
            23 -> value = LinkedHashMap<Any?, Any?>()
            else -> {
                size = 1
                value = Collections.singletonList<Any?>(null)
            }
        }
    }

    /**
     * Kind 0 with `size` 1 when either flag is set, else 0; getCodecCount later hands that to
     * MediaCodecList.
     */
    constructor(first: Boolean, second: Boolean) : this(0, if (!first && !second) 0 else 1, null)

    /**
     * `value` must hold a Format; `size` becomes the Config2's first argument.
     */
    fun buildConfig(): Config2 {
        return Config2(size, value as Format)
    }

    @Synchronized
    fun putBitmap(key: ParcelableKey?, value: Bitmap?, params: Map<*, *>, rank: Int) {
        @Suppress("UNCHECKED_CAST")
        val map = this.value as MutableMap<ParcelableKey?, MutableList<CacheEntry>>
        val entries = map.getOrPut(key) { ArrayList() }
        val identityHash = System.identityHashCode(value)
        val candidate = CacheEntry(identityHash, WeakReference(value), params, rank)

        // Entries stay ordered by descending rank.
        var inserted = false
        // The new entry goes before the first entry whose rank is not above it, so equal ranks
        // keep newest first, e.g. ranks [5,3,1] plus a 3 become [5,3new,3,1].
        for (i in entries.indices) {
            val existing = entries[i]
            when {
                rank >= existing.rank -> {
                    // If that slot already holds the same bitmap (same identity hash and
                    // referent), it is replaced instead, which updates its params and rank.
                    if (existing.identityHash == identityHash && existing.reference.get() === value) {
                        entries[i] = candidate
                    } else {
                        entries.add(i, candidate)
                    }
                    inserted = true
                    break
                }
            }
        }
        if (!inserted) {
            entries.add(candidate)
        }

        // `size` counts puts since the last trim; with the post-increment the eleventh put (seen
        // as 10) triggers trimCache, which resets it.
        if (size++ >= 10) {
            trimCache()
        }
    }

    /**
     * Drops entries whose bitmap has been collected and then removes keys left with no live entry;
     * run from putBitmap while its lock is held.
     */
    fun trimCache() {
        size = 0
        @Suppress("UNCHECKED_CAST")
        val map = value as MutableMap<ParcelableKey?, MutableList<CacheEntry>>
        map.entries.removeAll { (_, entries) ->
            when {
                entries.size > 1 -> {
                    var dropped = 0
                    for (i in entries.indices) {
                        // Each removal shifts later entries left, so the index is corrected by the
                        // removal count, e.g. [cleared, b, cleared] removes at 0, keeps b at 0,
                        // removes at 1.
                        val idx = i - dropped
                        if (entries[idx].reference.get() == null) {
                            entries.removeAt(idx)
                            dropped++
                        }
                    }
                    entries.isEmpty()
                }
                else -> entries.firstOrNull()?.reference?.get() == null
            }
        }
    }

    /**
     * Forwards `size` to the behavior's w method and always reports true.
     */
    override fun setSheetState(view: View): Boolean {
        (value as BottomSheetBehavior<*>).w(size)
        return true
    }

    companion object {
        @JvmStatic
        fun createDefault(): MediaHolder =
            MediaHolder(24, '\u0000').also { it.value = Format.DEFAULT }
    }

    /**
     * `size` is passed as the MediaCodecList kind (0 REGULAR_CODECS, 1 ALL_CODECS); the first call
     * caches the array in `value` and getCodecInfo reuses it.
     */
    override fun getCodecCount(): Int {
        if (value == null) {
            value = MediaCodecList(size).codecInfos
        }
        return (value as Array<MediaCodecInfo>).size
    }

    override fun toString(): String {
        // Kind 14 prints a token whose type is in `size` and whose payload is in `value` for
        // VALUE; an unlisted type prints an empty string.
        when (kind) {
            14 -> {
                return StringBuilder().apply {
                    when (size) {
                        -1 -> append("END OF FILE")
                        0 -> append("VALUE($value)")
                        1 -> append("LEFT BRACE({)")
                        2 -> append("RIGHT BRACE(})")
                        3 -> append("LEFT SQUARE([)")
                        4 -> append("RIGHT SQUARE(])")
                        5 -> append("COMMA(,)")
                        6 -> append("COLON(:)")
                    }
                }.toString()
            }

            else -> return super.toString()
        }
    }

    /**
     * The first argument is given to isFeatureRequired as the feature name.
     */
    override fun hasRequiredFeature(
        codecName: String?,
        capabilities: MediaCodecInfo.CodecCapabilities
    ): Boolean {
        return capabilities.isFeatureRequired(codecName)
    }

    /**
     * Shares the cached codec array with getCodecCount; an index outside it throws
     * ArrayIndexOutOfBoundsException.
     */
    override fun getCodecInfo(index: Int): MediaCodecInfo {
        if (value == null) {
            value = MediaCodecList(size).codecInfos
        }
        return (value as Array<MediaCodecInfo>)[index]
    }

    override fun isEnabled(): Boolean {
        return true
    }

    /**
     * The first argument is checked as a feature name; the mime type is not consulted.
     */
    override fun isCodecFeatureSupported(
        codecName: String?,
        codecMimeType: String?,
        capabilities: MediaCodecInfo.CodecCapabilities
    ): Boolean {
        return capabilities.isFeatureSupported(codecName)
    }

    /**
     * Kind with a DownloadWorker in `value` and the total item count in `size`, which must be
     * non-zero for the division.
     */
    override fun reportProgress() {
        val worker = value as DownloadWorker
        // A stopped worker gets no progress, result or status update.
        if (!worker.isStopped) {
            // The count is raised before the percentage is taken with integer division, e.g. 2
            // done of 8 becomes 3*100/8 = 37, and the reported value never drops below
            // progressFloor.
            val progress = ++worker.completedCount * 100 / size
            val pairs = arrayOf<Pair<String, Any?>>(
                Pair("progress", maxOf(worker.progressFloor, progress)),
                Pair("code", worker.request.code)
            )
            val builder = BundleBuilder(1)
            for (pair in pairs) {
                builder.put(pair.second, pair.first)
            }
            worker.setProgressAsync(builder.build())
            worker.result = OutputResult(worker.outputData)
            worker.statusText = worker.appContext.getString(R.string.pg_download_message)
            worker.failed = false
        }
    }

    /**
     * Runs whether or not the worker is stopped, replacing any earlier result and status text.
     */
    override fun markFailed() {
        val result = FailureResult()
        val worker = value as DownloadWorker
        worker.result = result
        worker.statusText = worker.appContext.getString(R.string.wrble_download_failed_gen)
        worker.failed = true
    }

    /**
     * Format and quality come from `value` and `size`, e.g. JPEG at 100 from the kind 18
     * constructor; a resource with no bitmap throws on the `!!`.
     */
    override fun compressBitmap(
        resource: Resource<Bitmap>,
        options: Options
    ): Resource<ByteArray> {
        val out = ByteArrayOutputStream()
        resource.get()!!.compress(value as Bitmap.CompressFormat, size, out)
        // The source resource is recycled right after compressing, so callers must not use it
        // again.
        resource.recycle()
        return BytesResource(out.toByteArray())
    }

    /**
     * The key must be exactly the digest length held in `size`, and the address exactly 32 bytes;
     * 3 is passed on as the prefix value.
     */
    fun prf(key: ByteArray, address: ByteArray): ByteArray {
        if (key.size != size) {
            throw IllegalArgumentException("wrong key length")
        }
        if (address.size != 32) {
            throw IllegalArgumentException("wrong address length")
        }
        return computeDigest(key, 3, address)
    }

    /**
     * Feeds the digest a prefix built from `size` and `magic`, then the key, then the data, and
     * returns `size` output bytes, e.g. 32 bytes with a bit count of 256 on the Poly1305Impl path.
     */
    fun computeDigest(key: ByteArray, magic: Int, data: ByteArray): ByteArray {
        val m = size
        val mBytes = CardColors.longToBytes(m, magic)
        val digest = value as Cipher2
        digest.update(0, mBytes.size, mBytes)
        digest.update(0, key.size, key)
        digest.update(0, data.size, data)
        val out = ByteArray(m)
        // A Poly1305Impl is finished through its Mac2 view, initialized first if not started and
        // reset afterwards; any other digest finishes with doFinal at offset 0.
        if (digest is Poly1305Impl) {
            val mac: Mac2 = digest
            if (!mac.started) {
                mac.init(15, 4)
            }
            mac.writeLength(m * 8L, out, 0)
            mac.reset(mac.buffer)
        } else {
            digest.doFinal(0, out)
        }
        return out
    }

    /**
     * `size` is the count of stored ints; a full buffer grows by 128 slots, so the 129th value
     * copies 128 slots into 256.
     */
    fun appendInt(v: Int) {
        val current = value as IntArray
        if (size >= current.size) {
            value = current.copyOf(current.size + 128)
        }
        (value as IntArray)[size++] = v
    }

    /**
     * Returns only the filled part as a new array, so later appends do not change it.
     */
    fun toIntArray(): IntArray {
        return (value as IntArray).copyOf(size)
    }

    // Appends every entry of the chain whose type is not stored yet.
    fun addEntries(first: NamedEntry?) {
        // Each chain entry is compared by type against the first `size` slots, which must all be
        // non-null; a match skips the entry.
        var entry = first
        while (entry != null) {
            var i = 0
            while (true) {
                if (i < size) {
                    if ((value as Array<NamedEntry?>)[i]!!.type != entry.type) {
                        i++
                        continue
                    }
                } else {
                    // A new type is appended, growing the array by 6 slots when full, so a repeat
                    // later in the same chain is skipped too, e.g. stored [A,B] plus A→C→A becomes
                    // [A,B,C].
                    val current = value as Array<NamedEntry?>
                    if (size >= current.size) {
                        value = current.copyOf(current.size + 6)
                    }
                    (value as Array<NamedEntry?>)[size++] = entry
                }
                entry = entry.next
                break
            }
        }
    }

    fun createNotificationAction(
        session: PlayerSession,
        button: ActionConfig
    ): NotificationAction {
        val info = button.info
        // The button must carry info of type 0, or checkArgument throws before any intent is
        // built.
        Checks.checkArgument(info != null && info.type == 0)
        info!!
        // `value` must hold the LockHolder service that the intent targets.
        val service = value as LockHolder
        val icon = IconCompat.b(service, button.iconResId)
        val intent = Intent("androidx.media3.session.CUSTOM_NOTIFICATION_ACTION")
        intent.setData(session.impl.uri)
        intent.setComponent(ComponentName(service, service.javaClass))
        intent.putExtra("androidx.media3.session.EXTRAS_KEY_CUSTOM_NOTIFICATION_ACTION", info.action)
        intent.putExtra(
            "androidx.media3.session.EXTRAS_KEY_CUSTOM_NOTIFICATION_ACTION_EXTRAS",
            info.extras
        )
        val intentFlags = PendingIntent.FLAG_UPDATE_CURRENT or
            (if (Platform.sdkInt >= 23) PendingIntent.FLAG_IMMUTABLE else 0)
        // Each call uses a new request code from `size`, so under FLAG_UPDATE_CURRENT one action's
        // PendingIntent does not overwrite another action's extras.
        val pendingIntent = PendingIntent.getService(
            service,
            ++size,
            intent, intentFlags
        )
        return NotificationAction(
            icon,
            button.title, pendingIntent
        )
    }

    /**
     * Widens the command to Long and gets its PendingIntent from buildMediaButtonIntent.
     */
    fun buildAction(
        session: PlayerSession,
        icon: IconCompat?,
        title: CharSequence?,
        command: Int
    ): NotificationAction {
        return NotificationAction(
            icon,
            title,
            buildMediaButtonIntent(session, command.toLong())
        )
    }

    fun buildMediaButtonIntent(session: PlayerSession, command: Long): PendingIntent {
        // Paired commands share one key code, e.g. 8 and 9 both send NEXT; unlisted commands send
        // KEYCODE_UNKNOWN.
        val keyCode = when (command) {
            8L, 9L -> KeyEvent.KEYCODE_MEDIA_NEXT
            6L, 7L -> KeyEvent.KEYCODE_MEDIA_PREVIOUS
            3L -> KeyEvent.KEYCODE_MEDIA_STOP
            12L -> KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
            11L -> KeyEvent.KEYCODE_MEDIA_REWIND
            1L -> KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
            else -> KeyEvent.KEYCODE_UNKNOWN
        }
        val intent = Intent(Intent.ACTION_MEDIA_BUTTON)
        intent.setData(session.impl.uri)
        val service = value as LockHolder
        intent.setComponent(ComponentName(service, service.javaClass))
        intent.putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        val sdkInt = Platform.sdkInt
        // From API 26, play/pause while the player is not set to play goes through
        // PendingHelper.create; every other case uses a service PendingIntent.
        return if (sdkInt >= 26 &&
            command == 1L &&
            !session.getPlayer().getPlayWhenReady()
        ) {
            PendingHelper.create(
                service,
                keyCode,
                intent
            )
        } else {
            // The key code doubles as the request code, so each distinct key gets its own
            // PendingIntent and commands sharing a key share one.
            PendingIntent.getService(
                service, keyCode, intent,
                if (sdkInt >= 23) PendingIntent.FLAG_IMMUTABLE else 0
            )
        }
    }

    /**
     * Preferences are read on the store's I/O context; a stored id yields a Session with the
     * stored version (defaulting to the store's), otherwise createSession makes and saves a new
     * one.
     */
    suspend fun loadSession(): Session {
        val store = value as SdkStore
        val stored = withContext(store.ioContext) {
            val prefs = store.preferences()
            prefs.getString("sdk_app_id", null)?.let {
                Session(it, prefs.getInt("app_version", store.appVersion))
            }
        }
        return stored ?: createSession()
    }

    /**
     * Runs on the caller's context; the Session takes `size`, while preferences get the store's
     * version, both set from one value in the context constructor.
     */
    fun createSession(): Session {
        val id = UUID.randomUUID().toString()
        val session = Session(id, size)
        val store = value as SdkStore
        // apply writes in the background and replaces any earlier id.
        store.preferences().edit()
            .putInt("app_version", store.appVersion)
            .putString("sdk_app_id", id)
            .apply()
        return session
    }

    /**
     * Keys become strings and null values stay as null entries; a null key throws, and when called
     * from serialize that exception makes the whole map null.
     */
    fun serializeMap(map: Map<*, *>, logger: ILogger): HashMap<String, Any?> {
        val result = HashMap<String, Any?>()
        for (key in map.keys) {
            val item = map[key]
            if (item != null) {
                result[key!!.toString()] = serialize(logger, item)
                continue
            }
            result[key!!.toString()] = null
        }
        return result
    }

    // Reads an EBML-style variable length integer; the first byte's leading zeros give the extra length.
    fun readVarint(input: ExtractorInput): Long {
        val scratch = value as ParsableByteBuffer
        // The 8-byte scratch buffer limits a value to 1 + 7 bytes; reading fails if the input ends
        // early.
        input.readFully(scratch.data, 0, 1, false)
        val first = scratch.data[0].toInt() and 0xff
        // A zero first byte has no length marker, so Long.MIN_VALUE is returned and nothing more
        // is read.
        if (first == 0) {
            return Long.MIN_VALUE
        }
        var mask = 128
        var extraBytes = 0
        while ((first and mask) == 0) {
            mask = mask shr 1
            extraBytes++
        }
        // The marker bit is cleared and the extra bytes are added big-endian, e.g. 0x40 0x02 gives
        // mask 64, one extra byte and the value 2.
        var result = (first and mask.inv()).toLong()
        input.readFully(scratch.data, 1, extraBytes, false)
        var i = 0
        while (i < extraBytes) {
            i++
            result = (scratch.data[i].toLong() and 0xff) + (result shl 8)
        }
        // `size` accumulates the bytes consumed across calls, 2 in that example.
        size = extraBytes + 1 + size
        return result.toLong()
    }

    /**
     * Scalars and simple value types are returned as they are or as strings; other objects are
     * tracked in the kind 16 set for cycle and depth checks.
     */
    fun serialize(logger: ILogger, obj: Any?): Any? {
        var result: Any? = null
        if (obj == null) {
            return null
        }
        if (obj is Char) {
            return obj.toString()
        }
        if (obj is Number) {
            return obj
        }
        if (obj is Boolean) {
            return obj
        }
        if (obj is String) {
            return obj
        }
        if (obj is Locale) {
            return obj.toString()
        }
        if (obj is AtomicIntegerArray) {
            val length = obj.length()
            val list = ArrayList<Any?>(length)
            for (i in 0 until length) {
                list.add(obj.get(i))
            }
            return list
        }
        if (obj is AtomicBoolean) {
            return obj.get()
        }
        if (obj is URI) {
            return obj.toString()
        }
        if (obj is InetAddress) {
            return obj.toString()
        }
        if (obj is UUID) {
            return obj.toString()
        }
        if (obj is Currency) {
            return obj.toString()
        }
        if (obj is Calendar) {
            return c_2.a(obj)
        }
        if (obj.javaClass.isEnum) {
            return obj.toString()
        }
        @Suppress("UNCHECKED_CAST")
        val visiting = value as HashSet<Any>
        // The set compares with equals, so an object equal to one already open is also treated as
        // a cycle and printed with toString.
        if (visiting.contains(obj)) {
            logger.h(SentryLevel.INFO, "Cyclic reference detected. Calling toString() on object.")
            return obj.toString()
        }
        visiting.add(obj)
        // Objects leave the set once finished, so `size` bounds the open path; with `size` 2,
        // A→B→C renders C with toString.
        if (visiting.size > size) {
            visiting.remove(obj)
            logger.h(SentryLevel.INFO, "Max depth exceeded. Calling toString() on object.")
            return obj.toString()
        }
        // A throwing sub-path is logged and yields null, and finally still releases the object
        // from the set.
        try {
            if (obj.javaClass.isArray) {
                val array = obj as Array<*>
                val list = ArrayList<Any?>()
                for (item in array) {
                    list.add(serialize(logger, item))
                }
                result = list
            } else if (obj is Collection<*>) {
                val list = ArrayList<Any?>()
                for (item in obj) {
                    list.add(serialize(logger, item))
                }
                result = list
            } else if (obj is Map<*, *>) {
                result = serializeMap(obj, logger)
            } else {
                val map = serializeObject(logger, obj)
                // An object with no serializable fields falls back to its toString.
                result = if (map.isEmpty()) obj.toString() else map
            }
        } catch (e: Exception) {
            logger.c(SentryLevel.INFO, "Not serializing object due to throwing sub-path.", e)
        } finally {
            visiting.remove(obj)
        }
        return result
    }

    fun serializeObject(logger: ILogger, obj: Any): HashMap<String, Any?> {
        // Only fields declared on the object's own class are read, not inherited ones.
        val fields = obj.javaClass.declaredFields
        val result = HashMap<String, Any?>()
        for (field in fields) {
            // Transient and static fields are skipped; a field that cannot be read is logged and
            // left out of the map.
            if (!Modifier.isTransient(field.modifiers) && !Modifier.isStatic(field.modifiers)) {
                val name = field.name
                try {
                    field.isAccessible = true
                    result[name] = serialize(logger, field.get(obj))
                    field.isAccessible = false
                } catch (e: Exception) {
                    logger.h(SentryLevel.INFO, "Cannot access field $name.")
                }
            }
        }
        return result
    }
}
