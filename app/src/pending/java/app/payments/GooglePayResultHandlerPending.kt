/*
 * Gathers unrelated helpers that share three untyped fields: a weakly held cache of download
 * records keyed by session id, WorkManager tag reads and inserts on a Room database, payment sheet
 * wiring built from a BackPressHandler, and a holder for a method with argument lists. The
 * download methods all lock on second and read the map in third, and the tag methods use the
 * database in first.
 */
@file:Suppress("UNCHECKED_CAST")

package app.payments

import androidx.work.impl.WorkDatabase_Impl
import app.coroutines.FunctionReferenceAdapter
import app.db.CityDao
import app.db.FunctionAction
import app.dispatch2.DispatchAdapter
import app.dispatch2.DispatchWrapper
import app.download.Download
import app.belrilio.region.DelegateFunctionRef
import common.Logger
import errors.ErrorReporter
import factory.ViewModelFactory
import io.sentry.Sentry
import io.sentry.SpanStatus
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import kotlinx.coroutines.CoroutineDispatcher
import locks.LockProvider
import payment.spay.d8_2
import parcel.ParcelableItemI
import providers.DownloadInfoProvider
import reasons.Reason
import records.DownloadRecord
import room.RoomSqlQuery
import sheet.BackPressHandler
import state.PaymentStateValue

/**
 * The kinds of the R8-merged GooglePayResultHandler that are not the app's Google Pay answer (downloads, WorkManager's
 * tags, Stripe's payment sheet, reflection): its Google Pay constructor and onSuccess/onError are
 * app.payments.GooglePayResultHandler in the build (README).
 * Each method reads the three fields as the types set by one particular constructor. Calling it on
 * an instance built by another constructor fails with a ClassCastException.
 */
class GooglePayResultHandlerPending {

    // What these hold depends on the constructor that was used.
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    constructor(provider: DownloadInfoProvider) {
        first = provider
        // second is a private lock object. third maps session id to a weakly held record, so a
        // record nobody else references can be collected and later pruned.
        second = Any()
        third = LinkedHashMap<Int, WeakReference<DownloadRecord>>()
    }

    constructor(errorReporter: ErrorReporter, workContext: CoroutineDispatcher) {
        val lockProvider = LockProvider
        val reporterConfig = d8_2()
        // The reporter and dispatcher go into reporterConfig's a and b fields, and the dispatcher
        // is also kept directly in first.
        reporterConfig.a = errorReporter
        reporterConfig.b = workContext
        first = workContext
        second = lockProvider
        third = reporterConfig
    }

    constructor(database: WorkDatabase_Impl) {
        first = database
        // Both DAOs are built on the same database that insertTags and getTagsForWorkSpecId later
        // cast first back to.
        second = CityDao(database, 19)
        third = FunctionAction(database, 21)
    }

    constructor(handler: BackPressHandler) {
        // Calls the args' paymentMethods as a function and takes the first item of the returned
        // list. An empty list throws NoSuchElementException, and a null selection on the next line
        // throws NullPointerException.
        val paymentMethod = ((handler.args.paymentMethods as () -> Any?)() as List<*>).first() as ParcelableItemI
        val state = handler.selection.value!! as PaymentStateValue
        // nameProvider and backHandler are function references bound to handler, so the factory
        // and dispatcher call back into its providePaymentMethodName and handleBackPressed.
        val nameProvider = DelegateFunctionRef(
            1, handler, BackPressHandler::class.java, "providePaymentMethodName",
            "providePaymentMethodName\$paymentsheet_release(Ljava/lang/String;)Ljava/lang/String;", 0, 4
        )
        val adapter = DispatchAdapter(handler, 0)
        val backHandler = FunctionReferenceAdapter(
            0, handler, BackPressHandler::class.java, "handleBackPressed", "handleBackPressed()V", 0, 13
        )
        first = adapter
        second = backHandler
        third = DispatchWrapper(ViewModelFactory.create(paymentMethod, nameProvider, state))
    }

    constructor(argumentRange: IntRange, argumentLists: Array<List<*>>?, method: Method?) {
        first = argumentRange
        second = argumentLists
        third = method
    }

    /**
     * Drops entries whose record was garbage collected, under the same lock as every cache write.
     */
    fun pruneCache() {
        synchronized(second!!) {
            (third as LinkedHashMap<Int, WeakReference<DownloadRecord>>).entries.removeAll { it.value.get() == null }
        }
    }

    /**
     * Returns the live cached record for sessionId. Otherwise it creates one from the provider's
     * group for that session with no download and caches it weakly. For example, two calls for
     * session 5 return the same object while the first record is still referenced.
     */
    fun getOrCreateRecord(sessionId: Int, reason: Reason): DownloadRecord = synchronized(second!!) {
        val cache = third as LinkedHashMap<Int, WeakReference<DownloadRecord>>
        cache[sessionId]?.get() ?: DownloadRecord().also { record ->
            record.update((first as DownloadInfoProvider).source.getGroup(sessionId), null, reason)
            cache[sessionId] = WeakReference(record)
        }
    }

    fun notifyDownloadChanged(sessionId: Int, download: Download, reason: Reason) {
        // getOrCreateRecord locks the same monitor again. JVM monitors are reentrant, so this
        // nesting does not block.
        synchronized(second!!) {
            getOrCreateRecord(sessionId, reason)
                .update((first as DownloadInfoProvider).getGroupReplacing(sessionId, download), download, reason)
        }
    }

    fun getTagsForWorkSpecId(id: String): ArrayList<String?> {
        // When a Sentry span is active, the query is timed as a child span. With none, span is
        // null and the ?. calls skip tracing.
        val parentSpan = Sentry.getSpan()
        val span = parentSpan?.startChild("db.sql.room", "androidx.work.impl.model.WorkTagDao")
        val query = RoomSqlQuery.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        query.bindString(1, id)
        val database = first as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        val cursor = Logger.query(database, query, false)
        val list: ArrayList<String?>
        try {
            list = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0))
            }
        } finally {
            // The cursor is closed, the span ended and the query released even if reading a row
            // throws.
            cursor.close()
            span?.finish()
            query.release()
        }
        return list
    }

    fun insertTags(id: String, tags: Set<String>) {
        // Each tag gets its own transaction, so a failure on one tag leaves the earlier tags
        // inserted. An empty set does nothing.
        for (tag in tags) {
            val workTag = WorkTag(tag, id)
            val parentSpan = Sentry.getSpan()
            val span = parentSpan?.startChild("db.sql.room", "androidx.work.impl.model.WorkTagDao")
            val database = first as WorkDatabase_Impl
            database.assertNotSuspendingTransaction()
            database.beginTransaction()
            try {
                (second as CityDao).insert(workTag)
                // The row is committed only when this runs before endTransaction. If insert
                // throws, endTransaction rolls the row back.
                database.setTransactionSuccessful()
                span?.finish(SpanStatus.OK)
            } finally {
                database.endTransaction()
                span?.finish()
            }
        }
    }

    fun updateIfCached(sessionId: Int, download: Download, reason: Reason) {
        synchronized(second!!) {
            // Unlike notifyDownloadChanged, a session with no live cached record is left alone:
            // the early return leaves the synchronized block without creating one.
            val record = (third as LinkedHashMap<Int, WeakReference<DownloadRecord>>)[sessionId]?.get() ?: return
            record.update((first as DownloadInfoProvider).getGroupReplacing(sessionId, download), download, reason)
        }
    }
}
