@file:Suppress("UNCHECKED_CAST")

package app.payments

import android.util.Log
import androidx.work.impl.WorkDatabase_Impl
import api.error.ApiException2
import app.R
import app.checkout3.PaymentViewModel
import app.coroutines.FunctionReferenceAdapter
import app.db.CityDao
import app.db.FunctionAction
import app.dispatch2.DispatchAdapter
import app.dispatch2.DispatchWrapper
import app.download.Download
import app.belrilio.region.DelegateFunctionRef
import callback.ResultCallback
import callback.ResultWrapper
import com.stripe.android.model.StripeIntent.Status
import common.Logger
import errors.ErrorReporter
import factory.ViewModelFactory
import io.sentry.Sentry
import io.sentry.SpanStatus
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import kotlinx.coroutines.CoroutineDispatcher
import locks.LockProvider
import model.ResultBase
import payment.spay.d8_2
import parcel.ParcelableItemI
import providers.DownloadInfoProvider
import reasons.Reason
import records.DownloadRecord
import room.RoomSqlQuery
import sheet.BackPressHandler
import state.PaymentStateValue

/**
 * Each method reads the three fields as the types set by one particular constructor. Calling it on
 * an instance built by another constructor fails with a ClassCastException.
 */
class GooglePayResultHandler : ResultCallback {

    // What these hold depends on the constructor that was used.
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    constructor(provider: DownloadInfoProvider) {
        first = provider
        // Private lock object. Every read or write of the record map synchronizes on it.
        second = Any()
        // Records are held weakly, so an entry stays only while something else references its
        // record. Cleared entries linger until pruneCache runs.
        third = LinkedHashMap<Int, WeakReference<DownloadRecord>>()
    }

    constructor(errorReporter: ErrorReporter, workContext: CoroutineDispatcher) {
        val lockProvider = LockProvider
        val reporterConfig = d8_2()
        reporterConfig.a = errorReporter
        reporterConfig.b = workContext
        first = workContext
        second = lockProvider
        third = reporterConfig
    }

    constructor(database: WorkDatabase_Impl) {
        first = database
        second = CityDao(database, 19)
        third = FunctionAction(database, 21)
    }

    constructor(handler: BackPressHandler) {
        // Only the first payment method is used. An empty list throws, and so does a null
        // selection value.
        val paymentMethod = ((handler.args.paymentMethods as () -> Any?)() as List<*>).first() as ParcelableItemI
        val state = handler.selection.value!! as PaymentStateValue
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

    constructor(onSucceeded: () -> Unit, viewModel: PaymentViewModel, onFailed: () -> Unit) {
        first = onSucceeded
        second = viewModel
        third = onFailed
    }

    fun pruneCache() {
        synchronized(second!!) {
            (third as LinkedHashMap<Int, WeakReference<DownloadRecord>>).entries.removeAll { it.value.get() == null }
        }
    }

    /**
     * A cleared weak reference counts as missing, so a fresh record is built and replaces the
     * stale entry.
     */
    fun getOrCreateRecord(sessionId: Int, reason: Reason): DownloadRecord = synchronized(second!!) {
        val cache = third as LinkedHashMap<Int, WeakReference<DownloadRecord>>
        cache[sessionId]?.get() ?: DownloadRecord().also { record ->
            record.update((first as DownloadInfoProvider).source.getGroup(sessionId), null, reason)
            cache[sessionId] = WeakReference(record)
        }
    }

    fun notifyDownloadChanged(sessionId: Int, download: Download, reason: Reason) {
        // The lock is reentrant, so getOrCreateRecord can take it again inside this block. Holding
        // it across both steps makes lookup and update atomic.
        synchronized(second!!) {
            getOrCreateRecord(sessionId, reason)
                .update((first as DownloadInfoProvider).getGroupReplacing(sessionId, download), download, reason)
        }
    }

    fun getTagsForWorkSpecId(id: String): ArrayList<String?> {
        val parentSpan = Sentry.getSpan()
        val span = parentSpan?.startChild("db.sql.room", "androidx.work.impl.model.WorkTagDao")
        // One placeholder, bound at index 1 below.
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
            cursor.close()
            span?.finish()
            query.release()
        }
        return list
    }

    fun insertTags(id: String, tags: Set<String>) {
        // Each tag gets its own transaction. If one insert fails, tags inserted before it stay
        // committed.
        for (tag in tags) {
            val workTag = WorkTag(tag, id)
            val parentSpan = Sentry.getSpan()
            val span = parentSpan?.startChild("db.sql.room", "androidx.work.impl.model.WorkTagDao")
            val database = first as WorkDatabase_Impl
            database.assertNotSuspendingTransaction()
            database.beginTransaction()
            try {
                (second as CityDao).insert(workTag)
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
            // Unlike notifyDownloadChanged, this never creates a record. It returns quietly when
            // the session is absent or its record was collected.
            val record = (third as LinkedHashMap<Int, WeakReference<DownloadRecord>>)[sessionId]?.get() ?: return
            record.update((first as DownloadInfoProvider).getGroupReplacing(sessionId, download), download, reason)
        }
    }

    override fun onSuccess(result: ResultBase) {
        val wrapper = result as ResultWrapper
        val paymentIntent = wrapper.value
        Log.d("GooglePay", "Stripe onSuccess - status: ${paymentIntent.status}")

        val viewModel = second as PaymentViewModel
        // Only Succeeded counts as success. Every other status sets an error message and goes to
        // onFailed.
        val statusError = when (paymentIntent.status) {
            Status.Succeeded -> null
            Status.RequiresPaymentMethod -> {
                Logger.i("GooglePay", "Payment method was declined")
                viewModel.errorMessage.k(R.string.payment_declined)
            }
            Status.RequiresAction -> {
                Logger.i("GooglePay", "Payment requires 3D Secure authentication")
                viewModel.errorMessage.k(R.string.payment_requires_auth)
            }
            else -> {
                Logger.i("GooglePay", "Payment status not succeeded: ${paymentIntent.status}")
                viewModel.errorMessage.k(R.string.payment_failed)
            }
        }

        // Exactly one of the two callbacks runs per result.
        if (statusError == null) {
            Log.d("GooglePay", "Payment SUCCEEDED!")
            (first as () -> Unit).invoke()
        } else {
            (third as () -> Unit).invoke()
        }
    }

    override fun onError(error: ApiException2) {
        // Matching is case-sensitive and "expired" wins over "incorrect". A null message falls
        // through to the generic failure text.
        Logger.e("GooglePay", "Stripe onError: ${error.message}", error)
        (second as PaymentViewModel).errorMessage.k(
            if (error.message?.contains("expired", false) == true) R.string.payment_expired
            else if (error.message?.contains("incorrect", false) == true) R.string.payment_incorrect
            else R.string.payment_failed
        )
        (third as () -> Unit).invoke()
    }
}
