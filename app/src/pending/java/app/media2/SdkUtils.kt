/*
 * Gathers static helpers for log entries, stored app keys, pending push data, fragment trees,
 * thread dumps and NAL-unit bitstream work (Exp-Golomb coding, start-code slicing,
 * emulation-prevention bytes), all in one companion object. Several methods lazily build the same
 * singleton chain, ServiceLocator then AppComponent then UploaderHolder, so whichever runs first
 * creates it and later callers reuse it. The mutable fields prefs, logPrefs and keystoreCipher are
 * likewise filled on first use and shared by every caller. Log calls pass a level gate before
 * writeLog builds an entry and appends it to the holder's trimmer file on the main dispatcher, and
 * clearDebugLog switches that path off and empties the file.
 */
package app.media2

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.util.Base64
import androidx.fragment.app.Fragment
import appcontext.AppContextProvider
import app.db.AppComponent
import app.db.InventoryDaoHolder
import app.coroutines.KeystoreCipher
import encoding.BitWriter
import app.dispatch2.EventQueue
import app.integrations.ReviewViewHelper
import layouts.IncludedLayouts
import logging.LogEventBuilder
import app.fileio.SampleBuffer
import app.setup.ServiceLocator
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.KeyStore
import java.util.ConcurrentModificationException
import java.util.concurrent.ConcurrentLinkedQueue
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class SdkUtils {
    companion object {
        @JvmField
        var debugEnabled: Boolean = false
        @JvmField
        var eventQueue: EventQueue? = null
        /**
         * Created on first use with KeystoreCipher(6) by both key methods, so storeAppKeys and
         * getStoredAppKeys share one instance and its encryptCipher and decryptCipher slots.
         */
        @JvmField
        var keystoreCipher: KeystoreCipher? = null
        /**
         * Filled lazily by writeLog from the log preferences file, which clearDebugLog opens by
         * name on its own.
         */
        @JvmField
        var logPrefs: SharedPreferences? = null
        /**
         * Filled lazily from the app context by getStoredAppKeys and storeAppKeys; while it stays
         * null, storeAppKeys stores nothing and getStoredAppKeys returns an empty list.
         */
        @JvmField
        var prefs: SharedPreferences? = null
        @JvmField
        var sdkActive: Boolean = false
        @JvmField
        var encryptionEnabled: Boolean = false

        @JvmField
        val levelCodes: IntArray = intArrayOf(1, 2, 3, 4)

        @JvmStatic
        fun buildParams(key: String, value: String): InventoryDaoHolder {
            // The key goes under index 0 and the value under index 1 of the new holder.
            val params = InventoryDaoHolder(5)
            params.put(0, key)
            params.put(1, value)
            return params
        }

        /**
         * Clamps to the byte range 0..255, e.g. -7 gives 0 and 300 gives 255.
         */
        @JvmStatic
        fun clampByte(x: Int): Int = when {
            x < 0 -> 0
            x > 255 -> 255
            else -> x
        }

        @JvmStatic
        fun cacheBitmap(bitmap: Bitmap) {
            // Builds the singleton chain on first use: the locator and component are created only
            // if absent, then wrapped in a new UploaderHolder; getSessionController does the same.
            if (UploaderHolder.instance == null) {
                if (ServiceLocator.instance == null) ServiceLocator.instance = ServiceLocator()
                val serviceLocator = ServiceLocator.instance!!
                if (AppComponent.instance == null) AppComponent.instance = AppComponent()
                val component = AppComponent.instance!!
                UploaderHolder.instance = UploaderHolder(serviceLocator, component)
            }
            // An immutable copy is queued, so later changes to or recycling of the caller's bitmap
            // do not reach the converter's queue.
            val holder = UploaderHolder.instance!!
            (holder.locator as ServiceLocator).getConverter().put(bitmap.copy(bitmap.config, false))

            if (UploaderHolder.instance == null) {
                if (ServiceLocator.instance == null) ServiceLocator.instance = ServiceLocator()
                val serviceLocator = ServiceLocator.instance!!
                if (AppComponent.instance == null) AppComponent.instance = AppComponent()
                val component = AppComponent.instance!!
                UploaderHolder.instance = UploaderHolder(serviceLocator, component)
            }
            val holder2 = UploaderHolder.instance!!
            ((holder2.locator as ServiceLocator).getConverter().database as ConcurrentLinkedQueue<*>).size
        }

        @JvmStatic
        fun clearDebugLog(context: Context) {
            // With this flag off, writeLog returns early for every later entry, since it reads the
            // flag with a default of true.
            context.getSharedPreferences("UXCamLog", 0).edit()
                .putBoolean("enableDebugLog", false)
                .apply()

            if (UploaderHolder.instance == null) {
                if (ServiceLocator.instance == null) ServiceLocator.instance = ServiceLocator()
                val serviceLocator = ServiceLocator.instance!!
                if (AppComponent.instance == null) AppComponent.instance = AppComponent()
                val component = AppComponent.instance!!
                UploaderHolder.instance = UploaderHolder(serviceLocator, component)
            }
            val holder = UploaderHolder.instance!!
            val trimmer = holder.trimmer()

            // The trimmer's file is emptied in place; a failure is only printed, and the flag
            // above stays off either way.
            try {
                trimmer.file.writeText("")
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        /**
         * Builds a tree rooted at parent, naming each node from names (null when the map lacks
         * that fragment). Each fragment in allFragments whose child manager is not null becomes a
         * child node, built by recursing into its own child fragments with it as the parent;
         * fragments whose manager comes back null get no node.
         */
        @JvmStatic
        fun collectFragmentTree(allFragments: List<Fragment>, parent: Fragment, names: HashMap<Fragment, String>): FragmentNode {
            val node = FragmentNode()
            node.name = names[parent]
            val children = ArrayList<FragmentNode>()

            for (fragment in allFragments) {
                if (UploaderHolder.instance == null) {
                    if (ServiceLocator.instance == null) ServiceLocator.instance = ServiceLocator()
                    val serviceLocator = ServiceLocator.instance!!
                    if (AppComponent.instance == null) AppComponent.instance = AppComponent()
                    val component = AppComponent.instance!!
                    UploaderHolder.instance = UploaderHolder(serviceLocator, component)
                }
                val holder = UploaderHolder.instance!!
                holder.start()

                val childFragmentManager = ReviewViewHelper.getChildFragmentManagerSafe(fragment)
                if (childFragmentManager != null) {
                    val nested = childFragmentManager.fragments
                    children.add(collectFragmentTree(nested, fragment, names))
                }
            }

            node.children = children
            return node
        }

        @JvmStatic
        fun copyBuffer(dst: ByteBuffer, src: ByteBuffer) {
            // Both paths leave src's position unchanged: the array path reads the backing array
            // directly and the other path reads through a duplicate. Only dst advances, by
            // min(dst.remaining, src.remaining), e.g. 10 and 4 bytes left copy 4.
            if (src.hasArray()) {
                dst.put(src.array(), src.arrayOffset() + src.position(), min(dst.remaining(), src.remaining()))
                return
            }

            val capacity = dst.remaining()
            val buffer = ByteArray(min(src.remaining(), capacity))
            src.duplicate().get(buffer)
            dst.put(buffer)
        }

        @JvmStatic
        fun loadPendingPushData(context: Context?): ArrayList<FunctionReferenceAdapter> {
            val entries = ArrayList<FunctionReferenceAdapter>()
            val prefs: SharedPreferences? = context?.getSharedPreferences("UXCamPreferences", 0)
            // A null context yields an empty string here, so the method returns an empty list.
            val stored = if (prefs == null) "" else prefs.getString("push_notification_data", null)

            if (stored != null && stored.isNotEmpty()) {
                // An unparsable array or a non-object element ends the loop, keeping the entries
                // already added; an element lacking timeStamp or with unparsable uxCamData becomes
                // a placeholder with timestamp 0 and an empty object instead.
                try {
                    val array = JSONArray(stored)
                    for (index in 0 until array.length()) {
                        val item = array.getJSONObject(index)
                        entries.add(
                            try {
                                FunctionReferenceAdapter(
                                    item.getLong("timeStamp"),
                                    JSONObject(item.getString("uxCamData"))
                                )
                            } catch (ex: JSONException) {
                                FunctionReferenceAdapter(0L, JSONObject())
                            }
                        )
                    }
                } catch (ex: JSONException) {
                    ex.message
                }
            }

            return entries
        }

        @JvmStatic
        fun drainPushNotifications(context: Context, sessionStartMs: Double): JSONArray {
            val raw = loadPendingPushData(context)
            val adjusted = ArrayList<FunctionReferenceAdapter>()

            for (item in raw) {
                // timeLine is the entry's time in seconds after session start, with sessionStartMs
                // scaled by 1000 and so read as seconds elapsed: now 100000, sessionStartMs 30 and
                // timeStamp 85000 give (85000 - 70000) / 1000 = 15.0.
                item.timeLine = ((item.timeStamp - (System.currentTimeMillis() - sessionStartMs * 1000.0)) / 1000.0).toFloat()
                adjusted.add(item)
            }

            // The stored list is removed before the result is built, so a second call sees nothing
            // until new data is stored, even if building the JSON below fails.
            context.getSharedPreferences("UXCamPreferences", 0)?.edit()?.remove("push_notification_data")?.apply()
            val result = JSONArray()

            try {
                for (item in adjusted) {
                    val json = JSONObject()
                    json.put("timeStamp", item.timeStamp)
                    json.put("uxCamData", item.uxCamData)
                    json.put("timeLine", item.timeLine.toDouble())
                    result.put(json)
                }
            } catch (ex: JSONException) {
                ex.message
            }

            return result
        }

        @JvmStatic
        fun environmentName(env: Int): String {
            // Only 1 and 2 are mapped; any other value throws NullPointerException.
            return when (env) {
                1 -> "production"
                2 -> "staging"
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun getLogTag(provider: Any) {
            if (!provider.javaClass.isAnonymousClass) {
                val name = provider.javaClass.simpleName
                if (name.length > 23) name.substring(0, 23)
                return
            }

            val name = provider.javaClass.name
            if (name.length > 23) name.substring(name.length - 23, name.length)
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun getPreUploadPayload(): JSONObject? {
            var payload: JSONObject? = MetricsHolder.instance.getMetrics()
            // With the flag on, getMetrics must not return null, since it is dereferenced with !!.
            // A payload without totalCallCount is logged as a warning and returned unchanged, and
            // a count of 0 replaces the payload with an object holding only that count.
            if (!SdkFlags.enabled) {
                payload = null
            } else if (!payload!!.has("totalCallCount")) {
                val params = HashMap<String, String>()
                params["site_of_error"] = "PreUploadConditionChecker"
                logWarning("[#status#] #method#".replace("#method#", "Key { totalCallCount } was not found in the data to be sent."), params)
            } else {
                val totalCalls = payload.getInt("totalCallCount")
                if (totalCalls == 0) {
                    val zero = JSONObject()
                    zero.put("totalCallCount", totalCalls)
                    payload = zero
                }
            }
            return payload
        }

        @JvmStatic
        fun getSessionController(): UploaderHolder {
            if (UploaderHolder.instance == null) {
                if (ServiceLocator.instance == null) ServiceLocator.instance = ServiceLocator()
                val serviceLocator = ServiceLocator.instance!!
                if (AppComponent.instance == null) AppComponent.instance = AppComponent()
                val component = AppComponent.instance!!
                UploaderHolder.instance = UploaderHolder(serviceLocator, component)
            }
            return UploaderHolder.instance!!
        }

        @JvmStatic
        fun getStoredAppKeys(): ArrayList<String> {
            // prefs is loaded here only while it is still null and an app context exists.
            if (prefs == null && AppContextProvider.appContext() != null) {
                prefs = AppContextProvider.appContext()?.getSharedPreferences("UXCamPreferences", 0)
            }

            val stored = prefs
            var rawKeys: String? = ""
            // Without a stored value rawKeys stays empty and the result is an empty list.
            if (stored != null && stored.contains("UXCam_AppKeys")) {
                if (keystoreCipher == null) keystoreCipher = KeystoreCipher(6)
                val cipher = keystoreCipher!!
                val encoded = stored.getString("UXCam_AppKeys", "")

                if (prefs == null && AppContextProvider.appContext() != null) {
                    prefs = AppContextProvider.appContext()?.getSharedPreferences("UXCamPreferences", 0)
                }

                val ivEncoded = prefs?.getString("UXCam_AppKeys_iv", "")
                // Flag 2 is Base64.NO_WRAP; a missing or empty IV yields an empty array, which
                // sends the value down the plain-text branch.
                val iv = if (ivEncoded != null && !ivEncoded.isEmpty()) Base64.decode(ivEncoded, 2) else ByteArray(0)

                if (cipher.enabled && cipher.keyStore != null && iv.isNotEmpty()) {
                    // Any failure in this block is swallowed, so rawKeys stays empty and an empty
                    // list is returned. The GCM tag length is 128 bits, and the IV must be the one
                    // storeAppKeys saved with this ciphertext or doFinal fails.
                    try {
                        cipher.decryptCipher = Cipher.getInstance("AES/GCM/NoPadding")
                        val spec = GCMParameterSpec(128, iv)
                        (cipher.decryptCipher as Cipher).init(Cipher.DECRYPT_MODE, ((cipher.keyStore as KeyStore).getEntry("fldsjfodasjifudslfjdsaofshaufihadsf", null) as KeyStore.SecretKeyEntry).secretKey, spec)
                        rawKeys = String((cipher.decryptCipher as Cipher).doFinal(Base64.decode(encoded, 2)), Charsets.UTF_8)
                    } catch (ex: Exception) {
                    }
                } else {
                    // Without an active keystore or a stored IV the value was stored as plain text,
                    // so it is used as is.
                    rawKeys = encoded
                }
            }

            // Trailing empty entries are dropped, as with String.split in Java
            return if (rawKeys != null && rawKeys.isNotEmpty()) ArrayList(rawKeys.split(",").dropLastWhile { it.isEmpty() }) else ArrayList()
        }

        /**
         * AppConfig.threadCount gates all four log methods: 4 lets every level through, while 1, 2
         * and 3 each admit only ERROR, WARNING or INFO respectively; DEBUG needs 4.
         */
        @JvmStatic
        fun logDebug(type: String, params: HashMap<String, String>) {
            if (AppConfig.threadCount == 4) writeLog("DEBUG", params, type)
        }

        @JvmStatic
        fun logError(type: String, params: HashMap<String, String>) {
            if (AppConfig.threadCount == 1 || AppConfig.threadCount == 4) writeLog("ERROR", params, type)
        }

        @JvmStatic
        fun logInfo(type: String, params: HashMap<String, String>) {
            if (AppConfig.threadCount == 3 || AppConfig.threadCount == 4) writeLog("INFO", params, type)
        }

        @JvmStatic
        fun logWarning(type: String, params: HashMap<String, String>) {
            if (AppConfig.threadCount == 2 || AppConfig.threadCount == 4) writeLog("WARNING", params, type)
        }

        @JvmStatic
        fun onOrientationChanged() {
            if (ServiceLocator.instance == null) ServiceLocator.instance = ServiceLocator()
            val locator = ServiceLocator.instance!!
            // The current context must be a non-null Activity for this cast to succeed.
            val orientation = (AppContextProvider.currentContext() as Activity).resources.configuration.orientation
            val state = locator.geoCache

            // Nothing happens when the orientation is unchanged or the state is locked. Otherwise
            // the new value is recorded before the command is sent, so a repeated call with the
            // same orientation is ignored.
            if (state.orientation == orientation || state.locked) return
            state.orientation = orientation

            if (UploaderHolder.instance == null) {
                if (ServiceLocator.instance == null) ServiceLocator.instance = ServiceLocator()
                val serviceLocator = ServiceLocator.instance!!
                if (AppComponent.instance == null) AppComponent.instance = AppComponent()
                val component = AppComponent.instance!!
                UploaderHolder.instance = UploaderHolder(serviceLocator, component)
            }
            val holder = UploaderHolder.instance!!
            holder.controller().sendCommand(10, 0.0f, 0.0f)
            state.count = 0
            state.index = -1
        }

        /**
         * Each key packs a high part above a 4-bit low part, e.g. high 2 and low 3 give (2 shl 4)
         * or 3 = 35; a low value of 16 or more would overlap the high bits.
         */
        @JvmStatic
        fun putKeyEntries(
            high1: Int,
            low1: Int,
            entryMap: InventoryDaoHolder,
            value1: String,
            high2: Int,
            low2: Int,
            value2: String,
            high3: Int,
            low3: Int,
            value3: String
        ) {
            entryMap.put((high1 shl 4) or low1, value1)
            entryMap.put((high2 shl 4) or low2, value2)
            entryMap.put((high3 shl 4) or low3, value3)
        }

        /**
         * Maps the unsigned code k to signed values in the order 0, 1, -1, 2, -2: odd k gives (k
         * shr 1) + 1, e.g. 3 gives 2, and even k gives -(k shr 1), e.g. 4 gives -2.
         */
        @JvmStatic
        fun readSignedExpGolomb(reader: SampleBuffer): Int {
            val bits = readUnsignedExpGolomb(reader)
            val sign = bits and 1
            return ((bits shr 1) + sign) * ((sign shl 1) - 1)
        }

        @JvmStatic
        fun readUnsignedExpGolomb(reader: SampleBuffer): Int {
            // The loop's own readBit consumes the terminating 1 bit, so only the suffix remains
            // afterwards: bits 00111 give 2 zeros, suffix 3 and result (1 shl 2) - 1 + 3 = 6.
            // Zeros are capped at 31, and a lone 1 bit gives 0.
            var leadingZeros = 0
            while (reader.readBit() == 0 && leadingZeros < 31) {
                leadingZeros++
            }
            return if (leadingZeros > 0) (((1 shl leadingZeros) - 1).toLong() + reader.readBits(leadingZeros)).toInt() else 0
        }

        @JvmStatic
        fun writeBits(writer: BitWriter, value: Long, count: Int) {
            // Writes the low count bits of value, most significant first, e.g. value 5 and count 4
            // write 0, 1, 0, 1.
            var i = 0
            while (i < count) {
                writer.writeBit(((value shr (count - i - 1)).toInt()) and 1)
                i++
            }
        }

        @JvmStatic
        fun writeExpGolombUnsigned(writer: BitWriter, value: Int) {
            // level counts how many ranges of size 1, 2, 4, ... the value passes, and prefix sums
            // them: value 5 passes 1 and 2 and stops at level 2 with prefix 3, so the remainder 2
            // is written with width 2 after the single 1 bit.
            var level = 0
            var prefix = 0

            while (level < 15) {
                val boundary = prefix + (1 shl level)
                if (value < boundary) break
                level++
                prefix = boundary
            }
            // No matching level below 15: the prefix length falls back to zero
            if (level >= 15) level = 0

            writer.writeFixed(0, level)
            writer.writeBit(1)
            writer.writeFixed(value - prefix, level)
        }

        @JvmStatic
        fun copyWithEmulationPrevention(src: ByteBuffer, dst: ByteBuffer) {
            var zeros = 0
            var zeroRun = 0
            // The first two bytes are copied unchanged and seed the two-byte history; src needs at
            // least two bytes or get throws BufferUnderflowException.
            dst.put(src.get().also { zeros = it.toInt() })
            dst.put(src.get().also { zeroRun = it.toInt() })

            while (src.hasRemaining()) {
                val byte = src.get()
                // After two zero bytes, any byte 0..3 gets a 3 inserted before it, e.g. 00 00 01
                // becomes 00 00 03 01. Setting the history to 3 makes the inserted byte count as
                // the previous one, so 00 00 00 00 becomes 00 00 03 00 00. dst must have room for
                // the added bytes.
                if (zeros == 0 && zeroRun == 0 && (byte.toInt() and 255) <= 3) {
                    dst.put(3.toByte())
                    zeroRun = 3
                }

                dst.put(byte)
                zeros = zeroRun
                zeroRun = byte.toInt()
            }
        }

        @JvmStatic
        fun sliceNalUnit(buffer: ByteBuffer): ByteBuffer? {
            // marker holds the last bytes read, and its low 24 bits equal 1 exactly at the start
            // code 00 00 01. Starting at -1 keeps the first one or two bytes from matching through
            // zero bits that were never read.
            var marker = -1
            while (buffer.hasRemaining() && ((marker shl 8) or (buffer.get().toInt() and 255)).also { marker = it } and 16777215 != 1) {
                // search start code
            }

            // Returns null when no start code is found or the start code ends the buffer.
            if (!buffer.hasRemaining()) return null

            val start = buffer.position()
            // The slice begins just after the start code and shares content with buffer.
            val slice = buffer.slice()
            slice.order(ByteOrder.BIG_ENDIAN)

            marker = -1
            while (buffer.hasRemaining() && ((marker shl 8) or (buffer.get().toInt() and 255)).also { marker = it } and 16777215 != 1) {
                // search next start code
            }

            // When a next start code exists, buffer is moved back onto it, by 4 bytes when the
            // byte before 00 00 01 was also 0 and by 3 otherwise, and the slice ends there.
            // Without one, the slice runs to the end and buffer is left exhausted.
            if ((marker and 16777215) == 1) {
                buffer.position(buffer.position() - if (marker == 1) 4 else 3)
                slice.limit(buffer.position() - start)
            }

            return slice
        }

        @JvmStatic
        fun storeAppKeys(keys: String) {
            if (prefs == null && AppContextProvider.appContext() != null) {
                prefs = AppContextProvider.appContext()?.getSharedPreferences("UXCamPreferences", 0)
            }

            // Without preferences nothing is stored.
            val stored = prefs ?: return
            val editor = stored.edit()
            if (keystoreCipher == null) keystoreCipher = KeystoreCipher(6)
            val cipher = keystoreCipher!!

            var payload = keys
            // No IV is passed to init; the one the cipher uses is read below through
            // encryptCipher. Flag 0 is Base64.DEFAULT. On failure encryptCipher is cleared, so the
            // keys and an empty IV are stored as plain text.
            if (cipher.enabled) {
                try {
                    val instance = Cipher.getInstance("AES/GCM/NoPadding")
                    cipher.encryptCipher = instance
                    instance.init(Cipher.ENCRYPT_MODE, cipher.secretKey())
                    payload = Base64.encodeToString((cipher.encryptCipher as Cipher).doFinal(payload.toByteArray(Charsets.UTF_8)), 0)
                } catch (ex: Exception) {
                    cipher.encryptCipher = null
                }
            }

            editor.putString("UXCam_AppKeys", payload)

            if (keystoreCipher == null) keystoreCipher = KeystoreCipher(6)
            val ivCipher = keystoreCipher!!
            // The IV is taken from the cipher that just encrypted. It stays empty when encryption
            // is disabled or fails, which getStoredAppKeys treats as plaintext.
            val currentCipher = if (ivCipher.enabled) ivCipher.encryptCipher as Cipher? else null
            val iv = if (currentCipher != null) Base64.encodeToString(currentCipher.iv, 2) else ""
            // The key and its IV are committed together by this single apply.
            editor.putString("UXCam_AppKeys_iv", iv).apply()
        }

        /**
         * Keeps only the low 8 bits of each char, so 'é' (0xE9) becomes byte -23 and chars above
         * 255 lose their high bits.
         */
        @JvmStatic
        fun stringToBytes(value: String): ByteArray {
            val chars = value.toCharArray()
            val bytes = ByteArray(chars.size)
            for (index in chars.indices) {
                bytes[index] = chars[index].code.toByte()
            }
            return bytes
        }

        @JvmStatic
        fun writeLog(level: String, params: HashMap<String, String>, type: String) {
            try {
                // Nothing is written without an app context or once enableDebugLog is false; the
                // flag defaults to true.
                val context = AppContextProvider.appContext() ?: return
                if (logPrefs == null) logPrefs = context.getSharedPreferences("UXCamLog", 0)
                val logs = logPrefs!!
                if (!logs.getBoolean("enableDebugLog", true)) return

                val event = LogEventBuilder(context, 0.toByte()).build(type, params, level)

                if (UploaderHolder.instance == null) {
                    if (ServiceLocator.instance == null) ServiceLocator.instance = ServiceLocator()
                    val serviceLocator = ServiceLocator.instance!!
                    if (AppComponent.instance == null) AppComponent.instance = AppComponent()
                    val component = AppComponent.instance!!
                    UploaderHolder.instance = UploaderHolder(serviceLocator, component)
                }
                val holder = UploaderHolder.instance!!
                val trimmer = holder.trimmer()
                // The entry text is built on the calling thread, and only the append runs later on
                // the main dispatcher, so it may land after this method returns.
                val eventText = event.toString()

                CoroutineScope(Dispatchers.Main).launch {
                    trimmer.append(eventText)
                }
            } catch (ex: ArrayIndexOutOfBoundsException) {
                ex.message
            } catch (ex: ConcurrentModificationException) {
                ex.message
            }
        }

        /**
         * Maps signed values 0, 1, -1, 2, -2 to codes 0, 1, 2, 3, 4: positive v gives 2v - 1, e.g.
         * 2 gives 3, and negative v gives 2|v|, e.g. -2 gives 4. This is the mapping
         * readSignedExpGolomb decodes.
         */
        @JvmStatic
        fun zigzagEncode(value: Int): Int {
            if (value == 0) return 0
            val shifted = value shr 31
            return (((value xor shifted) - shifted) shl 1) - (value.inv() ushr 31)
        }

        @JvmStatic
        fun createRequest(headers: InventoryDaoHolder, uri: String, flags: Int, text: String, method: Int): IncludedLayouts {
            return com.mapbox.maps.a_2.g(headers, uri, flags, text, method)
        }

        @JvmStatic
        fun getThreadDump(name: String, nested: Boolean): LoadState {
            // dumpJson collects every thread, unless the named thread is met with nested set; that
            // replaces the array with that thread alone and stops the loop.
            var dumpJson = JSONArray()
            var activeClass = ""

            val threads = Thread.getAllStackTraces()
            for (entry in threads.entries) {
                val thread = entry.key
                val stack = entry.value
                try {
                    val isNamed = thread.name == name

                    val threadJson = JSONObject()
                    threadJson.put("title", thread.name)
                    threadJson.put("state", thread.state)
                    val stackJson = JSONArray()

                    for (elem in stack) {
                        // activeClass takes the top frame of the first thread with that name and a
                        // non-empty stack; it stays empty when no such thread exists.
                        if (isNamed && activeClass.length == 0) {
                            activeClass = elem.toString()
                        }
                        stackJson.put(elem.toString())
                    }

                    threadJson.put("backtrace", stackJson)
                    if (isNamed && nested) {
                        dumpJson = JSONArray().put(threadJson)
                        break
                    }

                    dumpJson.put(threadJson)
                } catch (ex: JSONException) {
                    ex.printStackTrace()
                }
            }

            return LoadState(activeClass, dumpJson)
        }
    }
}
