/*
 * Carries a kind plus two captured values, target and arg, and implements many single-method
 * callbacks; each branch casts target and arg to the types its kind needs. The callbacks cover a
 * sign-in start-up flow (onSuccess, onFailure, onComplete), Sentry scope, transaction and baggage
 * handling, file stream calls wrapped as callables, and a connected controller's remote calls and
 * state updates. One h branch creates another TaskHandler of kind 18 whose target and arg match
 * the casts in e. Nothing is mutated on the handler itself; every change lands on the captured
 * objects.
 */
package app.dispatch3

import A3.e0_2

import a8.L0_2

import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import android.text.TextUtils

import androidx.fragment.app.Fragment

import app.device.probe.w0_2

import com.firebase.ui.auth.KickoffActivity
import com.firebase.ui.auth.ui.email.EmailLinkCatcherActivity
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.common.util.DefaultClock
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.lormero.sdk.core.q_2
import com.nordator.app.network.data.store.response.Author
import com.nordator.app.network.data.store.response.ProductFull

import i6.m

import io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback
import io.appmetrica.analytics.impl.J9_2
import io.appmetrica.analytics.impl.We_2
import io.sentry.T1_2
import io.sentry.W0_2
import io.sentry.Y0_2
import io.sentry.android.navigation.SentryNavigationListener
import io.sentry.b1_2
import io.sentry.b2_2
import io.sentry.c0_2
import io.sentry.m0_2
import io.sentry.protocol.s_2
import io.sentry.s0_2

import java.io.FileOutputStream
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicInteger

import p2.G_2
import p2.P_2
import p2.S_2
import p2.U_2
import p2.k0_2

import app.adapter.K_2
import app.adapter.t_2

import s2.v_2

import s3.A_2
import s3.N_2
import s3.O_2
import s3.X_2
import s3.e1_2
import s3.f1_2
import s3.h1_2
import s3.o_2
import s3.q1_2
import s3.x_2

/**
 * target and arg are untyped captures, so a handler built with a kind that does not match the
 * callback it is registered as fails with ClassCastException.
 */
class TaskHandler(

    val kind: Int,

    val target: Any?,

    val arg: Any?

) : OnSuccessListener<Any?>,
    OnFailureListener,
    ActivationBarrierCallback, m0_2, Y0_2, b1_2,
    io.sentry.instrumentation.file.a_2<Any?>, io.sentry.util.d_2<Any?>, W0_2,
    OnCompleteListener<Any?>,
    mg.a_2, N_2, s2.i_2<Any?>, X_2 {

    override fun a() {

        // Assigning to a Fragment makes qg.f_2 a Fragment, which supplies the child fragment
        // manager used below.
        val fragment: Fragment = target as qg.f_2

        val product = arg as ProductFull

        Sk.i_2.P(fragment, "product_show_all_reviews", null)

        val id = product.id

        val ratingsCount = product.ratingsCount

        val author: Author? = product.author

        // A product without an author yields a null nickname rather than a crash.
        Mh.b_2.q(true, null, id, null, ratingsCount, author?.nickname, 10)
            .show(fragment.childFragmentManager, "AllListBottomSheet")

    }

    override fun b(): Any? {

        val reader = arg as s0_2

        var value: Any? = reader

        try {

            // Tries x(), then u(), then z() on the same underlying reader, and the first that does
            // not throw gives the result. An exception from z() propagates to the caller.
            value = (reader.b as io.sentry.vendor.gson.stream.a_2).x()

        } catch (e: Exception) {

            try {

                value = (reader.b as io.sentry.vendor.gson.stream.a_2).u()

            } catch (e2: Exception) {

                value = (reader.b as io.sentry.vendor.gson.stream.a_2).z()

            }

        }

        return value

    }

    @Throws(RemoteException::class)
    override fun c(service: o_2, sequence: Int) {

        when (kind) {

            // Every kind sends the controller's c field and the caller's sequence number. Only the
            // payload differs by kind.
            23 -> service.o((target as O_2).c, sequence, (arg as k0_2).c())

            24 -> {

                val controller = target as O_2

                val parameters = arg as P_2

                val bundle = Bundle()

                // Packs the two floats of P_2 under the keys P_2.e and P_2.f before the remote
                // call.
                bundle.putFloat(P_2.e, parameters.a)

                bundle.putFloat(P_2.f, parameters.b)

                service.R(controller.c, sequence, bundle)

            }

            else -> {

                val controller = target as O_2

                // The bundle is built from G_2 with true, and true is also passed as the final
                // argument to u0.
                val bundle = (arg as G_2).b(true)

                service.u0(controller.c, sequence, bundle, true)

            }

        }

    }

    override fun call(): Any? {

        return when (kind) {

            // Returns whatever the stream read into the supplied array returns, which is a count
            // of bytes read.
            13 -> (target as io.sentry.instrumentation.file.c_2).a.read(arg as ByteArray)

            14 -> {

                val read = (target as io.sentry.instrumentation.file.c_2).a.read()

                (arg as AtomicInteger).set(read)

                if (read != -1) 1 else 0

            }

            else -> {

                val stream: FileOutputStream = (target as io.sentry.instrumentation.file.d_2).a

                val bytes = arg as ByteArray

                stream.write(bytes)

                // Reports the whole array length as written, since write either writes everything
                // or throws.
                bytes.size

            }

        }

    }

    override fun d(controller: O_2) {

        when (kind) {

            // State updates are dropped entirely while the controller is not connected.
            28 -> if (controller.isConnected) {

                val pendingInfo = controller.x

                var sessionResult = arg as f1_2

                var playerInfo = target as h1_2

                // An earlier deferred pair (x, y) is merged into the incoming one through e1_2.h
                // only when both halves are present.
                if (pendingInfo != null) {

                    val pendingResult = controller.y

                    if (pendingResult != null) {

                        val pair = e1_2.h(pendingInfo, pendingResult, playerInfo, sessionResult, controller.t)

                        playerInfo = pair.first as h1_2

                        sessionResult = pair.second as f1_2

                    }

                }

                // Clears the deferred pair before deciding, so it is either replaced or consumed,
                // never applied twice.
                controller.x = null

                controller.y = null

                // While controller.j is non-empty, the merged pair is only stored and applying it
                // is deferred to a later update.
                if (!controller.j.isEmpty()) {

                    controller.x = playerInfo

                    controller.y = sessionResult

                } else {

                    val oldInfo = controller.n

                    val newInfo = e1_2.h(oldInfo, f1_2.c, playerInfo, sessionResult, controller.t).first as h1_2

                    controller.n = newInfo

                    // Each reason passed to m0 is non-null only when the matching fields changed.
                    // For example, if d and e are unchanged, itemReason is null even though n was
                    // replaced.
                    val itemReason: Int? =
                        if (oldInfo.d == playerInfo.d && oldInfo.e == playerInfo.e) null else newInfo.f

                    val timelineReason: Int? =
                        if (!v_2.a(oldInfo.p(), newInfo.p())) newInfo.b else null

                    controller.m0(
                        oldInfo,
                        newInfo,
                        if (oldInfo.j != newInfo.j) newInfo.k else null,
                        if (oldInfo.t != newInfo.t) newInfo.u else null,
                        itemReason,
                        timelineReason
                    )

                }

            }

            else -> if (controller.isConnected) {

                val oldCommands = controller.r

                val newCommands = arg as S_2

                val sameCommands = v_2.a(oldCommands, newCommands)

                val oldPreferences = controller.q

                val newPreferences = target as q1_2

                val samePreferences = v_2.a(oldPreferences, newPreferences)

                // If neither commands nor preferences differ by v_2.a, nothing is stored and no
                // listener runs.
                if (!sameCommands || !samePreferences) {

                    controller.q = newPreferences

                    val commandsChanged: Boolean

                    if (!sameCommands) {

                        controller.r = newCommands

                        val previous = controller.t

                        // t is recomputed from the new commands and controller.s, and only a
                        // different result counts as a change. So new commands that yield an equal
                        // t notify nobody.
                        val updated = O_2.e(newCommands, controller.s)

                        controller.t = updated

                        commandsChanged = !updated.equals(previous)

                    } else {

                        commandsChanged = false

                    }

                    val layoutChanged: Boolean

                    // The layout p_3 depends on o, preferences and t, so it is rebuilt only when
                    // preferences or t changed.
                    if (samePreferences && !commandsChanged) {

                        layoutChanged = false

                    } else {

                        val previousLayout: L0_2 = controller.p_3

                        val updatedLayout = s3.b_2.a(controller.o, newPreferences, controller.t)

                        controller.p_3 = updatedLayout

                        layoutChanged = !updatedLayout.equals(previousLayout)

                    }

                    if (commandsChanged) {

                        // Posts message 13 with an A_2 of kind 9 through controller.h whenever t
                        // changed.
                        controller.h.j(13, A_2(controller, 9))

                    }

                    val listener: x_2 = controller.a

                    if (!samePreferences) {

                        // Passes to s2.b_2.j whether the calling thread runs listener.e's looper,
                        // ahead of each listener call.
                        s2.b_2.j(Looper.myLooper() == listener.e.looper)

                        listener.d.o()

                    }

                    if (layoutChanged) {

                        s2.b_2.j(Looper.myLooper() == listener.e.looper)

                        listener.d.j()

                    }

                }

            }

        }

    }

    override fun e(context: Te.i_2) {

        // context.d is lazily given an e0_2 built from the options' logger and stored back, so
        // later calls reuse it.
        var baggage = context.d as e0_2?

        val options = target as T1_2

        if (baggage == null) {

            baggage = e0_2(options.logger)

            context.d = baggage

        }

        // The b flag gates population. It is cleared at the end, so these entries are written at
        // most once per baggage object.
        if (baggage.b) {

            val scope = arg as io.sentry.S_2

            val propagation = scope.G()

            val replayId = scope.F()

            baggage.w(

                "sentry-trace_id",

                (propagation.b as s_2).toString()

            )

            baggage.w(

                "sentry-public_key",

                options.retrieveParsedDsn().b

            )

            baggage.w("sentry-release", options.release)

            baggage.w("sentry-environment", options.environment)

            // The replay id entry is added only when the scope's id differs from s_2.b.
            if (!s_2.b.equals(replayId)) {

                baggage.w(

                    "sentry-replay_id",

                    replayId.toString()

                )

            }

            // The transaction, sample rate and sampled entries are written with null for each
            // populated baggage.
            baggage.w("sentry-transaction", null)

            baggage.w("sentry-sample_rate", null)

            baggage.w("sentry-sampled", null)

            baggage.b = false

        }

    }

    override fun f(transaction: c0_2?) {

        when (kind) {

            6 -> {

                // Kinds 6 and 9 call scope.B() only when the given transaction is the very same
                // object tracked by target, compared by identity. The last branch compares with
                // ==.
                if (transaction === (target as b2_2)) {

                    (arg as io.sentry.S_2).B()

                }

            }

            9 -> {

                if (transaction === (target as io.sentry.android.core.internal.gestures.f_2).e) {

                    (arg as io.sentry.S_2).B()

                }

            }

            11 -> {

                val scope = target as io.sentry.S_2

                val pending = arg as c0_2

                // Kind 11 installs the captured transaction only when the scope currently has
                // none, so an existing one is never replaced.
                if (transaction == null) {

                    scope.w(pending)

                }

            }

            else -> {

                val navigationListener = target as SentryNavigationListener

                val scope = arg as io.sentry.S_2

                if (transaction == navigationListener.g) {

                    scope.B()

                }

            }

        }

    }

    override fun g(): Any? {

        val id = arg as String

        // Strips every hyphen, so "a-b-c" becomes "abc". The special literal is first expanded to
        // its 36-character form, giving 32 characters after stripping.
        return (if (id == "0000-0000") "00000000-0000-0000-0000-000000000000" else id).replace("-", "")

    }

    override fun h(scope: io.sentry.S_2) {

        when (kind) {

            8 -> {

                val tracker = target as io.sentry.android.core.internal.gestures.f_2

                scope.Q(Ia.d_2(tracker, scope, arg as c0_2, 18))

            }

            10 -> {

                val fragment = arg as Fragment

                val canonicalName = fragment.javaClass.canonicalName

                // canonicalName is null for anonymous and local classes, so the simple name is
                // used for those.
                scope.J(canonicalName ?: fragment.javaClass.simpleName)

            }

            else -> {

                // The new kind 18 handler captures the options as target and this scope as arg,
                // matching the casts in e. Whatever scope.P returns is stored in the target's b
                // field.
                val context = scope.P(TaskHandler(18, arg as T1_2, scope))

                (target as com.google.android.material.appbar.b_2).b = context

            }

        }

    }

    fun i(shouldNotify: Boolean) {

        val owner = target as na.c_2

        if (shouldNotify) {

            @Suppress("UNCHECKED_CAST")
            for (listener in owner.c as CopyOnWriteArraySet<na.b_2>) {

                listener.a(arg as R9.a_2)

            }

        }

    }

    override fun invoke(listener: Any?) {

        val player = listener as U_2

        when (kind) {

            // Kind 25 passes the captured G_2 directly, while other kinds derive the value from
            // the h1_2 held in the target's b field via p(). Both forward arg as the Int.
            25 -> player.I(target as G_2, arg as Int)

            else -> player.I(((target as Te.f_2).b as h1_2).p(), arg as Int)

        }

    }

    override fun onComplete(task: Task<Any?>) {

        val b = target as l6.c_2

        // On success the task's string result and arg are wrapped into h6.i_2 and handed to b.d
        // via h6.g_2.c. On failure the task's exception is passed via h6.g_2.a.
        if (task.isSuccessful) {

            val id = task.result as String?

            b.d(
                h6.g_2.c(
                    h6.i_2(
                        id,
                        arg as String?,
                        null,
                        null,
                        null
                    )
                )
            )

        } else {

            b.d(
                h6.g_2.a(
                    task.exception
                )
            )

        }

    }

    override fun onFailure(it: Exception) {

        val kickstarter = target as m

        // Only for the exception types o8.l and o8.k_2 is the captured credential deleted first.
        // target.i() runs for every failure.
        if (it is o8.l || it is o8.k_2) {

            o6.c_2.a(kickstarter.a()).delete(arg as Credential)

        }

        kickstarter.i()

    }

    override fun onSuccess(result: Any?) {

        when (kind) {

            0 -> {

                val activity = target as KickoffActivity

                // The start-up flow runs only when no saved bundle was captured.
                if ((arg as Bundle?) == null) {

                    val kickstarter = activity.Z1

                    // A non-empty h on the configuration short-circuits everything else into
                    // result code 106 carrying an intent for EmailLinkCatcherActivity.
                    if (!TextUtils.isEmpty((kickstarter.c as h6.b_2).h)) {

                        kickstarter.d(
                            h6.g_2.a(
                                h6.c_2(
                                    106,
                                    j6.c_2.L1(
                                        kickstarter.a(),
                                        EmailLinkCatcherActivity::class.java,
                                        kickstarter.c as h6.b_2
                                    )
                                )
                            )
                        )

                    } else {

                        val cache: t_2 = kickstarter.f.r.a

                        // The cached task is reused only if it is younger than 3600000 ms. For
                        // example, a cache stamped 59 minutes ago is reused, while one stamped 61
                        // minutes ago falls through to a fresh request.
                        val cachedTask: Task<*>? =
                            if (DefaultClock.getInstance().currentTimeMillis() - cache.c < 3600000L) cache.a else null

                        if (cachedTask != null) {

                            cachedTask.addOnSuccessListener(i6.l(kickstarter)).addOnFailureListener(i6.l(kickstarter))

                        } else {

                            val passwordSupported = q_2.u("password", (kickstarter.c as h6.b_2).b) != null

                            val accountTypes = ArrayList<String>()

                            @Suppress("UNCHECKED_CAST")
                            for (config in (kickstarter.c as h6.b_2).b as List<d_2>) {

                                val providerId = config.a

                                // Only providers with id "google.com" add an account type, so with
                                // no password provider and no such provider nothing is requested.
                                if (providerId == "google.com") {

                                    accountTypes.add(q_2.G(providerId))

                                }

                            }

                            val hasCredentialTypes = passwordSupported || accountTypes.size > 0

                            // The request needs both the configuration flag j and at least one
                            // credential type. Before sending it, h6.g_2.b() is emitted through
                            // kickstarter.d, and the completion goes to i6.l.
                            if ((kickstarter.c as h6.b_2).j && hasCredentialTypes) {

                                kickstarter.d(h6.g_2.b())

                                o6.c_2.a(kickstarter.a())
                                    .request(
                                        CredentialRequest.Builder()
                                            .setPasswordLoginSupported(passwordSupported)
                                            .setAccountTypes(*accountTypes.toTypedArray())
                                            .build()
                                    )
                                    .addOnCompleteListener(i6.l(kickstarter))

                            } else {

                                kickstarter.i()

                            }

                        }

                    }

                }

            }

            1 -> {

                val authResult = result as o8.d_2

                val handler: i6.g_2 = target as i6.e_2

                val email = (arg as w0_2).r()

                val signInResult = authResult as K_2

                // Forwards the email taken from arg, fields a and c of the auth result, and true
                // to the handler's h.
                handler.h(email, signInResult.a, signInResult.c, true)

            }

            else -> {

                (target as m).f(arg as i_2, result as o8.d_2)

            }

        }

    }

    /**
     * Delegates to We_2.a with the captured instance and its J9_2 argument once the wait ends.
     */
    override fun onWaitFinished() {

        We_2.a(target as We_2, arg as J9_2)

    }

}
