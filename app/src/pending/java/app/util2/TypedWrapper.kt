/*
 * Bundles many unrelated callbacks into one class whose behaviour rests on two fields: kind,
 * chosen by the constructor, and payload, an untyped dependency that each method casts to the type
 * it needs. Constructors take the payload from an argument or, in the kind-only form, from a fixed
 * kind-to-object table. A caller must pair an instance with a method whose cast matches its
 * payload; any other pairing fails with ClassCastException. Among the methods, only createLoader
 * and applyTypeface branch on kind, and the companion caches one configuration instance read from
 * the branch.json asset.
 */
package app.util2

import app.adapter.RecaptchaConfigException
import app.auth2.BranchConfigKey
import app.capture.FrameStore
import app.checks.Checks
import app.codec.StringDecoder
import app.compat.ContextCompatUtils
import app.delegate.ActivityDelegate
import app.events.EventHandler
import app.factory.ViewModelFactory
import app.fetchers.ContentUriSource
import app.fetchers.UriDataSource
import app.fonts.FontApplier
import app.helpers.AppHelpers
import app.insets.InsetsListener
import app.insets.RootInsetsReader
import app.insets.ViewCompatHelper
import app.insets.WindowInsetsHolder
import app.loaders.FetcherFactory
import app.loaders.Loader
import app.loaders.LoaderFactory
import app.loaders.LoaderRegistry
import app.loaders.ResourceIdLoader
import app.loaders.UriFetchLoader
import app.logging.Logger
import app.media2.LogReader
import app.media2.PaymentRepository
import app.media2.TimerConfig
import app.media2.UploaderHolder
import app.network.CallbackTarget
import app.route.refresh.TileRegionCallback
import app.session.SessionTracker
import app.style.StyleCallback
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.common.internal.Preconditions
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaTasksClient
import com.nordator.app.core.NordaTorApplication
import io.sentry.B0_2
import io.sentry.IScopes
import io.sentry.OutboxSender
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.g1_2
import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.G1_2
import androidx.appcompat.widget.ViewUtils
import androidx.appcompat.widget.v1_2
import androidx.work.impl.WorkDatabase
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Method
import java.util.Locale
import kotlin.math.roundToLong
import kotlinx.coroutines.CompletableDeferred
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

        class TypedWrapper : FontApplier, LoaderFactory, FetcherFactory, g1_2, InsetsListener, v1_2, CallbackTarget, StyleCallback, EventHandler, Continuation<Any, Any> {

            /**
             * Fixed at construction; createLoader singles out 6 and applyTypeface singles out 3,
             * and every other value takes the default branch.
             */
            val kind: Int
            /**
             * Stays null after the (kind, flag) constructor unless assigned later, as
             * loadBranchConfig does.
             */
            var payload: Any? = null

            /**
             * Sets only kind, leaving payload null for the caller to fill in.
             */
            constructor(kind: Int, flag: Boolean) {
                this.kind = kind
            }

            constructor(payload: Any?, kind: Int) {
                this.kind = kind
                this.payload = payload
            }

            /**
             * Kind 10, with a map from environment name, production or staging, to an endpoint
             * template whose subDomain and region placeholders are still unfilled.
             */
            constructor(repository: PaymentRepository) {
                kind = 10
                payload = mapOf(
                    "production" to "https://{subDomain}.{region}.verifysession.uxcam.com/v4/verify",
                    "staging" to "https://{subDomain}.{region}.uxcamsession.com/v4/verify"
                )
            }

            constructor(workDatabase: WorkDatabase) {
                kind = 16
                payload = workDatabase
            }

            /**
             * Picks the payload from kind: 1 gives a StringDecoder built with (-1, true, null), 5
             * an AppHelpers, and 9 an anti-aliased, dithered Paint with 22 px text. 12 and 13 give
             * the io.sentry objects below, and any other value gives whatever
             * ViewModelFactory.forLooper returns for the main looper.
             */
            constructor(kind: Int) {
                this.kind = kind
                when (kind) {
                    1 -> {
                        payload = StringDecoder(-1, true, null)
                    }
                    5 -> {
                        payload = AppHelpers()
                    }
                    9 -> {
                        payload = Paint().apply {
                            isAntiAlias = true
                            isDither = true
                            textSize = 22f
                        }
                    }
                    12 -> {
                        payload = io.sentry.android.core.z_2(B0_2.a)
                    }
                    13 -> {
                        payload = io.sentry.transport.n_2()
                    }
                    else -> {
                        payload = ViewModelFactory.forLooper(Looper.getMainLooper())
                    }
                }
            }

            /**
             * Kind 6 wraps the registry's Uri-to-ParcelFileDescriptor loader in a ResourceIdLoader
             * that also gets payload as Resources. Any other kind returns a UriFetchLoader given
             * this object, whose createFetcher needs payload to be a ContentResolver.
             */
            override fun createLoader(registry: LoaderRegistry): Loader {
                return when (kind) {
                    6 -> {
                        val loader = registry.loaderFor(Uri::class.java, ParcelFileDescriptor::class.java)
                        ResourceIdLoader(payload as Resources, loader)
                    }
                    else -> {
                        UriFetchLoader(this)
                    }
                }
            }

            /**
             * Needs payload to be an io.sentry.android.core.k_2 whose a field supplies the outbox
             * path. When that path is set and passes g1_2.i, it returns a TileRegionCallback. The
             * callback holds the options' logger, the path, a File for it and an OutboxSender
             * built from the options' reader, serializer, logger, flush timeout and queue size.
             */
            override fun a(scopes: IScopes, options: SentryOptions): TileRegionCallback? {
                Checks.requireNonNull(scopes, "Scopes are required")
                Checks.requireNonNull(options, "SentryOptions is required")

                val outboxPath = (payload as io.sentry.android.core.k_2).a.outboxPath
                return if (outboxPath != null && g1_2.i(outboxPath, options.logger)) {
                    val sender = OutboxSender(
                        scopes,
                        options.envelopeReader,
                        options.serializer,
                        options.logger,
                        options.flushTimeoutMillis,
                        options.maxQueueSize
                    )

                    val logger = options.logger
                    val file = File(outboxPath)
                    TileRegionCallback(logger, outboxPath, sender, file)

                } else {
                    // A set path that fails the g1_2.i check also lands here, so this message can
                    // appear even when a path exists.
                    options.logger.h(SentryLevel.ERROR, "No outbox dir path is defined in options.")
                    null
                }
            }

            @Throws(IOException::class)
            fun parseLogLines(offsetMillis: Long): JSONArray {
                val jsonArray = JSONArray()
                val source = payload as LogReader
                val reader = source.open()
                var logLine: String?
                while (reader.readLine().also { logLine = it } != null) {
                    logLine = logLine!!.trim()

                    // The limit of 5 keeps any whitespace inside the message in the last field.
                    val parts = logLine!!.split(Regex("\\s+"), 5)

                    val jsonObject = try
                    {
                        val timeStr = parts[0]

                        // Rounds to whole milliseconds before subtracting, so 12.3456 becomes
                        // 12346.
                        val timeSeconds = (timeStr.toDouble() * 1000).roundToLong()

                        val f = ((timeSeconds - offsetMillis).toDouble() / 1000.0).toFloat()
                        if (f < 0) {
                            null
                        } else {
                            val logLevel = parts[3].lowercase(Locale.ENGLISH)
                            // Splits at the first colon only, so later colons stay in the message.
                            // When the rest has no colon, tagAndMessage[1] throws and the line is
                            // skipped.
                            val tagAndMessage = parts[4].split(":", limit = 2)
                            val tag = tagAndMessage[0]
                            val message = tagAndMessage[1]

                            JSONObject().apply {
                                put("timeLine", f.toDouble())
                                put("level", logLevel)
                                put("tag", tag)
                                put("message", message)
                            }
                        }
                    }
                    catch (e: Exception) {
                        null
                    }
                    if (jsonObject != null) {
                        jsonArray.put(jsonObject)
                    }
                }
                reader.close()
                source.release()
                jsonArray.length()
                return jsonArray
            }

            /**
             * Fills the whole canvas black with the payload Paint, whose color stays black
             * afterwards, and then draws the bitmap at the origin. With no bitmap, the latest
             * frame from the shared FrameStore is used, and a missing or recycled frame leaves
             * only the black fill.
             */
            fun drawBackground(canvas: Canvas, bitmap: Bitmap?) {
                (payload as Paint).apply {
                    color = Color.BLACK
                    canvas.drawRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), this)

                    var b = bitmap
                    if (b == null) {
                        // Lazily creates the shared holder before reading its latest frame
                        if (UploaderHolder.instance == null) {
                            if (FrameStore.instance == null) {
                                FrameStore.instance = FrameStore()
                            }
                            val store = FrameStore.instance!!
                            if (SessionTracker.instance == null) {
                                SessionTracker.instance = SessionTracker()
                            }
                            val tracker = SessionTracker.instance!!
                            UploaderHolder.instance = UploaderHolder(store, tracker)
                        }
                        val holder = UploaderHolder.instance!!
                        // Requires the holder's source to be a FrameStore; a null frame content
                        // skips the draw.
                        b = (holder.source as FrameStore).latest().content as Bitmap?
                    }

                    b?.byteCount

                    // Drawing a recycled bitmap throws, so this check comes first.
                    if (b != null && !b.isRecycled) {
                        canvas.drawBitmap(b, 0f, 0f, null)
                    }
                    val timer = TimerConfig.timer
                }
            }

            /**
             * Appends key=value to the payload StringBuilder with no separator right after '?' and
             * '&' otherwise, skipping null or empty values. Example: x? followed by (a,1) and then
             * (b,2) gives x?a=1&b=2. The builder must not be empty, and value is appended as
             * given.
             */
            fun appendQueryParam(key: String, value: String?) {
                if (TextUtils.isEmpty(value))
                    return
                val builder = payload as StringBuilder
                val a = if (builder[builder.length - 1] == '?') {
                    ""
                } else {
                    "&"
                }
                builder.append("$a$key=$value")
            }

            /**
             * On API 26 through 28, a null calling package or one other than this app's own
             * package throws SecurityException. Other API levels return without any check.
             */
            fun checkGrantUriPermission(provider: io.sentry.android.core.E_2) {
                if (Build.VERSION.SDK_INT !in 26..28)
                    return

                val callingPackage = provider.callingPackage
                val packageName = provider.context.packageName

                if (callingPackage == null || callingPackage != packageName) {
                    throw SecurityException("Provider does not allow for granting of Uri permissions")
                }
            }

            override fun createFetcher(uri: Uri): UriDataSource {
                return ContentUriSource(payload as ContentResolver, uri, 0)
            }

            /**
             * Returns null when the config is missing or lacks the key, and the boolean when the
             * value can be read. Otherwise it logs the parse error and returns false; getBoolean
             * also accepts the strings true and false in any case.
             */
            fun getUseTestInstance(): Boolean? {
                val key = BranchConfigKey.useTestInstance

                if (!hasKey(key)) {
                    return null
                }

                return try {
                    (payload as JSONObject).getBoolean(key.toString())
                } catch (e: JSONException) {
                    Logger.log("BranchJsonConfig", "Error parsing branch.json: " + e.message)
                    false
                }
            }

            /**
             * A null payload, as left by a missing or unreadable branch.json, reports every key as
             * absent.
             */
            fun hasKey(key: BranchConfigKey): Boolean {
                val config = payload as JSONObject?
                return config != null && config.has(key.toString())
            }

            /**
             * Kind 3 casts payload to c_2 and calls i(false) only when o(typeface) returns true.
             * Other kinds cast it to b_2, mark its N as cancelled if set, and store the typeface
             * and call m(false) only when it is a different object from J.
             */
            override fun applyTypeface(typeface: Typeface?) {
                when (kind) {
                    3 -> {
                        val helper = payload as com.google.android.material.internal.c_2
                        if (helper.o(typeface)) {
                            helper.i(false)
                        }
                    }
                    else -> {
                        (payload as com.google.android.material.internal.b_2).apply {
                            N?.let { it.cancelled = true }
                            if (J !== typeface) {
                                J = typeface
                                m(false)
                            }
                        }
                    }
                }
            }

            /**
             * While the bar is shown, the insets are copied into a rect and passed to G1_2.a on
             * API 29 and later, or to View.computeFitSystemWindows by reflection before that. The
             * rect's top, left and right then become the bar's margins, and the guard is created,
             * resized or coloured to match. When a guard exists and overlayEnabled is false, the
             * top inset passed on to the view is zeroed.
             */
            override fun onApplyWindowInsets(view: View, insets: WindowInsetsHolder): WindowInsetsHolder {
                val originalTop = insets.insetTop()
                val delegate = payload as ActivityDelegate
                var newTop = insets.insetTop()
                // Positions the bar below the system insets and shows a guard view behind the status bar
                val guardShown: Boolean
                val barView = delegate.barView
                if (barView != null && barView.layoutParams is ViewGroup.MarginLayoutParams) {
                    val layoutParams = delegate.barView.layoutParams as ViewGroup.MarginLayoutParams
                    val shown: Boolean = delegate.barView.isShown
                    var updated = true
                    if (shown) {
                        // Both rects are allocated once and reused on every later call.
                        if (delegate.insetRect == null) {
                            delegate.insetRect = Rect()
                            delegate.outRect = Rect()
                        }
                        val contentInsets = delegate.insetRect
                        val overlayInsets = delegate.outRect

                        contentInsets.set(
                            insets.insetLeft(),
                            insets.insetTop(),
                            insets.insetRight(),
                            insets.insetBottom()
                        )
                        val root = delegate.contentRoot
                        if (Build.VERSION.SDK_INT >= 29) {
                            val initialized = ViewUtils.a
                            G1_2.a(root, contentInsets, overlayInsets)
                        } else {
                            // Older releases reach the hidden computeFitSystemWindows through reflection
                            if (!ViewUtils.a) {
                                // The flag is set before the lookup, so a missing method is looked
                                // up only once and ViewUtils.b stays null; the content rect then
                                // keeps the raw insets.
                                ViewUtils.a = true
                                try {
                                    ViewUtils.b = View::class.java.getDeclaredMethod(
                                        "computeFitSystemWindows",
                                        Rect::class.java,
                                        Rect::class.java
                                    )
                                    if (!ViewUtils.b.isAccessible) {
                                        ViewUtils.b.isAccessible = true
                                    }
                                } catch (e: NoSuchMethodException) {
                                    Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
                                }
                            }
                            val method: Method? = ViewUtils.b
                            if (method != null) {
                                try {
                                    method.invoke(root, contentInsets, overlayInsets)
                                } catch (e: Exception) {
                                    Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                                }
                            }
                        }
                        val topInset = contentInsets.top
                        val leftInset = contentInsets.left
                        val rightInset = contentInsets.right
                        val viewMap = ViewCompatHelper.viewMap
                        val parentInsets = RootInsetsReader.read(delegate.contentRoot)
                        val leftInsets = if (parentInsets == null) 0 else parentInsets.insetLeft()
                        val rightInsets = if (parentInsets == null) 0 else parentInsets.insetRight()
                        val marginsChanged: Boolean
                        // Margins are written only when one differs, and marginsChanged decides
                        // below whether the bar's layout params are reassigned.
                        if (layoutParams.topMargin == topInset && layoutParams.leftMargin == leftInset && layoutParams.rightMargin == rightInset) {
                            marginsChanged = false
                        } else {
                            layoutParams.topMargin = topInset
                            layoutParams.leftMargin = leftInset
                            layoutParams.rightMargin = rightInset
                            marginsChanged = true
                        }
                        val context: Context = delegate.context
                        // The guard is created once a positive top inset first appears. It starts
                        // GONE, matches the bar's top margin in height, and takes the root's own
                        // side insets as margins, or 0 when the root has none. It is appended as
                        // the root's last child.
                        if (topInset > 0 && delegate.statusGuard == null) {
                            delegate.statusGuard = View(context)
                            delegate.statusGuard.visibility = View.GONE
                            val lp = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                layoutParams.topMargin,
                                Gravity.TOP or Gravity.LEFT
                            )
                            lp.leftMargin = leftInsets
                            lp.rightMargin = rightInsets
                            delegate.contentRoot.addView(delegate.statusGuard, -1, lp)
                        } else {
                            // An existing guard follows the bar's top margin, shrinking to 0
                            // height when the top inset drops to 0.
                            val existing = delegate.statusGuard
                            if (existing != null) {
                                val lp = existing.layoutParams as ViewGroup.MarginLayoutParams
                                if (lp.height != layoutParams.topMargin
                                    || lp.leftMargin != leftInsets
                                    || lp.rightMargin != rightInsets
                                ) {
                                    lp.height = layoutParams.topMargin
                                    lp.leftMargin = leftInsets
                                    lp.rightMargin = rightInsets
                                    delegate.statusGuard.layoutParams = lp
                                }
                            }
                        }

                        val guard = delegate.statusGuard
                        val coverVisible = guard != null
                        // The background is chosen only while the guard is not yet visible: one
                        // color resource when the window requests a light status bar, the other
                        // otherwise.
                        if (coverVisible && guard.visibility != View.VISIBLE) {
                            guard.setBackgroundColor(
                                if (guard.windowSystemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0) ContextCompatUtils.getColor(
                                    context,
                                    2131099654
                                ) else ContextCompatUtils.getColor(
                                    context,
                                    2131099653
                                )
                            )
                        }
                        // Example: top inset 63, bar shown, overlayEnabled false and no guard yet.
                        // If the fit step keeps top at 63, the bar's margin and the new guard's
                        // height become 63, the guard turns VISIBLE, and the view receives insets
                        // with top 0.
                        if (!delegate.overlayEnabled && coverVisible) {
                            newTop = 0
                        }
                        guardShown = coverVisible
                        updated = marginsChanged
                    } else if (layoutParams.topMargin != 0) {
                        layoutParams.topMargin = 0
                        guardShown = false
                    } else {
                        guardShown = false
                        updated = false
                    }
                    if (updated) {
                        delegate.barView.layoutParams = layoutParams
                    }
                } else {
                    guardShown = false
                }
                // Runs on every path, so the guard is hidden whenever the bar is hidden or lacks
                // margin params.
                val guardView = delegate.statusGuard
                if (guardView != null) {
                    guardView.visibility = if (guardShown) View.VISIBLE else View.GONE
                }

                // New insets are built only when the top changed; otherwise the original object is
                // passed on.
                return ViewCompatHelper.applyInsets(
                    view,
                    if (originalTop != newTop) insets.replaceInsets(insets.insetLeft(), newTop, insets.insetRight(), insets.insetBottom()) else insets
                )
            }

            /**
             * Completes the payload CompletableDeferred with the failure, so awaiting it rethrows
             * t.
             */
            override fun onFailure(call: Call<*>, t: Throwable) {
                (payload as CompletableDeferred<Any?>).completeExceptionally(t)
            }

            /**
             * Retrofit reports every HTTP response here, including non-2xx codes, so the deferred
             * completes normally for those and the caller must check the status.
             */
            override fun onResponse(call: Call<*>, response: Response<*>) {
                (payload as CompletableDeferred<Any?>).complete(response)
            }

            /**
             * On success the task result must be a RecaptchaTasksClient, and the return value is
             * the Task from executing the payload RecaptchaAction on it. Every path returns a Task
             * rather than a plain value.
             */
            override fun then(task: Task<Any>): Any {
                if (task.isSuccessful) {
                    val client = task.result as RecaptchaTasksClient
                    return client.executeTask(payload as RecaptchaAction)
                }

                // A cancelled task has a null exception, so checkNotNull throws
                // NullPointerException for it.
                val e = Preconditions.checkNotNull(task.exception)
                if (e is RecaptchaConfigException) {
                    if (Log.isLoggable(
                            "RecaptchaHandler",
                            Log.INFO
                        )
                    ) { // Ignore unsuccessful tasks related to fetching Recaptcha Config.
                        Log.i(
                            "RecaptchaHandler",
                            "Ignoring error related to fetching recaptcha config - " +
                                    e.message
                        )
                    }
                    // Returns an empty token instead of failing.
                    return Tasks.forResult("")
                }
                return Tasks.forException<Any>(e)
            }

            companion object {

                /**
                 * Later calls reuse this instance even when loading failed.
                 */
                var cachedInstance: TypedWrapper? = null

                /**
                 * On the first call, reads branch.json from the app assets into a JSONObject
                 * payload with kind 24. Lines are joined without separators, which is valid JSON
                 * because raw newlines cannot appear inside JSON strings. A missing file is
                 * silent, while read or parse errors are logged, and all three leave payload null.
                 */
                fun loadBranchConfig(application: NordaTorApplication): TypedWrapper {
                    if (cachedInstance == null) {
                        cachedInstance = TypedWrapper(24,false).apply {

                            payload = null

                            try {
                                val inputStream = application.assets.open("branch.json")
                                val reader = BufferedReader(InputStreamReader(inputStream))
                                val jsonBuilder = StringBuilder()
                                var line: String?
                                reader.use {
                                    while (reader.readLine().also { line = it } != null) {
                                        jsonBuilder.append(line)
                                    }
                                }
                                val jsonString = jsonBuilder.toString()
                                payload = JSONObject(jsonString)
                            } catch (e: FileNotFoundException) {
                                // A missing file leaves the config empty
                            } catch (e: IOException) {
                                Logger.log("BranchJsonConfig", "Error loading branch.json: " + e.message)
                            } catch (e: JSONException) {
                                Logger.log("BranchJsonConfig", "Error parsing branch.json: " + e.message)
                            }
                        }
                    }
                    return cachedInstance!!
                }

                /**
                 * Builds a new kind-1 instance on every call and returns its StringDecoder's
                 * decode of str.
                 */
                fun toBytes(str: String?): ByteArray {
                    return TypedWrapper(1).payload.let {
                        (it as StringDecoder).decode(str)
                    }
                }
            }
        }
