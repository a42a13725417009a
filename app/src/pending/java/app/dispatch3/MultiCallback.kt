/*
 * Bundles many single-method callback interfaces (Play services tasks, Firebase, AppMetrica,
 * Sentry, jsoup and others) into one class whose integer kind, fixed at construction, picks the
 * branch that multi-branch methods run. Most branches cast their input to the type that kind
 * expects and then delegate to a static helper. Methods that ignore kind behave the same for every
 * instance. No state is held besides kind, so calls share nothing and can come in any order.
 */
package app.dispatch3

import N1.J0_2
import N1.w_2

import android.app.Activity
import android.app.ActivityManager
import android.os.Bundle
import android.telephony.SubscriptionManager
import android.view.View

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.abt.component.AbtRegistrar

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.appmetrica.analytics.impl.B0_2
import io.appmetrica.analytics.impl.B6_2
import io.appmetrica.analytics.impl.G2_2
import io.appmetrica.analytics.impl.Vd_2
import io.appmetrica.analytics.impl.Xk_2
import io.appmetrica.analytics.impl.cn
import io.appmetrica.analytics.impl.ee_2
import io.appmetrica.analytics.impl.l2_2
import io.appmetrica.analytics.impl.ll
import io.appmetrica.analytics.impl.qo
import io.appmetrica.analytics.impl.ro
import io.appmetrica.analytics.impl.to
import io.sentry.S_2
import io.sentry.X0_2
import io.sentry.b1_2
import io.sentry.d2_2
import io.sentry.l1_2
import io.sentry.m0_2

import java.util.Collections
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

import org.json.JSONObject

import p2.Z_2
import p2.s_2

/**
 * Each branch casts its argument to the type its kind expects, so a callback registered with the
 * wrong kind fails with ClassCastException rather than falling through.
 */
class MultiCallback(

    val kind: Int

) : Continuation<Void, Void>, q8.d_2<Any?>,

    FunctionWithThrowable<Any?, Any?>, ee_2, B6_2, to, m0_2,

    X0_2, io.sentry.util.d_2<Any?>, b1_2, w_2,

    OnSuccessListener<Void>,
    OnFailureListener,
    org.jsoup.parser.b_2, Z7.i_2 {

    /**
     * Kind 7 uses Vd_2.a and every other kind uses Vd_2.b, so an unexpected kind quietly gets the
     * b variant.
     */
    override fun a(input: B0_2): Xk_2 {
        return when (kind) {

            7 -> Vd_2.a(input)

            else -> Vd_2.b(input)

        }
    }

    override fun apply(input: Any?): Any? {
        return when (kind) {

            // Kinds 6, 9 and 11 only cast the input and delegate, so the caller must pass exactly
            // that platform object.
            6 -> G2_2.c(input as ActivityManager)

            9 -> cn.b(input as Activity)

            11 -> ll.b(input as SubscriptionManager)

            28 -> {

                val bundle = input as Bundle

                // The first string may be absent and is passed on as null, but the second is
                // required: requireNonNull throws NullPointerException when the bundle lacks it.
                s_2(bundle.getString(s_2.c), Objects.requireNonNull(bundle.getString(s_2.d)))

            }

            else -> {

                // Every kind not matched above lands here, so it assumes a Z_2 input.
                val value = input as Z_2

                val bundle = Bundle()

                val first = value.a

                // Zero fields are omitted, so readers must treat a missing key as 0. For example,
                // a=0, b=3, c=0 yields a bundle holding only Z_2.e=3.
                if (first != 0) {
                    bundle.putInt(Z_2.d, first)
                }

                val second = value.b

                if (second != 0) {
                    bundle.putInt(Z_2.e, second)
                }

                val third = value.c

                if (third != 0) {
                    bundle.putInt(Z_2.f, third)
                }

                bundle

            }

        }
    }

    override fun b(): Any? = null

    /**
     * Returns false only for the five whitespace characters, '/' and '>'. For example, 'a' gives
     * true and '>' gives false.
     */
    override fun c(c: Char): Boolean =
        c != '\t' && c != '\n' && c != '\u000C' && c != '\r' && c != ' ' && c != '/' && c != '>'

    override fun g(): Any? {
        return when (kind) {

            16 -> l1_2()

            17 -> {

                val random = io.sentry.util.i_2.a.get() as io.sentry.util.h_2

                // Eight random bytes give exactly the 64 bits packed into the long below.
                val bytes = ByteArray(8)

                random.b(bytes)

                // version nibble set to 4
                bytes[6] = ((bytes[6].toInt() and 0xf) or 0x40).toByte()

                var value = 0L

                for (i in 0 until 8) {
                    // Bytes are packed big-endian, and masking with 0xff stops a negative byte
                    // from sign-extending. Without the mask, byte 0xFF would become -1L and
                    // overwrite every higher bit already shifted in.
                    value = (value shl 8) or (bytes[i].toLong() and 0xffL)
                }

                // The 16-character buffer is filled from the long by io.sentry.util.l.a and
                // becomes the returned string.
                val chars = CharArray(16)

                io.sentry.util.l.a(chars, value)

                String(chars)

            }

            19 -> {

                val map = ConcurrentHashMap<io.sentry.clientreport.c_2, AtomicLong>()

                // Pre-seeds one zero counter for every (reason, category) pair, so the map size is
                // reasons times categories.
                for (reason in io.sentry.clientreport.d_2.values()) {
                    for (category in io.sentry.k_2.values()) {
                        map[io.sentry.clientreport.c_2(reason.reason, category.category)] = AtomicLong(0L)
                    }
                }

                // The wrapper blocks adding or removing keys, but each AtomicLong value can still
                // be incremented in place.
                Collections.unmodifiableMap(map)

            }

            else -> T4.a_2.u()

        }
    }

    override fun h(scope: S_2) {
        when (kind) {

            18 -> scope.i(io.sentry.protocol.s_2.b)

            // Kind 21 passes the same scope into the new io.sentry.cache.a_2 along with 1; any
            // other kind except 18 calls scope.a with null.
            21 -> scope.P(io.sentry.cache.a_2(scope, 1))

            else -> scope.a(null)

        }
    }

    override fun l(container: Aa.f_2): Any? = AbtRegistrar.a(container)

    override fun onApplyWindowInsets(
        view: View, insets: J0_2
    ): J0_2 {

        when (kind) {

            23 -> {

                // Only the top padding changes, taken from field b of insets.a.g(1); the other
                // kind instead sets only the bottom padding from field d of insets.a.g(2).
                val topInsets = insets.a.g(1)

                view.setPadding(view.paddingLeft, topInsets.b, view.paddingRight, view.paddingBottom)

            }

            else -> {

                val bottomInsets = insets.a.g(2)

                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomInsets.d)

            }

        }

        // The insets are returned as received, so the view does not alter what the remaining
        // listeners and children see.
        return insets
    }

    override fun onFailure(it: Exception) = Unit

    override fun onSuccess(o: Void?) = Unit

    override fun then(task: Task<Void>): Void? {

        val exception = task.exception

        // Only an ApiException with status code 16 is logged and turned into a null result. Any
        // other failure surfaces through task.result, which throws for a failed task.
        return if (exception is ApiException && exception.statusCode == 16) {

            a.a_2.M(

                "AuthUI",

                "Could not disable auto-sign in, " +

                "maybe there are no SmartLock " +

                "accounts available?",

                exception

            )

            null

        } else {

            task.result

        }
    }

    override fun a(first: JSONObject, second: JSONObject): JSONObject =
            when (kind) {
                // Kind 12 merges the two objects through qo.a, and every other kind through ro.a.
                12 -> qo.a(first, second)
                else -> ro.a(first, second)
            }

    override fun a(e: Throwable): Boolean = l2_2.a(e)

    override fun a(event: d2_2) {}
}
