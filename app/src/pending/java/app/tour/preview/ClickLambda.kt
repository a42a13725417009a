/*
 * Packs many unrelated zero-argument callbacks into one Function0 class: each instance stores an
 * integer kind and two captured values, and invoke() switches on kind to cast those values and run
 * the matching branch. Most branches resolve a view model through
 * ViewModelFactory.resolveViewModel, taking the view model store from the second value and the
 * creation extras from the first, which is a fragment or sheet. Other branches run side effects
 * and return Unit, look up Stripe payment sheet authenticators, refine Kotlin reflection types,
 * build a shipping-info view binding, or perform an HTTP request. Casts are not checked against
 * kind, so a caller must pair each kind with values of exactly the types its branch expects, or
 * invoke throws ClassCastException.
 */
package app.tour.preview

import A3.DispatchLambda
import Ak.ExtrasSupplier
import Bc.PaymentErrorEvent
import Bc.PaymentRepository
import Bc.StripeIds
import Bf.OwnerAction
import Bf.TimeslotsFragment
import Bf.TimeslotsViewModel
import Cc.CallbackAdapter
import Cd.RouteItem
import Cd.RouteService
import Ef.CheckoutViewModel
import Ff.FeatureFragment
import Ff.FeatureViewModel
import Ff.FragmentSourceLambda
import Gf.CheckoutFormFragment
import Gf.CheckoutFormViewModel
import Gf.CheckoutLambda
import Hf.CalendarDialogFragment
import Hf.TimeslotsBottomSheet
import Hk.ActivityLauncher
import I5.FileUtils
import Ia.CloseAction
import Ic.EventsViewModel
import Ic.SubmitEventBlock
import Id.MultiBranchLambda
import If.SummaryBottomSheetFragment
import If.SummaryLambda
import If.SummaryViewModel
import Jb.Logger
import Jb.Loggers
import Jf.CheckoutPaymentFragment
import Jf.CheckoutPaymentLambda
import Jf.CheckoutPaymentViewModel
import Kh.Checks
import Kk.KoinParams
import Le.LanguageChangeListener
import Le.LanguageCityConfig
import Lf.ExploreCityViewModel
import Lf.FragmentAccessor
import Nf.CalendarFilterSheet
import Nf.ParentFragmentProvider
import Nk.DependencyScope
import Of.LanguageFilterSheet
import Of.LanguageFilterViewModel
import Of.SheetAction
import Pb.AnalyticsExecutor
import Pb.ApiConnection
import Pb.ApiRequest
import Pb.ApiRequestPerformer
import R7.ViewModelFactory
import Te.TipDao
import Xb.ShippingInfoBinding
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.google.android.material.textfield.TextInputLayout
import com.lormero.sdk.core.q_2
import com.stripe.android.paymentsheet.PaymentSheetAuthenticators
import com.stripe.android.view.CountryTextInputLayout
import com.stripe.android.view.ShippingInfoWidget
import com.stripe.android.view.StripeEditText
import com.nordator.app.presentation.common.data.LanguageInfo
import com.nordator.app.presentation.screens.city.ExploreCityFragment
import agreement.AuthViewModel
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.impl.types.LazyWrappedType
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import rk.TextSanitizer
import t0.LazyListState
import app.city.ui2.CityViewModel
import payments.repository.AnalyticsTracker
import wd.EventSink

/** Shared Function0: [kind] selects the behaviour, [arg0] and [arg1] hold the captured values. */
class ClickLambda(@JvmField val kind: Int, @JvmField val arg0: Any?, @JvmField val arg1: Any?) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Fixes kind to 19, so invoke applies the function to the flow's current value and reads the
     * StateFlow it returns; the function must be a Lambda subclass or the cast fails at
     * construction.
     */
    constructor(function: Function1<*, *>, flow: StateFlow<*>) : this(19, function as Lambda<*>, flow)

    /**
     * Each call re-runs its branch from scratch and nothing is cached; kinds outside 0 to 28,
     * including negative values, all fall through to the HTTP request branch at the end.
     */
    override fun invoke(): Any? {
        return when (kind) {
        // This pattern is shared by kinds 0, 2, 3, 6, 7, 9, 10, 15, 17, 22, 23, 25 and 28: the
        // store comes from arg1, here by invoking it and treating the result as a
        // ViewModelStoreOwner, while the default creation extras and the value passed through
        // q_2.x both come from the fragment in arg0.
        0 -> return ViewModelFactory.resolveViewModel(CheckoutState::class, ((arg1 as DispatchLambda).invoke() as ViewModelStoreOwner).viewModelStore, (arg0 as CheckoutHostFragment).defaultViewModelCreationExtras, null, q_2.x(arg0 as CheckoutHostFragment), null)
        // Delegates to ExtrasSupplier.resolve with the supplier and the requested class, returning
        // its result unchanged.
        1 -> return ExtrasSupplier.resolve(arg0 as ExtrasSupplier, arg1 as KClass<*>)
        // Kinds 2 and 3 take the same owner and fragment types but resolve different view model
        // classes.
        2 -> return ViewModelFactory.resolveViewModel(AuthViewModel::class, (arg1 as OwnerAction).owner.viewModelStore, (arg0 as TimeslotsFragment).defaultViewModelCreationExtras, null, q_2.x(arg0 as TimeslotsFragment), null)
        3 -> return ViewModelFactory.resolveViewModel(TimeslotsViewModel::class, (arg1 as OwnerAction).owner.viewModelStore, (arg0 as TimeslotsFragment).defaultViewModelCreationExtras, null, q_2.x(arg0 as TimeslotsFragment), null)
        // Starts empty, so the result is an empty map when the payment sheet is not included or
        // the lookup below fails.
        4 -> { var a: Map<*, *> = emptyMap<Any?, Any?>()
                    if ((arg0 as CallbackAdapter).includePaymentSheet) {
                        // The authenticators are looked up reflectively; a failed lookup is reported as an analytics event.
                        try {
                            // Reads the static INSTANCE field and calls its no-argument get
                            // method; any exception, including a missing field or a result that is
                            // not a Map, lands in the catch.
                            val instance = PaymentSheetAuthenticators::class.java.getDeclaredField("INSTANCE").get(null)
                            a = instance.javaClass.getDeclaredMethod("get").invoke(instance) as Map<*, *>
                        } catch (e: Exception) {
                            // arg1 is used only on this failure path, and only as a Context for
                            // its application context.
                            val applicationContext: Context = (arg1 as Context).applicationContext
                            val io = Dispatchers.IO
                            Checks.verify(io)
                            // Sends a PAYMENT_SHEET_AUTHENTICATORS_NOT_FOUND event on the IO
                            // dispatcher; its parameters come from the sanitized throwable through
                            // StripeIds.paramsOf, or are an empty map when
                            // TextSanitizer.fromThrowable yields null.
                            AnalyticsExecutor(Loggers.DEFAULT, io).execute(AnalyticsTracker(applicationContext, PaymentRepository(applicationContext, 0), emptySet()).createRequest(PaymentErrorEvent.PAYMENT_SHEET_AUTHENTICATORS_NOT_FOUND, (TextSanitizer.fromThrowable(e)?.let { StripeIds.paramsOf(it) } ?: emptyMap()) + emptyMap()))
                        }
                    }
                    a }
        // Passes the captured route item to the captured callback; this branch and kind 8 return
        // Unit rather than any result of the call.
        5 -> { (arg0 as (RouteItem) -> Unit).invoke(arg1 as RouteItem)
                    Unit }
        6 -> return ViewModelFactory.resolveViewModel(FeatureViewModel::class, (arg1 as FragmentSourceLambda).fragment.viewModelStore, (arg0 as FeatureFragment).defaultViewModelCreationExtras, null, q_2.x(arg0 as FeatureFragment), null)
        7 -> return ViewModelFactory.resolveViewModel(CheckoutFormViewModel::class, (arg1 as CheckoutLambda).fragment.viewModelStore, (arg0 as CheckoutFormFragment).defaultViewModelCreationExtras, null, q_2.x(arg0 as CheckoutFormFragment), null)
        // Stops the service described by the captured intent, using the captured context.
        8 -> { (arg0 as Context).stopService(arg1 as Intent)
                    Unit }
        // Kinds 9 and 10 take the store from the DispatchLambda's own arg0, which must be the same
        // fragment type as arg0 here.
        9 -> return ViewModelFactory.resolveViewModel(CheckoutViewModel::class, ((arg1 as DispatchLambda).arg0 as CalendarDialogFragment).viewModelStore, (arg0 as CalendarDialogFragment).defaultViewModelCreationExtras, null, q_2.x(arg0 as CalendarDialogFragment), null)
        10 -> return ViewModelFactory.resolveViewModel(CheckoutViewModel::class, ((arg1 as DispatchLambda).arg0 as TimeslotsBottomSheet).viewModelStore, (arg0 as TimeslotsBottomSheet).defaultViewModelCreationExtras, null, q_2.x(arg0 as TimeslotsBottomSheet), null)
        // Creates the instance from the TipDao only while it is null; once set, later calls do
        // nothing.
        11 -> { if ((arg0 as ActivityLauncher).instance == null)
                        (arg0 as ActivityLauncher).instance = (arg0 as ActivityLauncher).create((arg1 as TipDao))
                    Unit }
        // Launches the submit block in the view model's scope and returns Unit at once, without
        // waiting for the coroutine.
        12 -> { (arg0 as EventsViewModel).viewModelScope.launch(block = SubmitEventBlock((arg0 as EventsViewModel), (arg1 as EventSink), null))
                    Unit }
        // Resets the list state before running the follow-up action; kind 14 does the same with a
        // CloseAction.
        13 -> { LazyListState.reset(arg0 as LazyListState)
                    (arg1 as DispatchLambda).invoke()
                    Unit }
        14 -> { LazyListState.reset(arg0 as LazyListState)
                    (arg1 as CloseAction).invoke()
                    Unit }
        // The store comes from the SummaryLambda's source, which must itself be a
        // SummaryBottomSheetFragment.
        15 -> return ViewModelFactory.resolveViewModel(SummaryViewModel::class, ((arg1 as SummaryLambda).source as SummaryBottomSheetFragment).viewModelStore, (arg0 as SummaryBottomSheetFragment).defaultViewModelCreationExtras, null, q_2.x(arg0 as SummaryBottomSheetFragment), null)
        // Forces the lazy type's computation each call, then refines the resulting type marker
        // with the captured refiner.
        16 -> { val marker = (arg1 as LazyWrappedType).computation.invoke() as KotlinTypeMarker
                    (arg0 as KotlinTypeRefiner).refineType(marker) }
        17 -> return ViewModelFactory.resolveViewModel(CheckoutPaymentViewModel::class, (arg1 as CheckoutPaymentLambda).fragment.viewModelStore, (arg0 as CheckoutPaymentFragment).defaultViewModelCreationExtras, null, q_2.x(arg0 as CheckoutPaymentFragment), null)
        // A null lazy value is treated as an empty list, so the result is then empty; otherwise
        // each type is refined with the refiner in arg1, keeping the list order.
        18 -> return (((arg0 as NewCapturedTypeConstructor).e as Lazy<List<UnwrappedType>?>).value ?: emptyList()).map { it.refine(arg1 as KotlinTypeRefiner) }
        // Reads the mapped flow's value at this moment rather than collecting it: a current value
        // of 3 mapped to a flow that holds 7 returns 7.
        19 -> return ((arg0 as (Any?) -> Any?).invoke((arg1 as StateFlow<*>).value) as StateFlow<*>).value
        // Kind 20 returns the mapping result itself instead of reading a flow from it.
        20 -> { (arg0 as (Any?) -> Any?).invoke((arg1 as StateFlow<*>).value) }
        // Unregisters the captured listener from the config's shared preferences; unregistering a
        // listener that was never registered is ignored by SharedPreferences.
        21 -> { (arg0 as LanguageCityConfig).preferences.unregisterOnSharedPreferenceChangeListener((arg1 as LanguageChangeListener))
                    Unit }
        // Kinds 22 and 23 resolve different view models for the same city fragment; 22 gets its
        // store by invoking the accessor, 23 from the accessor's fragment field.
        22 -> return ViewModelFactory.resolveViewModel(ExploreCityViewModel::class, ((arg1 as FragmentAccessor).invoke() as ViewModelStoreOwner).viewModelStore, (arg0 as ExploreCityFragment).defaultViewModelCreationExtras, null, q_2.x(arg0 as ExploreCityFragment), null)
        23 -> return ViewModelFactory.resolveViewModel(CityViewModel::class, (arg1 as FragmentAccessor).fragment.viewModelStore, (arg0 as ExploreCityFragment).defaultViewModelCreationExtras, null, q_2.x(arg0 as ExploreCityFragment), null)
        // Builds the shipping-info binding by hand: inflate the layout into the widget, then look
        // up each required child.
        24 -> { val layoutInflater = LayoutInflater.from((arg0 as Context))
                    val widget = arg1 as ShippingInfoWidget?
                    if (widget == null) throw NullPointerException("parent")
                    // Inflating with the widget as root attaches the layout's views as its
                    // children, which the lookups below rely on.
                    layoutInflater.inflate(2131558978, widget)
                    // Each lookup throws NullPointerException naming the missing resource; a view
                    // that is present but of the wrong type fails the cast with ClassCastException
                    // instead.
                    val view2131362268 = FileUtils.findChildViewById(widget, 2131362268) as CountryTextInputLayout? ?: throw NullPointerException("Missing required view with ID: ".plus(widget.resources.getResourceName(2131362268)))
                    val view2131362436 = FileUtils.findChildViewById(widget, 2131362436) as StripeEditText? ?: throw NullPointerException("Missing required view with ID: ".plus(widget.resources.getResourceName(2131362436)))
                    val view2131362437 = FileUtils.findChildViewById(widget, 2131362437) as StripeEditText? ?: throw NullPointerException("Missing required view with ID: ".plus(widget.resources.getResourceName(2131362437)))
                    val view2131362440 = FileUtils.findChildViewById(widget, 2131362440) as StripeEditText? ?: throw NullPointerException("Missing required view with ID: ".plus(widget.resources.getResourceName(2131362440)))
                    val view2131362448 = FileUtils.findChildViewById(widget, 2131362448) as StripeEditText? ?: throw NullPointerException("Missing required view with ID: ".plus(widget.resources.getResourceName(2131362448)))
                    val view2131362449 = FileUtils.findChildViewById(widget, 2131362449) as StripeEditText? ?: throw NullPointerException("Missing required view with ID: ".plus(widget.resources.getResourceName(2131362449)))
                    val view2131362451 = FileUtils.findChildViewById(widget, 2131362451) as StripeEditText? ?: throw NullPointerException("Missing required view with ID: ".plus(widget.resources.getResourceName(2131362451)))
                    val view2131362453 = FileUtils.findChildViewById(widget, 2131362453) as StripeEditText? ?: throw NullPointerException("Missing required view with ID: ".plus(widget.resources.getResourceName(2131362453)))
                    val view2131363990 = FileUtils.findChildViewById(widget, 2131363990) as TextInputLayout? ?: throw NullPointerException("Missing required view with ID: ".plus(widget.resources.getResourceName(2131363990)))
                    val view2131363991 = FileUtils.findChildViewById(widget, 2131363991) as TextInputLayout? ?: throw NullPointerException("Missing required view with ID: ".plus(widget.resources.getResourceName(2131363991)))
                    val view2131363993 = FileUtils.findChildViewById(widget, 2131363993) as TextInputLayout? ?: throw NullPointerException("Missing required view with ID: ".plus(widget.resources.getResourceName(2131363993)))
                    val view2131363996 = FileUtils.findChildViewById(widget, 2131363996) as TextInputLayout? ?: throw NullPointerException("Missing required view with ID: ".plus(widget.resources.getResourceName(2131363996)))
                    val view2131363997 = FileUtils.findChildViewById(widget, 2131363997) as TextInputLayout? ?: throw NullPointerException("Missing required view with ID: ".plus(widget.resources.getResourceName(2131363997)))
                    val view2131363999 = FileUtils.findChildViewById(widget, 2131363999) as TextInputLayout? ?: throw NullPointerException("Missing required view with ID: ".plus(widget.resources.getResourceName(2131363999)))
                    val view2131364000 = FileUtils.findChildViewById(widget, 2131364000) as TextInputLayout? ?: throw NullPointerException("Missing required view with ID: ".plus(widget.resources.getResourceName(2131364000)))
                    // The binding receives the widget as root followed by the fifteen children in
                    // the order they were looked up.
                    ShippingInfoBinding(widget, view2131362268, view2131362436, view2131362437, view2131362440, view2131362448, view2131362449, view2131362451, view2131362453, view2131363990, view2131363991, view2131363993, view2131363996, view2131363997, view2131363999, view2131364000) }
        // The sheet's view model store comes from whatever owner the provider returns when
        // invoked.
        25 -> return ViewModelFactory.resolveViewModel(ExploreCityViewModel::class, ((arg1 as ParentFragmentProvider).invoke() as ViewModelStoreOwner).viewModelStore, (arg0 as CalendarFilterSheet).defaultViewModelCreationExtras, null, q_2.x(arg0 as CalendarFilterSheet), null)
        // Pushes the parameters onto the front of the scope's stack, so the latest push is the
        // first one read from the front.
        26 -> { (arg0 as DependencyScope).parameterStack.addFirst((arg1 as KoinParams))
                    Unit }
        // Forwards the language info to the captured lambda and discards its result.
        27 -> { (arg0 as MultiBranchLambda).invoke((arg1 as LanguageInfo))
                    Unit }
        // The store comes from the SheetAction's sheet, while the extras come from the
        // LanguageFilterSheet in arg0.
        28 -> return ViewModelFactory.resolveViewModel(LanguageFilterViewModel::class, (arg1 as SheetAction).sheet.viewModelStore, (arg0 as LanguageFilterSheet).defaultViewModelCreationExtras, null, q_2.x(arg0 as LanguageFilterSheet), null)
        else -> { val service = (arg0 as RouteService)
                    val request = (arg1 as ApiRequest)
                    // This default step configures the fresh connection with the request before it
                    // is wrapped and executed.
                    val configureConnection = ApiRequestPerformer.DEFAULT
                    val url = request.url
                    // Opening the connection sends nothing yet; a malformed URL throws here,
                    // outside the runCatching below, so it is not logged.
                    val connection = URL(url).openConnection() as HttpURLConnection
                    configureConnection.invoke(connection, request)
                    val apiConnection = ApiConnection(connection)
                    val requestUrl = request.url
                    val logger = service.logger as Logger
                    // runCatching captures any Throwable from executing the request; on success
                    // the response is logged at info level and returned.
                    val result = runCatching {
                        val response = apiConnection.execute()
                        logger.info(response.toString())
                        response
                    }
                    // With no exception the response is returned, ending the branch.
                    val exception = result.exceptionOrNull() ?: return result.getOrNull()
                    logger.error("Exception while making Stripe API request", exception)
                    // IOExceptions are passed with the request URL to io.sentry.config.a_2.e and
                    // its result is thrown; any other exception is rethrown unchanged.
                    throw if (exception is IOException) io.sentry.config.a_2.e(requestUrl, exception) else exception
        }
        }
    }

}
