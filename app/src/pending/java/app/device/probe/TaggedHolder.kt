/*
 * Wraps one untyped delegate object behind many callback and helper interfaces, and the Int kind
 * decides which delegate type each method expects. The constructors either take the delegate
 * directly or build one from the kind. Most methods cast delegate to the single type they need, so
 * calling a method on a holder built for another kind fails at that cast. The mask-rule methods
 * form one path: applyRules empties a MaskRuleStore, then sends each JSON rule to applyRule,
 * applyRecordRules or makeBlurRule. The other methods cover JWK key parsing, request logging, a
 * bounded event queue, a growable int map, menu and inset callbacks, digests and stream encoding.
 */
package app.device.probe

import acs.AcsData
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.Window
import appdelegate.ActivityDelegate
import appdelegate.PanelState
import barcode.BarcodeWriter
import barcode.CodeFormat
import bitmatrix.BitGrid
import blur.BlurRuleBuilder
import checks.Require

import coil.compose.AsyncImagePainter

import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout
import defaults.MaskDefaults
import ean.Ean13Writer
import encoding.DataEncoder
import encoding.DigestUpdater
import encoding.EncodeOptions
import errors.ErrorFactory
import factories.KindFactory
import filestreams.TrackedStreams
import flows.FilteredFlow
import fonts.TypefaceListener
import fragments.RequestFragment
import fragments.TreeNode
import gestures.GestureContentRepository

import io.sentry.D1_2
import io.sentry.T1_2

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.interfaces.ECPublicKey
import java.security.spec.ECParameterSpec
import java.security.spec.ECPoint
import java.security.spec.ECPublicKeySpec
import java.security.spec.InvalidKeySpecException
import java.text.ParseException
import java.util.ArrayDeque
import java.util.Arrays
import java.util.EnumMap
import java.util.Locale
import java.util.Objects
import java.util.concurrent.LinkedBlockingQueue
import java.util.regex.Pattern
import jsonutil.JsonObjects
import jwk.EcJwk
import keys.KeyParseException

import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.utils.DFS

import kotlinx.coroutines.flow.first
import loaders.LoaderFactory
import loaders.LoaderRegistry
import loaders.LoaderSpec
import loaders.ModelLoader
import loaders.ResourceLoader
import loaders.SpecLoader
import logging.AppLog
import markers.HolderMarker
import maskrules.BlurRule
import maskrules.MaskRule
import maskrules.OcclusionRule
import maskrules.TextFieldRule
import masksession.MaskingSession
import maskstore.MaskRuleStore
import menu.CascadingPopup
import menu.MenuCallback
import menu.MenuEntry
import menu.MenuModel
import menu.ShownMenu
import occlusion.OcclusionRuleBuilder

import okhttp3.Headers
import okhttp3.Request

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import outbox.CacheDirSender
import pools.ArrayPool
import reporting.ErrorReporter
import settings.ProbeConfig
import sizing.SizeSource
import textfields.TextFieldRuleBuilder
import values.TextValue
import viewcompat.HoverSelectRunnable
import viewcompat.InsetsListener
import viewcompat.WindowInsetsState

// One holder serves many roles: kind selects the role and what delegate holds for it.
open class TaggedHolder : InsetsListener, TypefaceListener, BarcodeWriter, LoaderFactory, DataEncoder,
    DFS.Neighbors<ClassDescriptor>, DigestUpdater, io.sentry.g1_2, MenuCallback,
    TreeNode, SizeSource, androidx.appcompat.widget.L0_2, HolderMarker, Continuation<Any?, Any?> {
    /**
     * Fixed at construction. The constructor, buildLoader, onTypefaceChanged and toString branch
     * on it, and it must match the runtime type stored in delegate.
     */
    @JvmField
    val kind: Int

    /**
     * The state for the role chosen by kind. It is mutable because config, setConfig and
     * setIdentifier create it lazily when null, and put swaps in a larger array when it grows.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * initialCapacity is ignored and delegate stays null, so a later config or setIdentifier call
     * fills it with a fresh ProbeConfig.
     */
    constructor(kind: Int, initialCapacity: Boolean) {
        this.kind = kind
    }
    constructor(value: Any?, kind: Int) {
        this.kind = kind
        delegate = value
    }
    /**
     * Builds the default delegate for kind. Kinds not listed here, 0 among them, get a
     * LinkedBlockingQueue with capacity 512, which is what enqueueEvent and the kind-0 branch of
     * toString expect. Kind 11 gets a 128-slot IntArray pre-filled with Integer.MIN_VALUE, the
     * empty-slot marker that put relies on.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            5 -> delegate = ArrayDeque<Any>()
            6 -> delegate = Ean13Writer(0)
            7 -> delegate = LoaderSpec(7)
            11 -> {
                val array = IntArray(128)
                delegate = array
                Arrays.fill(array, Integer.MIN_VALUE)
            }
            16 -> delegate = ByteBuffer.allocate(8)
            18 -> delegate = io.sentry.util.e_2(KindFactory(19))
            1 -> delegate = null
            else -> delegate = LinkedBlockingQueue<Any>(512)
        }
    }
    /**
     * Fixes kind at 19 and stores the repository as the delegate.
     */
    constructor(gestureContentRepository: GestureContentRepository) {
        kind = 19
        delegate = gestureContentRepository
    }

    companion object {
        @JvmStatic
        @Throws(KeyParseException::class, ParseException::class)
        fun toECPublicKey2(value: Any?): ECPublicKey {
            // A Map is taken as the JWK members directly. Any other value is turned into a string
            // and parsed as JSON first, so both a parsed object and raw JSON text are accepted.
            @Suppress("UNCHECKED_CAST")
            val jwk = if (value is Map<*, *>) EcJwk.parse(value as Map<String, Any?>) else EcJwk.parse(JsonObjects.parse(-1, (value?.toString() ?: "")))
            val curve = jwk.curve
            // A curve with no known parameter spec fails here with KeyParseException, before any
            // point is built.
            val paramSpec: ECParameterSpec = curve.toParameterSpec() ?: throw KeyParseException("Couldn't get EC parameter spec for curve $curve")
            // x and y become the affine coordinates of the public point on the curve from the
            // spec.
            val point = ECPoint(jwk.x.decodeToBigInteger(), jwk.y.decodeToBigInteger())
            val keySpec = ECPublicKeySpec(point, paramSpec)
            // The two checked exceptions from the JCA key factory are rewrapped so that callers
            // only have to handle KeyParseException, with the original as the cause.
            return try {
                KeyFactory.getInstance("EC").generatePublic(keySpec) as ECPublicKey
            } catch (e: NoSuchAlgorithmException) {
                throw KeyParseException(e.message, e)
            } catch (e: InvalidKeySpecException) {
                throw KeyParseException(e.message, e)
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun makeBlurRule(root: JSONObject, screens: ArrayList<String>?, excludeScreens: Boolean, disabled: Boolean): BlurRule {
            // Throws JSONException if root has no "config" object. When the object is present but
            // has no "radius", the default from MaskDefaults is used.
            val radius = root.getJSONObject("config").optInt("radius", MaskDefaults.blurRadius)
            val builder = BlurRuleBuilder()
            builder.screens = null
            builder.excludeScreens = false
            builder.radius = radius
            builder.enabled = !disabled
            // A screen list is only stored when it has entries. With screens = [] and
            // excludeScreens = true, the builder keeps screens = null and excludeScreens = false.
            if (screens != null && screens.isNotEmpty()) {
                builder.screens = screens
            }
            // The exclusion flag is set only together with a non-empty list, so an exclusion rule
            // never carries an empty screen set.
            if (excludeScreens && screens != null) {
                if (screens.isNotEmpty()) {
                    builder.excludeScreens = true
                }
            }
            return BlurRule(builder)
        }
    }

    fun parseAcsData(input: JSONObject): AcsData {
        return try {
            // Reparses through JsonObjects so the keys can be read from a plain map. Each key is
            // passed to toECPublicKey2, which accepts map or string values.
            val map = JsonObjects.parse(-1, input.toString()).toMap()
            AcsData(map["acsURL"].toString(), toECPublicKey2(map["acsEphemPubKey"]), toECPublicKey2(map["sdkEphemPubKey"]))
        } catch (error: Throwable) {
            // The failure is reported with the input JSON attached, and then the original
            // throwable is rethrown, not the wrapper.
            val illegalArgumentException = IllegalArgumentException("Failed to parse ACS data: $input", error)
            (delegate as ErrorReporter).report(illegalArgumentException)
            throw error
        }
    }

    /**
     * Replaces every rule in the store. It clears the lists and drops both caches first, so
     * calling it twice with the same array does not duplicate rules.
     */
    fun applyRules(array: JSONArray, disabled: Boolean) {
        val store = (delegate as MaskRuleStore)
        val arrayList = ArrayList<JSONObject>()
        try {
            store.blurRules.clear()
            var rule: MaskRule? = null
            store.blurCache = null
            store.occlusionRules.clear()
            store.occlusionCache = null
            store.textFieldRules.clear()
            store.excludedScreens.clear()
            store.includedScreens.clear()
            var defaultRule: JSONObject? = null
            // The loop has three outcomes. An isDefault object is kept for later, and the last one
            // wins. Rules marked "record" are collected. Everything else is applied at once.
            for (i in 0 until array.length()) {
                // Each element is re-serialised and parsed as an object. A non-object element
                // throws, and the outer catch ends the whole pass, keeping the rules added so far.
                val obj = JSONObject(array.get(i).toString())
                if (obj.optBoolean("isDefault", false)) {
                    defaultRule = obj
                } else {
                    val string = obj.optString("rule", "")
                    if ("record" == string) {
                        arrayList.add(obj)
                    } else {
                        applyRule(obj, disabled)
                    }
                }
            }
            // Without record rules, the default becomes one rule with no screen list (blur passes
            // null screens). With record rules, applyRecordRules turns all of their screens into
            // exclusions on the default.
            if (defaultRule != null) {
                if (arrayList.isEmpty()) {
                    val string2 = defaultRule.optString("rule", "occlude")
                    try {
                        if (string2 == "occlude") {
                            val builder = OcclusionRuleBuilder(2)
                            builder.enabled = !disabled
                            rule = OcclusionRule(builder)
                        } else if (string2 == "blur") {
                            rule = makeBlurRule(defaultRule, null, true, disabled)
                        }
                        if (rule != null) {
                            store.add(rule)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    applyRecordRules(defaultRule, arrayList, disabled)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Adds one non-default rule for the screens it lists. Unreadable screen entries are skipped
     * one by one and do not drop the whole rule.
     */
    fun applyRule(obj: JSONObject, disabled: Boolean) {
        val string = obj.optString("rule", "occlude")
        val arrayList = ArrayList<String>()
        val optJSONArray = obj.optJSONArray("screens")
        if (optJSONArray != null) {
            for (i in 0 until optJSONArray.length()) {
                try {
                    arrayList.add(optJSONArray.getString(i))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        var rule: MaskRule? = null
        try {
            // An occlusion rule keeps the list even when it is empty and never sets
            // excludeScreens. A blur rule with an empty list stores no screens, through
            // makeBlurRule.
            if (string == "occlude") {
                val builder = OcclusionRuleBuilder(2)
                builder.enabled = !disabled
                builder.screens = arrayList
                rule = OcclusionRule(builder)
            } else if (string == "blur") {
                rule = makeBlurRule(obj, arrayList, false, disabled)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (rule != null) {
            (delegate as MaskRuleStore).add(rule)
        }
    }

    /**
     * Merges the screens of every record rule into one list, keeping duplicates and input order.
     * For example, records [A] and [B, A] give [A, B, A]. The default rule then excludes those
     * screens.
     */
    fun applyRecordRules(obj: JSONObject, list: ArrayList<JSONObject>, disabled: Boolean) {
        val string = obj.optString("rule", "occlude")
        val arrayList = ArrayList<String>()
        for (recordRule in list) {
            val optJSONArray = recordRule.optJSONArray("screens")
            if (optJSONArray != null) {
                for (i in 0 until optJSONArray.length()) {
                    try {
                        arrayList.add(optJSONArray.getString(i))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }
        var rule: MaskRule? = null
        try {
            if (string == "occlude") {
                val builder = OcclusionRuleBuilder(2)
                builder.enabled = !disabled
                builder.screens = arrayList
                // Mirrors makeBlurRule: the exclusion flag is set only when at least one screen
                // was collected.
                if (arrayList.isNotEmpty()) {
                    builder.excludeScreens = true
                }
                rule = OcclusionRule(builder)
            } else if (string == "blur") {
                rule = makeBlurRule(obj, arrayList, true, disabled)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (rule != null) {
            (delegate as MaskRuleStore).add(rule)
        }
    }

    /**
     * Builds one TextFieldRule excluding the screens of all given objects. Unlike
     * applyRecordRules, excludeScreens is set even when the list is empty.
     */
    fun applyScreens(list: ArrayList<JSONObject>) {
        val arrayList = ArrayList<String>()
        for (obj in list) {
            val optJSONArray = obj.optJSONArray("screens")
            if (optJSONArray != null) {
                for (i in 0 until optJSONArray.length()) {
                    try {
                        arrayList.add(optJSONArray.getString(i))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        val builder = TextFieldRuleBuilder(12)
        builder.screens = arrayList
        builder.excludeScreens = true
        val rule = TextFieldRule(builder)
        (delegate as MaskRuleStore).add(rule)
    }

    fun applyOcclusionOptions(obj: JSONObject, disabled: Boolean) {
        // When this flag is true, a TextFieldRule with no screen settings is added to the delegate
        // store.
        val optBoolean = obj.optBoolean("occludeAllTextFields", false)
        val store = (delegate as MaskRuleStore)
        if (optBoolean) {
            val builder = TextFieldRuleBuilder(12)
            store.add(TextFieldRule(builder))
        }
        // Each screen in this list gets its own exclusion rule. These rules go into the ruleStore
        // of the MaskingSession singleton, which is created here if missing, and not into this
        // holder's store.
        val optJSONArray = obj.optJSONArray("screensNotToOcclude")
        if (optJSONArray != null) {
            for (i in 0 until optJSONArray.length()) {
                try {
                    val screen = optJSONArray.get(i).toString()
                    val builder = OcclusionRuleBuilder(2).also {
                        it.screens = listOf(screen)
                        it.enabled = !disabled
                        it.excludeScreens = true
                    }
                    val rule = OcclusionRule(builder)
                    if (MaskingSession.instance == null) {
                        MaskingSession.instance = MaskingSession()
                    }
                    val session = MaskingSession.instance!!
                    session.ruleStore.add(rule)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        // Each screen in this list gets its own inclusion rule, added to the delegate store. A bad
        // entry is skipped and the rest are kept.
        val optJSONArray2 = obj.optJSONArray("screensToOcclude")
        if (optJSONArray2 != null) {
            for (i2 in 0 until optJSONArray2.length()) {
                try {
                    val screen = optJSONArray2.get(i2).toString()
                    store.add(OcclusionRule(OcclusionRuleBuilder(2).also {
                        it.screens = listOf(screen)
                        it.enabled = !disabled
                    }))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Creates the ProbeConfig on first read, so the getter never returns null on a holder whose
     * delegate started as null.
     */
    val config: ProbeConfig
        get() {
            if (delegate == null) {
                val source = TextValue("")
                delegate = ProbeConfig(source)
            }
            return delegate as ProbeConfig
        }

    /**
     * Copies the four fields into the existing ProbeConfig instead of replacing the reference, so
     * anyone already holding that object sees the new values.
     */
    fun setConfig(config: ProbeConfig) {
        if (delegate == null) {
            val source = TextValue("")
            delegate = ProbeConfig(source)
        }
        val current = delegate as ProbeConfig
        current.identifier = config.identifier
        current.options = config.options
        current.metadata = config.metadata
        current.flags = config.flags
    }

    fun setIdentifier(str: String?) {
        if (delegate == null) {
            val source = TextValue("")
            delegate = ProbeConfig(source)
        }
        (delegate as ProbeConfig).identifier = str
    }

    /**
     * Both name and value are lowercased with Locale.ENGLISH, so the result does not depend on the
     * device locale.
     */
    fun headersToJson(headers: Headers): JSONArray {
        val jSONArray = JSONArray()
        headers.forEach {
            val jSONObject = JSONObject()
            val lowerCase = it.first.lowercase(Locale.ENGLISH)
            val lowerCase2 = it.second.lowercase(Locale.ENGLISH)
            try {
                jSONObject.put("key", lowerCase)
                jSONObject.put("value", lowerCase2)
            } catch (e: JSONException) {
            }
            // A header is dropped when any pattern from the delegate's a_4 list finds a match
            // anywhere in its lowercased name. For example, a pattern "auth" drops
            // "authorization".
            var excluded = false
            @Suppress("UNCHECKED_CAST")
            for (pattern in (delegate as io.sentry.internal.debugmeta.c_2).a_4 as ArrayList<Pattern>) {
                if (pattern.matcher(lowerCase).find(0)) {
                    excluded = true
                }
                pattern.toString()
            }
            if (!excluded) {
                jSONArray.put(jSONObject)
            }
        }
        return jSONArray
    }

    fun buildRequestLog(request: Request): JSONObject {
        // Only the host goes into requestUrl, without the path or query.
        val host = request.url.toUrl().host
        val iterator = ((delegate as io.sentry.internal.debugmeta.c_2).b as ArrayList<*>).iterator()
        if (iterator.hasNext()) {
            throw ErrorFactory.forIterator(iterator)
        }
        val method = request.method
        val jSONObject = JSONObject()
        try {
            // Fields that only a response can fill get placeholders: -1 for the numbers, the
            // string "-1" for the status code and "" for the text fields.
            jSONObject.put("protocol", "")
            jSONObject.put("requestUrl", host)
            jSONObject.put("httpVerb", method)
            jSONObject.put("httpStatusCode", "-1")
            jSONObject.put("callDurationMs", -1)
            jSONObject.put("responseSizeBytes", -1)
            jSONObject.put("sentRequestAt", -1)
            jSONObject.put("receivedResponseAt", -1)
            jSONObject.put("requestHeaders", headersToJson(request.headers))
            jSONObject.put("throwableMessage", "")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jSONObject
    }

    /**
     * Appends to the kind-0 event queue with the current wall-clock time.
     */
    fun enqueueEvent(eventType: Int, eventCode: Int, str: String?) {
        val event = TimedEvent(eventType, eventCode, System.currentTimeMillis(), str)
        @Suppress("UNCHECKED_CAST")
        val queue = (delegate as LinkedBlockingQueue<Any>)
        // Keeps the queue below its 512 capacity by dropping the oldest entry once the size
        // reaches 496. At size 496 it removes one down to 495 and then adds back up to 496, so add
        // never hits the capacity limit through this path.
        if (queue.size >= (512 - 16)) {
            queue.remove()
        }
        queue.add(event)
    }

    // Integer.MIN_VALUE marks an empty slot; the array grows to index + 128 when needed.
    fun put(index: Int, value: Int) {
        // Integer.MIN_VALUE is rejected because it is the marker for an empty slot, and storing it
        // would make the slot look unset.
        if (value == Integer.MIN_VALUE) {
            throw IllegalArgumentException("This implementation can not store -2147483648")
        }
        val array = delegate as IntArray
        // index must not be negative. Growth is index + 128, not doubling. For example, put(200,
        // x) on a 128-slot array makes 328 slots, copies 0..127, and fills 128..327 with the empty
        // marker.
        if (array.size <= index) {
            val newSize = index + 128
            val grown = IntArray(newSize)
            System.arraycopy(array, 0, grown, 0, array.size)
            Arrays.fill(grown, (delegate as IntArray).size, newSize, Integer.MIN_VALUE)
            delegate = grown
        }
        val current = delegate as IntArray
        val previous = current[index]
        current[index] = value
    }

    /**
     * Success and failure both end in the same call on the wrapper, so the continuation always
     * produces a value. Success passes the task result as a String, and failure passes the fixed
     * "NO_RECAPTCHA" string after logging.
     */
    override fun then(task: Task<Any?>): Any? {
        val successful = task.isSuccessful
        val wrapper = (delegate as io.sentry.config.a_2)
        val any = if (successful) {
            wrapper.B(task.result as String)
        } else {
            AppLog.log(
                "RecaptchaCallWrapper",
                "Failed to get Recaptcha token, error - " + Preconditions.checkNotNull(task.exception).message +
                    "\n\n Failing open with a fake token."
            )
            wrapper.B("NO_RECAPTCHA")
        }
        return any
    }

    /**
     * Suspends until the first value of FilteredFlow over the painter's g, built with argument 1.
     */
    override suspend fun awaitFirstImage() = FilteredFlow((delegate as AsyncImagePainter).g, 1).first()

    override fun updateItemState(menu: MenuModel, closeAll: Boolean) {
        var target = menu
        // A submenu is resolved to its root menu, because panels are looked up by the menu they
        // show.
        val rootMenu = target.rootMenu()
        val isSubMenu = rootMenu !== target
        if (isSubMenu) {
            target = rootMenu
        }

        val activityDelegate = (delegate as ActivityDelegate)
        val panels = activityDelegate.panels
        // A null panel list counts as empty, so no panel is found and nothing is closed.
        val count = panels?.size ?: 0
        var panel: PanelState? = null
        var i = 0
        while (i < count) {
            val candidate = panels!![i]
            if (candidate != null && candidate.menu === target) {
                panel = candidate
                break
            }
            ++i
        }
        if (panel != null) {
            // For a submenu, onPanelClosed is notified with the root menu and the panel is closed
            // with true. A root menu uses the caller's closeAll.
            if (isSubMenu) {
                activityDelegate.onPanelClosed(panel.featureId, panel, rootMenu)
                activityDelegate.closePanel(panel, true)
            } else {
                activityDelegate.closePanel(panel, closeAll)
            }
        }
    }

    override fun o(menu: MenuModel, item: MenuEntry) {
        val popup = (delegate as CascadingPopup)
        val handler: Handler = popup.handler
        // A null token clears every pending callback on the popup handler, so only one delayed
        // hover action stays queued at a time.
        handler.removeCallbacksAndMessages(null)
        val list = popup.shownMenus
        var i = 0
        var selfHidden = false
        while (i < list.size) {
            if (menu === (list[i] as ShownMenu).menu) {
                selfHidden = true
                break
            }
            i++
        }
        if (selfHidden) {
            // The shown menu right after the matched one, or null when the match is the last one.
            val next = list.getOrNull(i + 1) as ShownMenu?
            val runnable = HoverSelectRunnable(this, next, item, menu, 1)
            val delay = 200L
            val now = SystemClock.uptimeMillis()
            val time = delay + now
            // Posted 200 ms ahead of uptime, with menu as the token, so that c can cancel it by
            // removing that token's callbacks.
            popup.handler.postAtTime(runnable, menu, time)
        }
    }

    /**
     * Removes only the callbacks posted with this menu as token, leaving those of other menus.
     */
    override fun c(menu: MenuModel, item: MenuEntry) {
        (delegate as CascadingPopup).handler.removeCallbacksAndMessages(menu)
    }

    /**
     * Feeds the bytes and then the 8-byte big-endian form of the Long into the digest. For
     * example, 1L adds seven 0x00 bytes followed by 0x01.
     */
    override fun updateDigest(bytes: ByteArray, value: Any, digest: MessageDigest) {
        val number = (value as Long)
        digest.update(bytes)
        // The kind-16 buffer is shared, so concurrent callers are serialised. Resetting the
        // position lets putLong write from index 0 each time, and without it a second call would
        // overflow the 8-byte buffer.
        synchronized((delegate as ByteBuffer)) {
            (delegate as Buffer).position(0)
            val array = (delegate as ByteBuffer).putLong(number).array()
            digest.update(array)
        }
    }

    override fun encodeUpcA(contents: String, format: CodeFormat, hints: EnumMap<*, *>?): BitGrid {
        return if (format != CodeFormat.UPC_A) {
            val string = "Can only encode UPC-A, but got $format"
            throw IllegalArgumentException(string)
        } else {
            (delegate as Ean13Writer).encode(("0" + contents), CodeFormat.EAN_13, hints)
        }
    }

    override fun encodeStreamToFile(obj: Any, file: File, options: EncodeOptions): Boolean {
        val stream = (obj as InputStream)
        val tag = "StreamEncoder"
        val pool = (delegate as ArrayPool)
        // A 64 KiB byte array is borrowed from the pool, and the finally block always hands it
        // back, on both success and failure.
        val buffer = pool.get(65536, ByteArray::class.java) as ByteArray
        var z = false
        var output: io.sentry.instrumentation.file.d_2? = null
        try {
            output = TrackedStreams.wrap(FileOutputStream(file), file)
            while (true) {
                val read = stream.read(buffer)
                // Copies until read returns -1. Only a full copy followed by a clean close sets
                // the result to true.
                if (read == -1) {
                    break
                }
                output.write(buffer, 0, read)
            }
            output.close()
            z = true
        } catch (iOException: IOException) {
            // Level 3 is Log.DEBUG. On an IOException the method logs only when that level is
            // enabled and returns false.
            if (Log.isLoggable(tag, 3)) {
                Log.d(tag, "Failed to encode data onto the OutputStream", iOException)
            }
        } finally {
            // Closes the output on every path. Errors from this close are ignored because the
            // result is already decided.
            if (output != null) {
                try {
                    output.close()
                } catch (iOException: IOException) {
                }
            }
            pool.put(buffer)
        }
        return z
    }

    override fun onApplyWindowInsets(view: View?, insets: WindowInsetsState): WindowInsetsState {
        val layout = (delegate as SubtitleCollapsingToolbarLayout)
        // Insets are kept only when the layout fits system windows. Otherwise null is stored.
        val newInsets = if (layout.fitsSystemWindows) insets else null
        // Layout is requested only when the value stored in the layout's y field actually changes,
        // which avoids a relayout on identical insets.
        if ((!Objects.equals(layout.y, newInsets))) {
            layout.y = newInsets
            layout.requestLayout()
        }
        return insets.impl.consumeInsets()
    }

    /**
     * Supplies the neighbours for a DFS over ClassDescriptors. Entries that resolve to null or to
     * a classifier that is not a class are dropped. When customizer.f gives null, the descriptor
     * itself is kept.
     */
    override fun h(current: ClassDescriptor): Iterable<ClassDescriptor> {
        val customizer = (delegate as JvmBuiltInsCustomizer)
        val collection = current.h().d()
        val arrayList = ArrayList<ClassDescriptor>()
        val iterator = collection.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            val declared = next.H0().b()
            val original: ClassifierDescriptor? = if (declared != null) declared.a() else null
            val classDescriptor = original as? ClassDescriptor
            val mapped = classDescriptor?.let { customizer.f(it) ?: it }
            if (mapped != null) {
                arrayList.add(mapped)
            }
        }
        return arrayList
    }

    override fun buildLoader(registry: LoaderRegistry): ModelLoader {
        // Kind 7 wraps its own LoaderSpec. Every other kind needs Resources as the delegate and
        // combines it with the registry's Uri-to-AssetFileDescriptor loader.
        return when (kind) {
            7 -> {
                val spec = delegate as LoaderSpec
                SpecLoader(spec, 1)
            }
            else -> {
                val loader = registry.build(Uri::class.java, AssetFileDescriptor::class.java)
                val resources = delegate as Resources
                ResourceLoader(resources, loader)
            }
        }
    }

    override fun a(scopes: io.sentry.f1_2, options: T1_2): CacheDirSender? {
        Require.nonNull(scopes, "Scopes are required")
        Require.nonNull(options, "SentryOptions is required")
        // The sender is built only when a cache directory path exists and passes g1_2.i. The same
        // error is logged whether the path is null or rejected by that check.
        val cacheDirPath = (delegate as io.sentry.android.core.k_2).a.getCacheDirPath()
        if (cacheDirPath != null && io.sentry.g1_2.i(cacheDirPath, options.getLogger())) {
            val sender = io.sentry.w_2(
                scopes,
                options.getSerializer(),
                options.getLogger(),
                options.getFlushTimeoutMillis(),
                options.getMaxQueueSize()
            )
            val logger: io.sentry.M_2 = options.getLogger()
            val file = File(cacheDirPath)
            return CacheDirSender(logger, cacheDirPath, sender, file)
        }
        options.getLogger().h(D1_2.ERROR, "No cache dir path is defined in options.")
        return null
    }

    override fun onMenuItemOpened(menu: MenuModel): Boolean {
        // Only a root menu is forwarded. The window callback receives it only when there is an
        // action bar, a callback is set and the activity is not destroyed.
        if (menu === menu.rootMenu()) {
            val activityDelegate = (delegate as ActivityDelegate)
            if (activityDelegate.hasActionBar) {
                val callback: Window.Callback? = activityDelegate.window.callback
                if (callback != null && !activityDelegate.destroyed) {
                    callback.onMenuOpened(108, menu)
                }
            }
        }
        // Always returns true, including when nothing was forwarded.
        return true
    }

    override fun onTypefaceChanged(
        typeface: Typeface?
    ) {
        // Kind 3 expects a c_2 helper and calls i(false) only when m accepts the typeface. Every
        // other kind expects a b_2.
        when (kind) {
            3 -> {
                val helper = (delegate as com.google.android.material.internal.c_2)
                if (helper.m(typeface)) {
                    helper.i(false)
                }
            }
            else -> {
                val helper = (delegate as com.google.android.material.internal.b_2)
                val callback = helper.M
                // Any pending callback held in M is marked cancelled first.
                if (callback != null) {
                    callback.cancelled = true
                }
                // The stored typeface is replaced and m(false) is called only when the new
                // typeface is a different object, compared by identity.
                if (helper.I !== typeface) {
                    helper.I = typeface
                    helper.m(false)
                }
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 0 prints the queued events. Kind 25 appends the fragment, and any other kind
            // falls back to the default string.
            0 -> "Events: " + (delegate as LinkedBlockingQueue<*>?)
            25 -> super.toString() + "{fragment=" + (delegate as RequestFragment?) + "}"
            else -> super.toString()
        }
    }
}
