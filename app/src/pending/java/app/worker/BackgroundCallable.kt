/*
 * Runs one of several background jobs, chosen by an integer kind, against a target object given at
 * construction. call() dispatches on kind. Kind 0 renders a weakly held View to a low-quality JPEG
 * and returns it as Base64. Kind 1 probes billing API levels and completes a billing task. Kinds 2
 * through 8 each run one pooled update/delete statement inside a database transaction, traced by
 * an optional Sentry child span. Kinds 9, 10 and 11 and every unmatched kind call small helpers;
 * call() casts the target to a type that depends on the kind, so a mismatched pair throws
 * ClassCastException.
 */
package app.worker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Binder
import android.os.Bundle
import android.os.DeadObjectException
import android.os.Process
import android.os.RemoteException
import android.text.TextUtils
import android.util.Base64
import android.view.View
import androidx.loader.content.FunctionAction
import app.billing.BillingClientCore
import app.billing.BillingLogs
import app.billing.BillingResults
import app.billing.BillingTask
import app.db.AppComponent
import app.db.AppDatabaseHolder
import app.db.CachedInventoryDao
import app.db.FavouriteDaoHolder
import app.db.InventoryDaoHolder
import app.db.TicketDao
import app.db.UserDao
import app.route.response.RouteRefreshResponseParser
import app.storage.ResettableSource
import app.task.dispatch.Helpers
import com.google.android.gms.internal.play_billing.zzan
import com.google.android.gms.internal.play_billing.zze
import com.google.android.gms.internal.play_billing.zzki
import com.google.android.gms.internal.play_billing.zzlq
import com.google.firebase.analytics.FirebaseAnalytics
import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SpanStatus
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.Callable

/**
 * Each instance does one job, fixed at construction. Neither field is reassigned, so the instance
 * keeps no state between calls of call().
 */
class BackgroundCallable : Callable<Any?> {

    /**
     * The object the job acts on. Its runtime type must match the cast in the chosen branch: for
     * example, kind 6 needs a TicketDao and kind 11 needs a FirebaseAnalytics. For kind 0 it is a
     * WeakReference to a View.
     */
    val target: Any
    /**
     * Selects the branch in call(). Values 0 to 11 have their own branches, and any other value,
     * negative ones included, reaches resetStatus.
     */
    val kind: Int

    /**
     * Nothing checks that source fits kind; a mismatch only shows up as a cast failure inside
     * call().
     */
    constructor(source: Any, kind: Int) {
        this.kind = kind
        target = source
    }

    /**
     * Fixes kind 0 and holds the View only weakly, so a queued snapshot does not keep the View
     * from being garbage collected.
     */
    constructor(container: View) {
        kind = 0
        target = WeakReference(container)
    }

    /**
     * Holds the dispatcher's own monitor, so this excludes any other code that synchronizes on the
     * same object. It returns null in every case.
     */
    private fun resetPending(): Any? {
        val dispatcher = target as ResettableSource
        synchronized(dispatcher) {
            // With no pending request, nothing is sent and the retry count is left unchanged.
            if (dispatcher.pendingRequest != null) {
                dispatcher.sendPending()
                // The retry count is reset only after a successful resend, never when isReady() is
                // false.
                if (dispatcher.isReady()) {
                    dispatcher.resend()
                    dispatcher.retryCount = 0
                }
            }
        }
        return null
    }

    @Throws(IOException::class)
    override fun call(): Any? {
        when (kind) {
            0 -> {
                // get() returns null once the View has been collected; the empty string is then
                // returned.
                val container = (target as WeakReference<View>).get()
                var buffer = ""
                // createBitmap throws for a width or height of 0, so unlaid-out or zero-size views
                // are skipped and yield the empty string.
                if (container != null && container.width != 0 && container.height != 0) {
                    // RGB_565 uses 2 bytes per pixel and has no alpha. For example, a 1080×1920
                    // view needs about 4 MB, half the size of ARGB_8888.
                    val bitmap = Bitmap.createBitmap(container.width, container.height, Bitmap.Config.RGB_565)
                    val canvas = Canvas(bitmap)
                    container.draw(canvas)
                    val out = ByteArrayOutputStream()
                    // Quality 10 out of 100 trades image fidelity for a small output.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 10, out)
                    // NO_WRAP produces a single line with no inserted line breaks.
                    buffer = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
                }
                return buffer
            }
            1 -> return callBilling()
            2 -> return persistInventory()
            // Kinds 3 to 8 and persistInventory share one pattern. setTransactionSuccessful runs
            // only after executeUpdateDelete returns, so if the statement throws, endTransaction
            // in the finally block rolls the change back and the span finishes without an OK
            // status.
            3 -> {
                var sentrySpan: ISpan? = null
                // When no span is active, getSpan() returns null; no child is created and every
                // tracing call below is skipped.
                val parentSpan = Sentry.getSpan()
                if (parentSpan != null) {
                    sentrySpan = parentSpan.startChild("db.sql.room", "com.nordator.app.db.dao.FavouriteDao")
                }
                var holder = target as FavouriteDaoHolder
                val daoHolder = holder
                val database = daoHolder.database
                val pool = daoHolder.pool
                // The statement is acquired before the outer try, and that try returns it to the
                // pool even if beginTransaction throws.
                val statement = pool.acquire()
                try {
                    database.beginTransaction()
                    try {
                        // executeUpdateDelete returns the number of affected rows, which is boxed
                        // as the result of call().
                        val result = statement.executeUpdateDelete()
                        database.setTransactionSuccessful()
                        if (sentrySpan != null) {
                            sentrySpan.setStatus(SpanStatus.OK)
                        }
                        // Returning here still runs both finally blocks in order: the transaction
                        // ends and the span finishes, then the statement is released.
                        return Integer.valueOf(result)
                    } finally {
                        database.endTransaction()
                        if (sentrySpan != null) {
                            sentrySpan.finish()
                        }
                    }
                } finally {
                    pool.release(statement)
                }
            }
            // Same transactional pattern, applied to an InventoryDaoHolder; returns the affected
            // row count.
            4 -> {
                var sentrySpan: ISpan? = null
                val parentSpan = Sentry.getSpan()
                if (parentSpan != null) {
                    sentrySpan = parentSpan.startChild("db.sql.room", "com.nordator.app.db.dao.InventoryDao")
                }
                var holder = target as InventoryDaoHolder
                val daoHolder = holder
                val database = daoHolder.database
                val pool = daoHolder.pool
                val statement = pool.acquire()
                try {
                    database.beginTransaction()
                    try {
                        val result = statement.executeUpdateDelete()
                        database.setTransactionSuccessful()
                        if (sentrySpan != null) {
                            sentrySpan.setStatus(SpanStatus.OK)
                        }
                        return Integer.valueOf(result)
                    } finally {
                        database.endTransaction()
                        if (sentrySpan != null) {
                            sentrySpan.finish()
                        }
                    }
                } finally {
                    pool.release(statement)
                }
            }
            // Same pattern with an AppDatabaseHolder target; returns the affected row count.
            5 -> {
                var sentrySpan: ISpan? = null
                val parentSpan = Sentry.getSpan()
                if (parentSpan != null) {
                    sentrySpan = parentSpan.startChild("db.sql.room", "com.nordator.app.db.dao.SearchDao")
                }
                var holder = target as AppDatabaseHolder
                val daoHolder = holder
                val database = daoHolder.database
                val pool = daoHolder.pool
                val statement = pool.acquire()
                try {
                    database.beginTransaction()
                    try {
                        val result = statement.executeUpdateDelete()
                        database.setTransactionSuccessful()
                        if (sentrySpan != null) {
                            sentrySpan.setStatus(SpanStatus.OK)
                        }
                        return Integer.valueOf(result)
                    } finally {
                        database.endTransaction()
                        if (sentrySpan != null) {
                            sentrySpan.finish()
                        }
                    }
                } finally {
                    pool.release(statement)
                }
            }
            // Same pattern, but the row count is discarded and Unit is returned.
            6 -> {
                var sentrySpan: ISpan? = null
                val parentSpan = Sentry.getSpan()
                if (parentSpan != null) {
                    sentrySpan = parentSpan.startChild("db.sql.room", "com.nordator.app.db.dao.TicketDao")
                }
                var holder = target as TicketDao
                val daoHolder = holder
                val database = daoHolder.database
                val pool = daoHolder.pool
                val statement = pool.acquire()
                try {
                    database.beginTransaction()
                    try {
                        statement.executeUpdateDelete()
                        database.setTransactionSuccessful()
                        if (sentrySpan != null) {
                            sentrySpan.setStatus(SpanStatus.OK)
                        }
                        return Unit
                    } finally {
                        database.endTransaction()
                        if (sentrySpan != null) {
                            sentrySpan.finish()
                        }
                    }
                } finally {
                    pool.release(statement)
                }
            }
            // Same pattern with an AppComponent target; returns the affected row count.
            7 -> {
                var sentrySpan: ISpan? = null
                val parentSpan = Sentry.getSpan()
                if (parentSpan != null) {
                    sentrySpan = parentSpan.startChild("db.sql.room", "com.nordator.app.db.dao.TourDao")
                }
                var holder = target as AppComponent
                val daoHolder = holder
                val database = daoHolder.database
                val pool = daoHolder.pool
                val statement = pool.acquire()
                try {
                    database.beginTransaction()
                    try {
                        val result = statement.executeUpdateDelete()
                        database.setTransactionSuccessful()
                        if (sentrySpan != null) {
                            sentrySpan.setStatus(SpanStatus.OK)
                        }
                        return Integer.valueOf(result)
                    } finally {
                        database.endTransaction()
                        if (sentrySpan != null) {
                            sentrySpan.finish()
                        }
                    }
                } finally {
                    pool.release(statement)
                }
            }
            // Same pattern with a UserDao target; the row count is discarded and Unit is returned.
            8 -> {
                var sentrySpan: ISpan? = null
                val parentSpan = Sentry.getSpan()
                if (parentSpan != null) {
                    sentrySpan = parentSpan.startChild("db.sql.room", "com.nordator.app.db.dao.UserDao")
                }
                var holder = target as UserDao
                val daoHolder = holder
                val database = daoHolder.database
                val pool = daoHolder.pool
                val statement = pool.acquire()
                try {
                    database.beginTransaction()
                    try {
                        statement.executeUpdateDelete()
                        database.setTransactionSuccessful()
                        if (sentrySpan != null) {
                            sentrySpan.setStatus(SpanStatus.OK)
                        }
                        return Unit
                    } finally {
                        database.endTransaction()
                        if (sentrySpan != null) {
                            sentrySpan.finish()
                        }
                    }
                } finally {
                    pool.release(statement)
                }
            }
            // Kinds 9, 10 and 11 and the else branch delegate to the helpers below. The else
            // branch also catches any out-of-range kind.
            9 -> return resetPending()
            10 -> return processResult()
            11 -> return getAppId()
            else -> return resetStatus()
        }
    }

    // Probes the highest supported billing API levels, updates the client state and reports the outcome.
    private fun callBilling(): Any? {
        // The target must be a BillingTask. Its client is cast to BillingClientCore at every use.
        val billingTask = target as BillingTask
        val client = billingTask.client as BillingClientCore
        val clientLock = client.lock
        // The starting state is read under the client lock. State 3 returns at once without
        // completing the task. Otherwise the snapshot is kept to decide later which logging path
        // to take.
        val state = synchronized(clientLock) {
            if ((billingTask.client as BillingClientCore).state == 3) {
                return null
            }
            (billingTask.client as BillingClientCore).state
        }
        // Set to true when the starting state was not 1. It selects between the two logging styles
        // at the end.
        var paramsBuilder = false
        var value: String? = null
        // billingVersion collects the code that is logged on failure. inapp holds the last in-app
        // probe result and stays nonzero unless a probe returns 0.
        var billingVersion = 0
        var inapp = 3
        try {
            var botguardBytes: Bundle? = null
            if (!TextUtils.isEmpty(null as String?)) {
                botguardBytes = Helpers.bundleWith("accountName", null as String?)
                val client2 = (billingTask.client as BillingClientCore)
                zze.zzc(botguardBytes, client2.versionName, client2.sessionId)
            }
            val client3 = (billingTask.client as BillingClientCore)
            val serviceLock = client3.lock
            // The service reference is read under the lock. A null service sets state 0, reports
            // failure 119, completes the task with NOT_CONNECTED and returns.
            val service: zzan? = synchronized(serviceLock) {
                (billingTask.client as BillingClientCore).service
            }
            if (service == null) {
                (billingTask.client as BillingClientCore).setState(0)
                (billingTask.client as BillingClientCore).sendFailure(119, 6, BillingResults.NOT_CONNECTED)
                billingTask.complete(BillingResults.NOT_CONNECTED)
                return null
            }
            val packageName = (billingTask.client as BillingClientCore).context.packageName
            var subsResult = 0
            var subsLevel = 0
            // Levels are tried from 23 down to 3 and the loop stops at the first that returns 0,
            // so subsLevel becomes the highest supported level. For example, if 23 to 18 fail and
            // 17 succeeds, subsLevel is 17.
            for (i in 23 downTo 3) {
                subsResult = if (botguardBytes != null) {
                    service.zzc(i, packageName, "subs", botguardBytes)
                } else {
                    service.zzy(i, packageName, "subs")
                }
                if (subsResult == 0) {
                    zze.zzk("BillingClient", "highestLevelSupportedForSubs: " + i)
                    subsLevel = i
                    break
                }
            }
            // subsLevel stays 0, and so below 3, only when every subscription probe failed.
            if (subsLevel < 3) {
                billingVersion = 9
                zze.zzk("BillingClient", "In-app billing API does not support subscription on this device.")
            } else {
                billingVersion = 1
            }
            // highestInAppLevel is written only when a probe returns 0. If none does, inapp keeps
            // the nonzero result of the level-3 probe and the client field keeps its earlier
            // value.
            for (i in 23 downTo 3) {
                inapp = if (botguardBytes != null) {
                    service.zzc(i, packageName, "inapp", botguardBytes)
                } else {
                    service.zzy(i, packageName, "inapp")
                }
                if (inapp == 0) {
                    (billingTask.client as BillingClientCore).highestInAppLevel = i
                    zze.zzk("BillingClient", "mHighestLevelSupportedForInApp: " + i)
                    break
                }
            }
            (billingTask.client as BillingClientCore).supportsPriceChange = (billingTask.client as BillingClientCore).highestInAppLevel >= 21
            (billingTask.client as BillingClientCore).supportsSubscriptionsV2 = (billingTask.client as BillingClientCore).highestInAppLevel >= 20
            (billingTask.client as BillingClientCore).supportsSubscriptionsV1 = (billingTask.client as BillingClientCore).highestInAppLevel >= 19
            (billingTask.client as BillingClientCore).supportsIapV4 = (billingTask.client as BillingClientCore).highestInAppLevel >= 17
            (billingTask.client as BillingClientCore).supportsIapV3 = (billingTask.client as BillingClientCore).highestInAppLevel >= 9
            (billingTask.client as BillingClientCore).supportsIapV2 = (billingTask.client as BillingClientCore).highestInAppLevel >= 6
            // The flags above are level thresholds. At level 20, for example, subscriptions V2 and
            // V1 and in-app V4, V3 and V2 are true, and price change is false. A level below 3
            // overrides billingVersion with 36.
            if ((billingTask.client as BillingClientCore).highestInAppLevel < 3) {
                billingVersion = 36
                zze.zzl("BillingClient", "In-app billing API version 3 is not supported on this device.")
            }
            // The state is checked again because it may have become 3 while the probes ran. In
            // that case the method returns without completing the task; otherwise state 2 and the
            // listener are taken under the same lock.
            if (inapp == 0) {
                val client4 = (billingTask.client as BillingClientCore)
                val setupLock = client4.lock
                val listener = synchronized(setupLock) {
                    if ((billingTask.client as BillingClientCore).state == 3) {
                        return null
                    }
                    paramsBuilder = state != 1
                    (billingTask.client as BillingClientCore).setState(2)
                    (billingTask.client as BillingClientCore).listener
                }
                // The listener is called after the lock is released, so the callback never runs
                // while client.lock is held.
                listener?.onSetup((billingTask.client as BillingClientCore).supportsPriceChange)
            } else {
                // All in-app probes failed, so the client falls back to state 0 and the failure
                // path below runs.
                paramsBuilder = state != 1
                (billingTask.client as BillingClientCore).setState(0)
            }
        } catch (e: Exception) {
            // DeadObjectException is a subclass of RemoteException, so it must be tested first to
            // get 101 instead of 100.
            paramsBuilder = state != 1
            zze.zzm("BillingClient", "Exception while checking if billing is supported; try to reconnect", e)
            if (e is DeadObjectException) {
                billingVersion = 101
            } else if (e is RemoteException) {
                billingVersion = 100
            } else if (e is SecurityException) {
                billingVersion = 102
            } else {
                billingVersion = 42
            }
            // Only exceptions outside the three named types carry a text description into the log.
            value = if (billingVersion == 42) BillingLogs.describe(e) else null
            (billingTask.client as BillingClientCore).setState(0)
            // Setting 6 guarantees the failure path below, because success requires inapp to be
            // exactly 0.
            inapp = 6
        }
        // On success, a false paramsBuilder logs through logFailure. Otherwise an event with
        // detail code 0 is built and logged. Logging errors are caught, so the task still
        // completes.
        if (inapp == 0) {
            if (1 != (if (paramsBuilder) 1 else 0)) {
                try {
                    (billingTask.client as BillingClientCore).logFailure(BillingLogs.eventOf(6))
                } catch (e: Throwable) {
                    zze.zzm("BillingClient", "Unable to log.", e)
                }
            } else {
                try {
                    val logger = (billingTask.client as BillingClientCore).logger
                    val eventBuilder =
                        zzlq.zzc()
                    val detailsBuilder =
                        zzki.zzc()
                    detailsBuilder.zzn(0)
                    eventBuilder.zza(detailsBuilder)
                    logger.log(eventBuilder.zzf() as zzlq)
                } catch (e: Throwable) {
                    zze.zzm("BillingClient", "Unable to log.", e)
                }
            }
            // Completing with OK is reached only when an in-app probe returned 0 and the state was
            // not 3.
            billingTask.complete(BillingResults.OK)
        } else {
            // On failure, a false paramsBuilder passes billingVersion and the description to
            // sendFailureWithDetails. Otherwise the response code, message, billingVersion and
            // optional description are packed into a detail record.
            val failure = BillingResults.SETUP_FAILED
            try {
                if (1 != (if (paramsBuilder) 1 else 0)) {
                    (billingTask.client as BillingClientCore).sendFailureWithDetails(billingVersion, 6, failure, value)
                } else {
                    val detailsBuilder =
                        zzki.zzc()
                    detailsBuilder.zzn(failure.responseCode)
                    detailsBuilder.zzm(failure.debugMessage)
                    detailsBuilder.zzo(billingVersion)
                    if (value != null) {
                        detailsBuilder.zza(value)
                    }
                    val logger = (billingTask.client as BillingClientCore).logger
                    val eventBuilder = zzlq.zzc()
                    eventBuilder.zzm(detailsBuilder.zzf() as zzki)
                    logger.log(eventBuilder.zzf() as zzlq)
                }
            } catch (e: Throwable) {
                zze.zzm("BillingClient", "Unable to log.", e)
            }
            // The task is completed after the logging attempt, even when logging throws.
            billingTask.complete(BillingResults.SETUP_FAILED)
        }
        return null
    }

    /**
     * Runs the shared transactional pattern on a CachedInventoryDao and discards the row count,
     * returning Unit. This is kind 2.
     */
    private fun persistInventory(): Any? {
        var sentrySpan: ISpan? = null
        val parentSpan = Sentry.getSpan()
        if (parentSpan != null) {
            sentrySpan = parentSpan.startChild("db.sql.room", "com.nordator.app.db.dao.CachedInventoryDao")
        }
        var holder = target as CachedInventoryDao
        val daoHolder = holder
        val database = daoHolder.database
        val pool = daoHolder.pool
        val statement = pool.acquire()
        try {
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
                if (sentrySpan != null) {
                    sentrySpan.setStatus(SpanStatus.OK)
                }
                return Unit
            } finally {
                database.endTransaction()
                if (sentrySpan != null) {
                    sentrySpan.finish()
                }
            }
        } finally {
            pool.release(statement)
        }
    }

    /**
     * The started flag is set before the work starts, so observers see it as true even if the load
     * fails.
     */
    private fun processResult(): Any? {
        val loader = target as FunctionAction
        loader.started.set(true)
        var result: Any? = null
        try {
            // Lowers the priority of the calling thread only, not of other threads.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
            result = loader.task.onLoadInBackground()
            // Flushes Binder commands pending on this thread to the kernel driver once the load
            // has finished.
            Binder.flushPendingCommands()
        } catch (e: Throwable) {
            // On failure, the cancelled flag is set and the error is rethrown. The finally block
            // still delivers, in that case with a null result.
            loader.cancelled.set(true)
            throw e
        } finally {
            // deliver runs on both paths, so callers get exactly one delivery for each call.
            loader.deliver(result)
        }
        return result
    }

    /**
     * Returns whatever appMeasurement.zze() yields, read directly each time with no caching.
     */
    private fun getAppId(): Any? {
        return (target as FirebaseAnalytics).appMeasurement.zze()
    }

    /**
     * Same locked resend logic as resetPending, but on a RouteRefreshResponseParser. It is reached
     * for every kind not matched above and always returns null.
     */
    private fun resetStatus(): Any? {
        val dispatcher = target as RouteRefreshResponseParser
        synchronized(dispatcher) {
            if (dispatcher.pendingRequest != null) {
                dispatcher.sendPending()
                if (dispatcher.isReady()) {
                    dispatcher.resend()
                    dispatcher.retryCount = 0
                }
            }
        }
        return null
    }
}
