/*
 * Serves several unrelated roles through three untyped fields, manager, target and callback:
 * network connectivity tracking, copying a file through a cipher stream, constraint-widget
 * measuring, an AtomicReference-backed delegated property, and billing-override callbacks. Each
 * method casts the fields to the types its role needs. A method therefore works only on an
 * instance whose fields were filled for that role, by the matching constructor or by assigning the
 * public vars, and otherwise fails at a cast. The connectivity role needs the two-argument
 * constructor first, then a() or onConnectivityChange, and finally shutdown to drop the
 * registration.
 */
package app.db

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import com.google.android.gms.internal.play_billing.zze
import com.google.android.gms.internal.play_billing.zzej

import events.EventLogger
import files.AppContextProvider

import io.sentry.android.replay.capture.b_2
import io.sentry.android.replay.capture.c_2

import J1.k_2
import S4.n_2
import S4.r_2
import S4.u_2

import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicReference

import kotlin.math.max
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class NetworkConnectivityMonitor : zzej<Any?>, ReadWriteProperty<Any?, Any?>, y4.g_2 {
    /**
     * Depending on the role, this holds a ConnectivityManager, a destination File, an ArrayList of
     * widgets, an AtomicReference, or an object whose accept receives billing results.
     */
    var manager: Any? = null
    var target: Any? = null
    var callback: Any? = null

    /**
     * The callback is created and stored before registration, so that shutdown can unregister that
     * same object. The registration covers only networks that request the INTERNET capability.
     */
    constructor(connectivityManager: ConnectivityManager, stateHolder: D4.o_2) {
        manager = connectivityManager
        target = stateHolder

        callback = Wd.a_2(this, 4)

        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        connectivityManager.registerNetworkCallback(request, callback as Wd.a_2)
    }

    /**
     * Starts manager and target as empty lists and leaves callback null.
     */
    constructor() {
        manager = Collections.emptyList<Any>()
        target = Collections.emptyList<Any>()
    }

    /**
     * Leaves all three fields null until they are assigned from outside.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(kind: Int)

    /**
     * Returns true at the first network whose capabilities include INTERNET. It returns false when
     * there are no networks, or when every network has null capabilities or lacks INTERNET.
     */
    override fun a(): Boolean {
        var result = false
        val connectivityManager = manager as ConnectivityManager

        for (network in connectivityManager.allNetworks) {
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                return true
            }
        }
        return result
    }

    /**
     * Streams the callback File into the manager File through target's cipher stream in 16384-byte
     * chunks, then deletes the source. An IOException skips the delete and is logged, so the
     * source file survives a failed copy.
     */
    fun copyFileToSdCard() {
        val BUFFER_LEN = 16384
        try {
            val buf = ByteArray(BUFFER_LEN)
            val byteArrayOS = ByteArrayOutputStream()
            val fos = FileOutputStream(manager as File)
            (target as IncludedLayoutBinding).openCipherStream(fos).use { cos ->
                val fsource = FileInputStream(callback as File)
                val bsource = BufferedInputStream(fsource, BUFFER_LEN)
                bsource.use { source ->
                    var bytes: Int
                    // For example, a 40000-byte source is read as 16384, 16384 and 7232 bytes and
                    // then -1. The last write covers only the 7232 bytes actually read.
                    while (source.read(buf, 0, BUFFER_LEN).also { bytes = it } != -1) {
                        cos.write(buf, 0, bytes)
                        byteArrayOS.write(buf, 0, bytes)
                    }
                }
            }
            fos.close()

            AppContextProvider.deleteFile(callback as File)
        } catch (e: IOException) {
            e.printStackTrace()
            val params = HashMap<String, String?>()
            var event = "EXCEPTION"
            // The logged event name becomes "[ EXCEPTION ]".
            event = "[ #event# ]".replace("#event#", event)
            params["site_of_error"] = "DataFile::generateFileOnSD() -> catch1"
            params["reason"] = e.message
            EventLogger.logError(event, params)
        }
    }

    /**
     * Loads the measure record in target with the widget's T[0] and T[1] modes, q(), k() and
     * optimizationLevel, and passes it to constraintLayout.b. It then copies the record's e, f, h
     * and g back into the widget and returns the record's i. The record is shared between calls,
     * which is why i is cleared first and j is cleared afterwards.
     */
    fun measureWidget(
        optimizationLevel: Int,
        constraintLayout: androidx.constraintlayout.widget.h_2,
        widget: s1.g_2
    ): Boolean {
        var widthMode = widget.T[0]
        var heightMode = widget.T[1]

        val result = target as t1.b_2
        result.a = widthMode
        result.b = heightMode
        result.c = widget.q()
        result.d = widget.k()
        result.i = false
        result.j = optimizationLevel

        val horizontalMatchStyle = s1.f_2.MATCH_CONSTRAINT == result.a
        val verticalMatchStyle = s1.f_2.MATCH_CONSTRAINT == result.b
        val horizontalUseRatio = horizontalMatchStyle && widget.X > 0f
        // Example: with a width mode of MATCH_CONSTRAINT, X = 1.5 and t[0] = 4, the width is
        // measured as FIXED. If t[0] is 0, or X is 0, the mode stays MATCH_CONSTRAINT. Both axes
        // test the same X.
        val verticalUseRatio = verticalMatchStyle && widget.X > 0f

        // 4 marks a ratio-based match constraint
        if (horizontalUseRatio && widget.t[0] == 4) {
            result.a = s1.f_2.FIXED
        }

        if (verticalUseRatio && widget.t[1] == 4) {
            result.b = s1.f_2.FIXED
        }

        constraintLayout.b(widget, result)
        widget.O(result.e)
        widget.L(result.f)
        widget.E = result.h
        widget.I(result.g)

        result.j = 0

        return result.i
    }

    fun applyWidgetSize(
        constraintLayout: s1.h_2,
        threadId: Int,
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        // c0 and d0 are zeroed while O and L apply the measure specs, then restored with negatives
        // raised to 0. For example, -3 becomes 0 and 120 stays 120.
        val previousWidth = constraintLayout.c0
        val previousHeight = constraintLayout.d0

        constraintLayout.c0 = 0
        constraintLayout.d0 = 0

        constraintLayout.O(widthMeasureSpec)
        constraintLayout.L(heightMeasureSpec)

        constraintLayout.c0 = max(0, previousWidth)
        constraintLayout.d0 = max(0, previousHeight)

        val parent = callback as s1.h_2
        parent.t0 = threadId
        parent.U()
    }

    fun collectMatchConstraints(constraintLayout: s1.h_2) {
        // manager must be a mutable ArrayList. It is cleared first so repeated calls do not
        // accumulate widgets, then refilled with every child that has MATCH_CONSTRAINT on either
        // axis.
        val matchConstraintItemList = manager as ArrayList<s1.g_2>
        matchConstraintItemList.clear()

        var size = constraintLayout.q0.size
        for (widgetIndex in 0 until size) {
            val widget = constraintLayout.q0[widgetIndex] as s1.g_2
            if (widget.T[0] == s1.f_2.MATCH_CONSTRAINT ||
                widget.T[1] == s1.f_2.MATCH_CONSTRAINT
            ) {
                matchConstraintItemList.add(widget)
            }
        }

        constraintLayout.s0.b = true
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? = (manager as AtomicReference<*>).get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        // getAndSet swaps atomically. The event fires only when the old and new values differ by
        // equals: setting null then "x" fires once, and setting "x" again fires nothing. If
        // capturer.a.threadChecker.a() is true, the event is passed to q_2.J with the capturer's
        // executor. Otherwise it runs on the calling thread.
        val old = (manager as AtomicReference<Any?>).getAndSet(value)
        if (old != value) {
            val ev = b_2(old, value, callback as c_2, 3)
            val capturer = target as c_2
            if (capturer.a.threadChecker.a()) {
                val executor = c_2.f(capturer)
                val task = E5.e_2(ev, 24)
                com.lormero.sdk.core.q_2.J(executor, capturer.a, "CaptureStrategy.runInBackground", task)
            } else {
                ev.invoke()
            }
        }
    }

    /**
     * Valid only after the two-argument constructor has registered the callback.
     * ConnectivityManager rejects a callback that is not currently registered, so calling this a
     * second time throws.
     */
    override fun shutdown() {
        (manager as ConnectivityManager).unregisterNetworkCallback(callback as Wd.a_2)
    }

    /**
     * Both failure paths log through callback with code 28 and u_2.l, each with its own tag, and
     * then call target.run().
     */
    override fun zza(throwable: Throwable) {
        if (throwable is TimeoutException) {
            (callback as r_2).w(
                TAG_TIMEOUT_EXCEPTION, 28,
                u_2.l
            )
            zze.zzm(
                "BillingClientTesting",
                "Asynchronous call to Billing Override Service timed out.",
                throwable
            )
        } else {
            (callback as r_2).w(
                TAG_EXCEPTION, 28,
                u_2.l
            )
            zze.zzm(
                "BillingClientTesting",
                "An error occurred while retrieving billing override.",
                throwable
            )
        }
        (target as k_2).run()
    }

    override fun zzb(overrideValue: Any?) {
        val overrideResponseCode = overrideValue as Int
        // A positive code, such as 3, is wrapped by u_2.a, logged with TAG_RESULT and passed to
        // manager.accept. A value of zero or less falls back to target.run(), as on failure. A
        // null value fails the Int cast.
        if (overrideResponseCode > 0) {
            val logger = callback as r_2
            val result = u_2.a(
                overrideResponseCode,
                "Billing override value was set by a license tester."
            )
            logger.w(TAG_RESULT, 7, result)
            (manager as n_2).accept(result)
        } else {
            (target as k_2).run()
        }
    }

    companion object {
        private const val TAG_TIMEOUT_EXCEPTION = 114
        private const val TAG_RESULT = 105
        private const val TAG_EXCEPTION = 107

        // Recomputes whether any network is online, taking isOnline for the changed network.
        @JvmStatic
        fun onConnectivityChange(monitor: NetworkConnectivityMonitor, network: Network, isOnline: Boolean) {
            // Example: if the changed network is reported offline but another network has
            // INTERNET, the result is true. The loop stops at the first online network.
            val connectivityManager = monitor.manager as ConnectivityManager
            var anyOnline = false
            for (candidate in connectivityManager.allNetworks) {
                val online = if (candidate == network) {
                    isOnline
                } else {
                    val capabilities = connectivityManager.getNetworkCapabilities(candidate)
                    capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                }
                if (online) {
                    anyOnline = true
                    break
                }
            }
            val stateHolder = monitor.target as D4.o_2
            // Holding the lock on stateHolder makes the check of a and the write of e, or the call
            // to b(), a single step for any other code that locks the same object.
            synchronized(stateHolder) {
                if (stateHolder.a.get() != null) {
                    stateHolder.e = anyOnline
                } else {
                    stateHolder.b()
                }
            }
        }
    }
}
