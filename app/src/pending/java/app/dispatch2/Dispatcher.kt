/*
 * Serves two unrelated roles chosen by constructor, keeping every collaborator in the same
 * thirteen loosely typed fields, so each method casts a field back to what its constructor stored.
 * The BackPressHandler constructor wires payment-sheet callbacks and flows: mode 1 for the layout
 * screen, used by handleLayoutAction and PaymentMethodLambda variant 0, and other modes for
 * saved-method management, used by handleManageAction and closeOnce. The Context constructor
 * builds an image-request dispatcher: submit, completeHunter, batch and dispatchHunter share the
 * hunter map, the pause and failure tables and the batch list, and post messages to a handler on
 * its own thread.
 */
package app.dispatch2

import actions.NoArgFunctionReference
import android.content.ContentResolver
import android.content.Context
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import caching.ImageCache
import callbacks.BiFunctionReference
import com.squareup.picasso.Picasso
import combiners.StateCombiner
import elements.FormElement
import app.flow.combine.DerivedStateFlow
import flowutils.StateFlowCombiners
import forms.FormFieldValues
import java.io.Serializable
import java.util.WeakHashMap
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import lambdas.ScreenSupplier
import manage.ManageViewAction
import model.PaymentMethodType
import receivers.DispatcherReceiver
import references.FunctionReferenceAdapter
import selection.CustomerRequest
import app.auth.BackPressHandler

class Dispatcher {

    /**
     * Image role: the Context; mode 1: formElementsForCode; other modes: the payment view model.
     */
    @JvmField
    val context: Any

    /**
     * Image role: the executor running hunters; mode 1: the most recent saved method flow; other
     * modes: the selection flow.
     */
    @JvmField
    val executor: Any

    /**
     * Image role: hunters by request key; mode 1: onFormFieldValuesChanged; other modes:
     * providePaymentMethodName.
     */
    @JvmField
    val hunterMap: Serializable

    /**
     * Image role: failed actions by d(); mode 1: the manage-all screen supplier; other modes: the
     * select callback.
     */
    @JvmField
    val failedActions: Any

    /**
     * Image role: paused actions by d(); mode 1: the manage-one screen supplier; other modes: the
     * remove callback.
     */
    @JvmField
    val pausedActions: Any

    /**
     * Image role: the f values whose actions are parked; mode 1: the form-screen callback; other
     * modes: the edit callback.
     */
    @JvmField
    val pausedTags: Serializable

    /**
     * Image role: the dispatcher-thread handler; mode 1: providePaymentMethodName; other modes:
     * handleBackPressed.
     */
    @JvmField
    val dispatchHandler: Any

    /**
     * Image role: the downloader; mode 1: transitionTo, used for every navigation; other modes:
     * the editing flow.
     */
    @JvmField
    val downloader: Any

    /**
     * Image role: the handler argument; mode 1: the edit-saved callback; other modes: the scope
     * running both collectors.
     */
    @JvmField
    val mainHandler: Any

    /**
     * Image role: the cache given to hunters; mode 1: the select-saved callback; other modes: the
     * once-only close flag.
     */
    @JvmField
    val cache: Any

    /**
     * Image role: the stats given to hunters; mode 1: the combined layout UI state; other modes:
     * the mapped methods flow.
     */
    @JvmField
    val stats: Any

    /**
     * Image role: hunters awaiting message 7; mode 1: the supported payment methods; other modes:
     * the flow combined from mapped methods, selection and editing.
     */
    @JvmField
    val batchedHunters: Any

    /**
     * Image role: whether ACCESS_NETWORK_STATE is granted; both other modes: the config's
     * manageOneEnabled.
     */
    @JvmField
    val scansNetworkChanges: Boolean

    // Mode 1 builds the layout interactor, any other mode the saved-methods interactor.
    constructor(backPressHandler: BackPressHandler, mode: Int) {
        when (mode) {
            1 -> {
                // Throws IllegalArgumentException when the view model state is null, before any
                // field is set.
                val viewModel = requireNotNull(backPressHandler.paymentViewModel.value)
                // These are bound references, so later calls run on this backPressHandler.
                val formElementsForCode = FunctionReferenceAdapter(
                    1, backPressHandler, BackPressHandler::class.java, "formElementsForCode",
                    "formElementsForCode(Ljava/lang/String;)Ljava/util/List;", 0, 6
                )
                val transitionTo = FunctionReferenceAdapter(
                    1, backPressHandler, BackPressHandler::class.java, "transitionTo",
                    "transitionTo(Lcom/stripe/android/paymentsheet/navigation/PaymentSheetScreen;)V", 0, 7
                )
                val onFormFieldValuesChanged = BiFunctionReference(
                    2, backPressHandler, BackPressHandler::class.java, "onFormFieldValuesChanged",
                    "onFormFieldValuesChanged(Lcom/stripe/android/paymentsheet/forms/FormFieldValues;Ljava/lang/String;)V",
                    0, 3
                )
                val manageAllScreen = ScreenSupplier(backPressHandler, 1)
                val manageOneScreen = ScreenSupplier(backPressHandler, 2)
                val formScreen = ViewModelCallback(backPressHandler, 4)
                val providePaymentMethodName = FunctionReferenceAdapter(
                    1, backPressHandler, BackPressHandler::class.java, "providePaymentMethodName",
                    "providePaymentMethodName\$paymentsheet_release(Ljava/lang/String;)Ljava/lang/String;", 0, 8
                )
                val manageOneEnabled = backPressHandler.config.manageOneEnabled
                val editSaved = ViewModelCallback(backPressHandler, 5)
                val selectSaved = ViewModelCallback(backPressHandler, 6)
                val processing: StateFlow<*> = backPressHandler.processing
                val selection: StateFlow<*> = backPressHandler.selection
                val paymentMethods: DerivedStateFlow = backPressHandler.paymentMethods
                val mostRecentlySelected: StateFlow<*> = backPressHandler.mostRecentlySelectedSavedPaymentMethod
                context = formElementsForCode
                downloader = transitionTo
                hunterMap = onFormFieldValuesChanged
                failedActions = manageAllScreen
                pausedActions = manageOneScreen
                pausedTags = formScreen
                executor = mostRecentlySelected
                dispatchHandler = providePaymentMethodName
                scansNetworkChanges = manageOneEnabled
                mainHandler = editSaved
                cache = selectSaved
                batchedHunters = viewModel.supportedPaymentMethods()
                // batchedHunters, dispatchHandler and scansNetworkChanges, which
                // PaymentMethodLambda reads through this, are already set even if combine4 calls
                // it at once.
                stats = StateFlowCombiners.combine4(
                    PaymentMethodLambda(0, this, viewModel),
                    processing,
                    selection,
                    paymentMethods,
                    mostRecentlySelected
                )
            }
            else -> {
                val viewModel = requireNotNull(backPressHandler.paymentViewModel.value)
                val manageOneEnabled = backPressHandler.config.manageOneEnabled
                val providePaymentMethodName = FunctionReferenceAdapter(
                    1, backPressHandler, BackPressHandler::class.java, "providePaymentMethodName",
                    "providePaymentMethodName\$paymentsheet_release(Ljava/lang/String;)Ljava/lang/String;", 0, 5
                )
                val select = ViewModelCallback(backPressHandler, 1)
                val remove = ViewModelCallback(backPressHandler, 2)
                val edit = ViewModelCallback(backPressHandler, 3)
                val handleBackPressed = NoArgFunctionReference(
                    0, backPressHandler, BackPressHandler::class.java, "handleBackPressed", "handleBackPressed()V", 0, 14
                )
                val dispatcher: CoroutineContext = Dispatchers.Default
                val paymentMethods: DerivedStateFlow = backPressHandler.paymentMethods
                val selection: StateFlow<*> = backPressHandler.selection
                val editing: MutableStateFlow<*> = backPressHandler.editing
                context = viewModel
                executor = selection
                downloader = editing
                scansNetworkChanges = manageOneEnabled
                hunterMap = providePaymentMethodName
                failedActions = select
                pausedActions = remove
                pausedTags = edit
                dispatchHandler = handleBackPressed
                // SupervisorJob keeps one failing coroutine from cancelling the other or the
                // scope.
                val scope = CoroutineScope(dispatcher + SupervisorJob())
                mainHandler = scope
                cache = AtomicBoolean(false)
                val mapped = StateFlowCombiners.mapState(PaymentMethodsMapper(this, 0), paymentMethods)
                stats = mapped
                batchedHunters = StateFlowCombiners.combine3(StateCombiner(this, 2), mapped, selection, editing)
                // Launched only after every field is assigned, since both coroutines get this and
                // may start at once.
                scope.launch(block = LaunchedCollector(this, null))
                scope.launch(block = LaunchedObserver(this, null))
            }
        }
    }

    fun batch(hunter: com.squareup.picasso.f_2) {
        // A hunter whose future was cancelled is dropped, not batched.
        val future: Future<*>? = hunter.m
        if (future != null && future.isCancelled) {
            return
        }
        val result: Bitmap? = hunter.l
        result?.prepareToDraw()
        (batchedHunters as ArrayList<Any?>).add(hunter)
        // Batched hunters are flushed together by message 7 after 200 ms.
        val handler: Handler = dispatchHandler as com.squareup.picasso.l
        // Only the first hunter of a burst schedules the flush, so the burst waits at most 200 ms
        // after its first arrival.
        if (!handler.hasMessages(7)) {
            handler.sendEmptyMessageDelayed(7, 200L)
        }
    }

    fun dispatchHunter(hunter: com.squareup.picasso.f_2) {
        val handler: Handler = dispatchHandler as com.squareup.picasso.l
        // Message 4 hands the hunter to the dispatcher thread, and this call returns without
        // waiting.
        handler.sendMessage(handler.obtainMessage(4, hunter))
    }

    fun handleManageAction(action: ManageViewAction) {
        // Only a select also closes the screen; other action types are ignored.
        if (action is ManageSelect) {
            (failedActions as ViewModelCallback).invoke(action.paymentMethod)
            closeOnce()
        } else if (action is ManageRemove) {
            (pausedActions as ViewModelCallback).invoke(action.paymentMethod)
        } else if (action is ManageEdit) {
            (pausedTags as ViewModelCallback).invoke(action.paymentMethod)
        }
    }

    fun handleLayoutAction(action: LayoutViewAction) {
        val transitionTo = downloader as FunctionReferenceAdapter
        if (action is LayoutSelectNew) {
            val formElementsForCode = context as FunctionReferenceAdapter
            val code = action.code
            val elements = formElementsForCode.invoke(code) as Iterable<*>
            // Without any element needing input, and outside these two codes, the values are applied directly.
            if (!elements.any { (it as FormElement).requiresUserInput() } &&
                code != PaymentMethodType.USBankAccount.code &&
                code != PaymentMethodType.Link.code
            ) {
                val request = CustomerRequest.NoRequest
                val values = FormFieldValues(emptyMap(), request)
                (hunterMap as BiFunctionReference).invoke(values, code)
                return
            }
            // Otherwise the form screen for the code is shown; an empty element list with an
            // ordinary code never reaches this line.
            transitionTo.invoke((pausedTags as ViewModelCallback).invoke(code))
        } else if (action is LayoutSelectSaved) {
            (cache as ViewModelCallback).invoke(action.paymentMethod)
        } else if (action == LayoutShowManageAll) {
            transitionTo.invoke((failedActions as ScreenSupplier).invoke())
        } else if (action == LayoutShowManageOne) {
            transitionTo.invoke((pausedActions as ScreenSupplier).invoke())
        } else if (action is LayoutEditSaved) {
            (mainHandler as ViewModelCallback).invoke(action.paymentMethod)
        }
    }

    fun completeHunter(hunter: com.squareup.picasso.f_2, shouldBatch: Boolean) {
        (hunterMap as LinkedHashMap<Any?, Any?>).remove(hunter.f)
        batch(hunter)
    }

    fun submit(action: com.squareup.picasso.b_2, clearFailed: Boolean) {
        // A paused action is parked under its d() key, and nothing runs.
        val paused = (pausedTags as LinkedHashSet<Any?>).contains(action.f)
        val picasso: Picasso = action.a
        if (paused) {
            (pausedActions as WeakHashMap<Any?, Any?>)[action.d()] = action
            return
        }
        val hunters = hunterMap as LinkedHashMap<Any?, Any?>
        val key = action.e
        val existing = hunters[key] as com.squareup.picasso.f_2?
        if (existing != null) {
            // A duplicate key joins the running hunter: the first extra action fills j, and later
            // ones go to list k.
            if (existing.j == null) {
                existing.j = action
            } else {
                if (existing.k == null) {
                    existing.k = ArrayList(3)
                }
                existing.k.add(action)
                val priority: com.squareup.picasso.B_2 = action.b.f
                // Priority only rises: ordinal 1 becomes 2 for a newer action of ordinal 2, while
                // an equal or lower one changes nothing.
                if (priority.ordinal > existing.r.ordinal) {
                    existing.r = priority
                }
            }
            return
        }
        val executor = this.executor as com.squareup.picasso.E_2
        // After shutdown the request is dropped, and nothing is recorded.
        if (executor.isShutdown) {
            return
        }
        val hunter = com.squareup.picasso.f_2.g(
            picasso,
            this,
            cache as ImageCache,
            stats as com.squareup.picasso.I_2,
            action
        )
        // The future is kept on the hunter so that batch can see a cancellation.
        hunter.m = executor.submit(hunter)
        hunters[key] = hunter
        if (clearFailed) {
            (failedActions as WeakHashMap<Any?, Any?>).remove(action.d())
        }
    }

    fun closeOnce() {
        // getAndSet lets handleBackPressed run at most once, whichever caller or thread gets here
        // first.
        if (!(cache as AtomicBoolean).getAndSet(true)) {
            (dispatchHandler as NoArgFunctionReference).invoke()
        }
    }

    constructor(
        context: Context,
        executor: com.squareup.picasso.E_2,
        mainHandler: androidx.loader.content.i_2,
        downloader: com.squareup.picasso.y_2,
        cache: ImageCache,
        stats: com.squareup.picasso.I_2,
    ) {
        val thread = com.squareup.picasso.m("Picasso-Dispatcher", 10)
        // The thread is started before its looper is read.
        thread.start()
        val looper: Looper = thread.looper
        val keyBuilder: StringBuilder = com.squareup.picasso.M_2.a
        val leakHandler: Handler = androidx.loader.content.i_2(looper, 2)
        leakHandler.sendMessageDelayed(leakHandler.obtainMessage(), 1000L)
        this.context = context
        this.executor = executor
        hunterMap = LinkedHashMap<Any?, Any?>()
        failedActions = WeakHashMap<Any?, Any?>()
        pausedActions = WeakHashMap<Any?, Any?>()
        pausedTags = LinkedHashSet<Any?>()
        // batch and dispatchHunter post through this handler, so their messages run on the
        // dispatcher thread.
        dispatchHandler = com.squareup.picasso.l(0, thread.looper, this)
        this.downloader = downloader
        this.mainHandler = mainHandler
        this.cache = cache
        this.stats = stats
        batchedHunters = ArrayList<Any?>(4)
        val contentResolver: ContentResolver = context.contentResolver
        // A NullPointerException or SecurityException from this read is caught, so construction
        // finishes.
        try {
            Settings.Global.getInt(contentResolver, "airplane_mode_on", 0)
        } catch (e: NullPointerException) {
        } catch (e: SecurityException) {
        }
        // 0 is PackageManager.PERMISSION_GRANTED.
        scansNetworkChanges =
            context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0
        val receiver = DispatcherReceiver(this, false, 10)
        val filter = IntentFilter()
        filter.addAction("android.intent.action.AIRPLANE_MODE")
        val owner = receiver.owner as Dispatcher
        // Airplane-mode changes are always received; connectivity changes are received only with
        // the network-state permission.
        if (owner.scansNetworkChanges) {
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        }
        (owner.context as Context).registerReceiver(receiver, filter)
    }
}
