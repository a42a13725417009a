/*
 * Holds one target object and a type number; each method casts target to the kind it needs, so
 * only the methods that match the object a constructor stored can run, and the rest fail at the
 * cast. The collect methods wrap their inputs in argument objects and pass them to a
 * ResultLauncher, and unregister ends that launcher. drawWindows finds an activity's window roots,
 * draws each through drawRoot and can gather regions with the shared Sdk scanner. patternFor and
 * balance keep their state in the target itself: a cache of compiled patterns and a stack.
 * onSuccess routes results by type to a TaskCompletionSource or a TargetTracker.
 */
package app.adapter

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.location.Location
import android.view.WindowManager

import assets.StreamProvider
import bankaccount.AccountCollector
import bankaccount.CollectConfiguration
import bankaccount.DeferredConfiguration
import bankargs.DeferredPaymentArgs
import bankargs.DeferredSetupArgs
import bankargs.PaymentArgs
import bankargs.SetupArgs
import capture.ScreenshotTarget
import app.coroutines.KeystoreCipher
import handle.HandleWrapper
import holder.CacheHolder
import keyset.KeyReference
import keyset.KeysetStore
import launcher.ResultLauncher
import location.LocationCallback
import location.LocationResultWrapper
import lru.LruMap
import registry.ApiRegisterer
import screenshot.ViewRoot
import screenshot.ViewRootFinder
import sdk.Sdk
import tracking.TargetTracker
import util.HashCombiner
import util.ListUtils

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.nordator.app.db.data.LocationUpdate

import java.io.IOException
import java.io.InputStream
import java.util.Arrays
import java.util.HashMap
import java.util.Stack
import java.util.regex.Pattern

import kotlin.reflect.jvm.internal.impl.protobuf.ByteString
import kotlin.reflect.jvm.internal.impl.protobuf.i_2

class ComponentAdapter(
    @JvmField val target: Any?,
    @JvmField val type: Int
) : OnSuccessListener<Any?>,
    LocationCallback<Any?>,
    AccountCollector,
    StreamProvider {
    /**
     * Copies the array so later writes by the caller do not reach the stored target.
     */
    constructor(data: ByteArray) : this(data.clone(), 2)
    /**
     * Registering a null receiver for ACTION_BATTERY_CHANGED registers nothing and returns the
     * last sticky battery Intent, which may be null; that Intent becomes the target.
     */
    constructor(context: Context) : this(context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)), 3)
    /**
     * Builds the CacheHolder that patternFor reads: size records maxSize and map holds an LruMap
     * whose capacity comes from HashCombiner.mulDivAdd(maxSize, 4, 3, 1).
     */
    constructor(maxSize: Int) : this(
        CacheHolder(21, '\u0000').apply {
            this.size = maxSize
            this.map = LruMap(this, HashCombiner.mulDivAdd(maxSize, 4, 3, 1), 1)
        },
        8
    )
    /**
     * width both picks the target and becomes type: 14 gives the Stack that balance uses, and any
     * other value gives the HashMap that register fills.
     */
    constructor(dimAmount: Byte, width: Int) : this(
        (if (width == 14) Stack<ByteString>() else HashMap<Class<*>?, ApiRegisterer?>(3)),
        width
    )

    override fun getAsset(id: String): InputStream? {
        // Drops the first character, so "/fonts/a.ttf" opens "fonts/a.ttf"; an empty id throws
        // StringIndexOutOfBoundsException, which the catch below does not handle.
        val fileId = id.substring(1)
        return try {
            (target as AssetManager).open(fileId)
        } catch (e: IOException) {
            // A missing or unreadable asset yields null instead of an exception.
            null
        }
    }

    override fun collectForPayment(
        publishableKey: String,
        accountId: String?,
        clientSecret: String?,
        configuration: CollectConfiguration?
    ) {
        // The launcher gets the args with a null second argument; the other collect methods follow
        // the same pattern with their own argument types.
        val args = PaymentArgs(publishableKey, accountId, clientSecret, configuration, true)
        (target as ResultLauncher).launch(args, null)
    }

    override fun collectForSetup(
        publishableKey: String,
        accountId: String?,
        clientSecret: String?,
        configuration: CollectConfiguration?
    ) {
        val args = SetupArgs(publishableKey, accountId, clientSecret, configuration, true)
        (target as ResultLauncher).launch(args, null)
    }

    /**
     * Draws every application window of [activity] onto [canvas]; the last one is drawn again
     * above a dim layer. Regions found in the drawn windows are added to [regions] when given.
     */
    fun drawWindows(activity: Activity, canvas: Canvas, regions: MutableList<Any?>?) {
        val finder = target as ViewRootFinder
        val roots: List<ViewRoot> = try {
            // Any failure to find roots counts as no windows, so nothing is drawn.
            finder.findRoots(activity)
        } catch (e: Exception) {
            ArrayList()
        }
        if (roots.isEmpty()) {
            return
        }
        // Exceptions while drawing are swallowed, so windows already drawn stay on the canvas and
        // regions keeps what was added.
        try {
            var topRoot: ViewRoot? = null
            for (root in roots) {
                // Only roots whose params.type is 2 are drawn or scanned; others are skipped.
                if (root.params.type == 2) {
                    drawRoot(canvas, root)
                    if (regions != null) {
                        // Sdk.instance is created on first use, and the check is repeated before
                        // each access.
                        if (Sdk.instance == null) {
                            Sdk.instance = Sdk()
                        }
                        val scanner = Sdk.instance!!.viewScanner
                        // The scanner gets the root's view with an empty Rect and default layout
                        // params.
                        val screenshotTarget = ScreenshotTarget(root.view, Rect(), WindowManager.LayoutParams())
                        if (Sdk.instance == null) {
                            Sdk.instance = Sdk()
                        }
                        regions.addAll(scanner.collectRegions(screenshotTarget, Sdk.instance!!.config.options))
                    }
                    // After the loop, topRoot is the last matching root in list order.
                    topRoot = root
                }
            }
            if (topRoot != null) {
                // dimAmount scales to an alpha byte: 0.6 gives (0.6 * 255).toInt() = 153, which
                // darkens the earlier windows before the top one is drawn again over them.
                canvas.drawColor(Color.argb((topRoot.params.dimAmount * 255.0f).toInt(), 0, 0, 0))
                drawRoot(canvas, topRoot)
            }
        } catch (e: Exception) {
        }
    }

    override fun collectDeferredSetup(
        publishableKey: String,
        accountId: String?,
        configuration: DeferredConfiguration?,
        elementsSessionId: String,
        ownerId: String?
    ) {
        // The fifth argument is always null here, and the same holds in collectDeferredPayment.
        val args = DeferredSetupArgs(publishableKey, accountId, configuration, elementsSessionId, null, ownerId)
        (target as ResultLauncher).launch(args, null)
    }

    @Throws(IOException::class)
    fun loadHandle(): HandleWrapper? {
        val cipher = target as KeystoreCipher
        val store = cipher.store as KeysetStore
        // refresh(true) and the lookup run under the store's lock, so no other holder of that lock
        // can change the store between them.
        val entry = synchronized(store) {
            cipher.refresh(true)
            store.find((cipher.reference as KeyReference).keyName)
        }
        // A missing key entry gives null rather than an exception.
        return if (entry != null) HandleWrapper(entry, 2) else null
    }

    /**
     * Pushes [root] onto the rope stack, merging smaller ropes so that the result stays balanced.
     */
    fun balance(root: ByteString) {
        // When j() is false, the value is not pushed but split through its c and d parts below.
        if (root.j()) {
            val size = root.size()
            val minLengths = i_2.h
            // Turns the search result into the index of the largest entry not above size: with a
            // sorted array [1, 2, 3, 5, 8] and size 4, binarySearch returns -4, the two steps make
            // it 2, pointing at 3; an exact hit keeps its own index.
            var index = Arrays.binarySearch(minLengths, size)
            if (index < 0) {
                index++
                index = -index - 1
            }
            // If the top of the stack is below this threshold, entries are combined before
            // pushing.
            val nextMinLength = minLengths[index + 1]
            @Suppress("UNCHECKED_CAST")
            val stack = target as Stack<ByteString>
            if (!stack.isEmpty() && stack.peek().size() < nextMinLength) {
                val minLength = minLengths[index]
                var left: ByteString = stack.pop()
                // Older entries shorter than minLengths[index] are folded into left, each older
                // one placed first so the order is kept.
                while (!stack.isEmpty() && stack.peek().size() < minLength) {
                    val previous = stack.pop()
                    left = i_2(previous, left)
                }
                var rope = i_2(left, root)
                while (!stack.isEmpty()) {
                    val lengths = i_2.h
                    // Same index conversion, applied to rope.b and then moved one entry up.
                    var depth = Arrays.binarySearch(lengths, rope.b)
                    if (depth < 0) {
                        depth++
                        depth = -depth - 1
                    }
                    depth++
                    val depthMinLength = lengths[depth]
                    // Stops once the top entry reaches that threshold; otherwise that entry is
                    // folded in on the left and the check repeats with the larger result.
                    if (stack.peek().size() >= depthMinLength) {
                        break
                    }
                    val previous = stack.pop()
                    rope = i_2(previous, rope)
                }
                stack.push(rope)
                return
            }
            // With an empty stack or a large enough top entry, root is pushed unchanged.
            stack.push(root)
        } else {
            if (root !is i_2) {
                val className = root.javaClass.toString()
                // 49 is the length of the message prefix, so the builder does not need to grow.
                val capacity = className.length + 49
                val message = HashCombiner.concat(
                    StringBuilder(capacity),
                    "Has a new type of ByteString been created? Found ",
                    className
                )
                throw IllegalArgumentException(message)
            }
            // c is processed before d, so their pieces reach the stack in left-to-right order.
            balance(root.c)
            balance(root.d)
        }
    }

    override fun collectDeferredPayment(
        publishableKey: String,
        accountId: String?,
        configuration: DeferredConfiguration?,
        elementsSessionId: String,
        ownerId: String?,
        amount: Int?,
        currency: String?
    ) {
        val args = DeferredPaymentArgs(
            publishableKey,
            accountId,
            configuration,
            elementsSessionId,
            null,
            ownerId,
            amount,
            currency
        )
        (target as ResultLauncher).launch(args, null)
    }

    fun patternFor(regex: String): Pattern {
        val holder = target as CacheHolder
        // Lookup and insertion each take the holder's lock on their own, so Pattern.compile runs
        // unlocked; two threads that miss the same regex may both compile it, and the later put
        // replaces the earlier one.
        val cached = synchronized(holder) {
            (holder.map as LruMap).get(regex)
        }
        var pattern = cached as Pattern?
        if (pattern == null) {
            // An invalid regex throws PatternSyntaxException here, and nothing is cached.
            pattern = Pattern.compile(regex)
            val holder1 = target as CacheHolder
            synchronized(holder1) {
                (holder1.map as LruMap).put(regex, pattern)
            }
        }
        return pattern!!
    }

    override fun unregister() {
        (target as ResultLauncher).unregister()
    }

    fun register(clazz: Class<*>?, instance: ApiRegisterer?) {
        // Replaces any earlier entry for the same class; HashMap accepts a null class as a key.
        @Suppress("UNCHECKED_CAST")
        (target as HashMap<Class<*>?, ApiRegisterer?>).put(clazz, instance)
    }

    override fun onFailure(exception: Exception) {
        exception.printStackTrace()
    }

    override fun onSuccess(result: Any?) {
        // Type 0 completes a TaskCompletionSource with the String result; every other type treats
        // the result as a location result for a TargetTracker.
        when (type) {
            0 -> {
                val value = result as String?
                val valueResult = ValueResult(value, null, null)
                @Suppress("UNCHECKED_CAST")
                (target as TaskCompletionSource<ValueResult>).setResult(valueResult)
            }
            else -> {
                val wrapper = result as LocationResultWrapper
                val tracker = target as TargetTracker
                val locationField = tracker.locationField
                val engineResult = wrapper.result
                val locations = engineResult.locations
                var update: LocationUpdate? = null
                // The tracker's location field gets the last reported Location, or null when the
                // list is absent.
                locationField.set(if (locations != null) ListUtils.getLastElement(locations) as Location? else null)
                val updates = tracker.updates
                val locations1 = engineResult.locations
                if (locations1 != null) {
                    val location = ListUtils.getLastElement(locations1) as Location?
                    if (location != null) {
                        // Distance in meters from the newest location to the target; the id comes
                        // from the target's extras, or is an empty string when the extras or the
                        // id are missing.
                        val distanceTo = location.distanceTo(tracker.targetLocation)
                        val extras = tracker.targetLocation.extras
                        val id = extras?.getString("id") ?: ""
                        update = LocationUpdate(id, distanceTo)
                    }
                }
                // update is passed on even when no location was reported, in which case it is
                // null.
                updates.k(update)
            }
        }
    }

    override fun toString(): String {
        // Only type 9 formats its target as a ComponentName; every other type keeps the default
        // Object text.
        if (type != 9) {
            return super.toString()
        }
        val cn = target as ComponentName
        return "ProviderMetadata{ componentName=" + cn.flattenToShortString() + " }"
    }

    companion object {
        @JvmStatic
        fun drawRoot(canvas: Canvas, root: ViewRoot) {
            val view = root.view
            // Views with zero width or height are skipped; the bitmap takes its size from frame,
            // and createBitmap throws unless both sides are positive.
            if (view.width != 0 && view.height != 0) {
                val frame = root.frame
                val bitmap = Bitmap.createBitmap(
                    frame.right - frame.left,
                    frame.bottom - frame.top,
                    Bitmap.Config.ARGB_8888
                )
                // The view draws at the bitmap's origin, then the bitmap is placed at the frame's
                // left and top on the shared canvas.
                view.draw(Canvas(bitmap))
                val top = frame.top
                canvas.drawBitmap(bitmap, frame.left.toFloat(), top.toFloat(), Paint())
                // Frees the pixels right away, since each drawn window makes a new bitmap.
                bitmap.recycle()
            }
        }
    }
}
