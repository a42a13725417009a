/*
 * Packs about twenty unrelated one-argument callbacks into one Function1. caseIndex picks the
 * branch of invoke that runs, and the slots primary, secondary and tertiary hold that branch's
 * captured values. Each branch casts the slots and the argument to the types it needs, so whoever
 * builds an instance must pair a case number with matching slot contents, or invoke throws
 * ClassCastException. The branches include lazy-list builders that add rows to a LazyScopeProxy,
 * effect setups that register something and return a disposer, payment launches, and single
 * actions on state, lifecycles, map annotations and type refinement.
 */
package app.coroutines

import activityresult.ActivityLauncher
import activityresult.ResultRegistryOwner
import address.HeaderLambda
import address.ResultFlag
import address.SheetResultAction
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.I_2
import androidx.lifecycle.G0_2
import androidx.lifecycle.H0_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.o0_2
import backhandling.BackCallback
import backhandling.CallbackDisposer
import backhandling.SecondaryBackCallback
import backpress.BackDispatcher
import bankaccount.BankAccountCallbacks
import bankaccount.BankAccountCollector
import bankaccount.CollectorDisposer
import branching.BranchLambda
import brand.BrandChoice
import callbacks.CallbackAdapter
import app.checkout3.CheckoutViewModel
import choice.ChoiceOption
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.geojson.LineString
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import com.stripe.android.paymentsheet.addresselement.AddressElementActivity
import com.nordator.app.R
import com.nordator.app.network.data.checkout.response.PaymentData
import com.nordator.app.presentation.common.data.LanguageInfo
import com.nordator.domain.dto.base.TourPlace
import common.FunctionRef
import composable.ComposableContent
import contracts.ResultContract
import fragmentnavigation.DocumentMetaphour
import app.aigeneration.HomeAIGenerationState
import homeitems.HomeContentType
import inventory.InventoryEmpty
import app.presentation.inventory.InventoryTitle
import kotlin.Pair
import kotlin.Unit
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch
import app.image.MultiBranchLambda
import languagefilter.LanguageFilterState
import app.ui.compose.LanguageListItemLambda
import app.language.filter.PaymentContentLambda
import app.language.filter.PaymentListLambda
import app.language.filter.SheetAction
import launchers.BankAccountLauncher
import lazy.LazyItemsScope
import lazy.LazyScopeProxy
import location.LocationInfoCallback
import app.generation.state.OnDemandMapViewModel
import map.SourceNode
import navigation.BackStackEntry
import navigationstate.EntryDisposer
import navigationstate.EntryStore
import pagingitems.DurationBasedResponseTransformLambda
import app.di.ResultCallback
import routes.RouteListLambda
import ru.pellalor.platform.clickstream.clickstreamlite.c_2
import runtime.EffectScope
import runtime.JsonValueWriter
import runtime.ObservedState
import runtime.ToggleState
import selection.SelectionBase
import selectionui.SelectionLambda
import app.bottomsheet.BottomSheetController
import snapshots.SnapshotList
import state.PaymentState
import app.payment.actions.LoadingChanged
import app.payment.actions.TopUpViewModel
import app.event.coroutines.UiUtilsKt
import util.ListHelpers
import wrappers.LauncherWrapper

// Several small one-argument lambdas share this class; caseIndex selects the body.
class MultiActionLambda(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val caseIndex: Int,
) : Function1<Any?, Any?>, Lambda<Any?>(1) {

    /**
     * Read only by case 2 when it builds a type with a non-trivial member scope. The primary
     * constructor leaves it null, so case 2 needs the secondary constructor, or the attributes!!
     * call throws.
     */
    @JvmField
    var attributes: TypeAttributes? = null

    /**
     * Nullability given to the type that case 2 builds; it stays false unless the secondary
     * constructor sets it.
     */
    @JvmField
    var nullable: Boolean = false

    /**
     * The secondary constructor always builds case 2: the type constructor goes to primary, the
     * argument list to secondary and the scope to tertiary; the attributes and flag are kept for
     * the refined type.
     */
    constructor(arraylist: List<*>, memberscope: MemberScope, typeattributes: TypeAttributes, typeconstructor: TypeConstructor, flag: Boolean) : this(
        typeconstructor,
        arraylist,
        memberscope,
        2,
    ) {
        // Assigned after delegation because the primary constructor has no parameters for these
        // two values.
        this.attributes = typeattributes
        this.nullable = flag
    }

    /**
     * Casts p1 and the slots as the chosen case expects and returns that branch's result. Plain
     * actions return Unit, effect setups return a disposer object, case 2 returns a type or null,
     * and case 8 returns a copied state.
     */
    override fun invoke(p1: Any?): Any? {
        return when (this.caseIndex) {
            0 -> {
                val functionaction = p1 as FunctionAction
                val loadstates = this.tertiary as LoadStates

                val actionrunner = this.primary as ActionRunner
                // The runner's result is returned as is; the secondary and tertiary slots both
                // hold LoadStates and are passed in that order.
                ActionRunner.runAction(actionrunner, functionaction, this.secondary as LoadStates, loadstates)
            }
            1 -> {
                val resultflag = p1 as ResultFlag
                val bottomsheetcontroller = this.secondary as BottomSheetController
                val addresselementactivity = this.tertiary as AddressElementActivity

                val coroutinescope = this.primary as CoroutineScope
                // The sheet action runs in a new coroutine on the captured scope, so invoke
                // returns Unit before the result flag is handled.
                coroutinescope.launch(block = SheetResultAction(bottomsheetcontroller, addresselementactivity, resultflag, null))
                Unit
            }
            2 -> {
                val kotlintyperefiner = p1 as KotlinTypeRefiner

                val typeconstructor = this.primary as TypeConstructor
                // KotlinTypeFactory.a is given the constructor, the refiner and the argument list
                // from secondary; a null result makes the whole case return null.
                val refined = KotlinTypeFactory.a(KotlinTypeFactory.a, typeconstructor,
                    kotlintyperefiner, this.secondary as List<*>)
                if (refined == null) {
                    null
                } else {
                    // An expanded type is returned when present. Otherwise a simple type is built
                    // from the saved attributes, the refined constructor, the same argument list,
                    // the nullable flag and the member scope in tertiary, so refinedConstructor
                    // must be set whenever expandedType is null.
                    refined.expandedType ?: KotlinTypeFactory.simpleTypeWithNonTrivialMemberScope(attributes!!,
                        refined.refinedConstructor!!, this.secondary as List<TypeProjection>, nullable, this.tertiary as MemberScope)
                }
            }
            3 -> {
                val paymentdata = p1 as PaymentData
                val checkoutviewmodel = this.primary as CheckoutViewModel
                val fragmentactivity = this.secondary as I_2

                // Launches from the activity held in secondary with the launcher in tertiary;
                // unlike case 4, no loading flag is set first.
                checkoutviewmodel.paymentLauncher.launchFromActivity(fragmentactivity, this.tertiary as ActivityLauncher)
                Unit
            }
            4 -> {
                val paymentdata2 = p1 as PaymentData
                val checkoutviewmodel2 = this.primary as CheckoutViewModel
                // Loading is set to true before the launch from the fragment in secondary starts.
                checkoutviewmodel2.loading.update(true)
                checkoutviewmodel2.paymentLauncher.launchFromFragment(
                    this.secondary as Fragment,
                    this.tertiary as ActivityLauncher,
                )
                Unit
            }
            5 -> {
                val brandchoice = p1 as BrandChoice
                // primary and secondary are parallel lists: the choice's position in primary
                // selects the option at the same position in secondary, so a choice at index 2
                // picks secondary[2]. indexOf gives -1 for an absent choice, and the tertiary
                // callback runs only when itemAt returns a non-null option.
                val choiceoption = ListHelpers.itemAt((this.primary as ArrayList<*>).indexOf(brandchoice), this.secondary as List<*>) as ChoiceOption?
                if (choiceoption != null) {
                    (this.tertiary as Function1<Any?, Any?>).invoke(choiceoption)
                }
                Unit
            }
            6 -> {
                val lazylistscope = p1 as LazyScopeProxy
                // The sheet header item is added before the language rows, so it comes first in
                // the list.
                LazyScopeProxy.addItem(lazylistscope, ComposableContent(PaymentContentLambda(this.secondary as SheetAction, 0), true, -1205763573))
                val filterstate = this.primary as LanguageFilterState
                // Only languages with a non-null name become rows; with five languages of which
                // two have no name, size is 3.
                val namedLanguages = ArrayList<Any?>()
                for (namedItem in filterstate.languages) {
                    if ((namedItem as LanguageInfo).name != null) {
                        namedLanguages.add(namedItem)
                    }
                }
                val size = namedLanguages.size
                // The same filtered list backs the content-type lambda and the row content, so
                // their indices line up.
                val contentTypeLambda = MultiBranchLambda(namedLanguages, 11)
                val multibranchlambda = this.tertiary as MultiBranchLambda
                (lazylistscope as LazyItemsScope).items(size, null, contentTypeLambda, ComposableContent(PaymentListLambda(namedLanguages, filterstate, multibranchlambda, 0), true, -632812321))
                Unit
            }
            7 -> {
                val effectscope = p1 as EffectScope
                val registryowner = (this.secondary as ResultRegistryOwner?)!!
                val collector = this.primary as BankAccountCollector
                val bankLauncher: BankAccountLauncher
                // The instant-debits flag in the collector's config decides which contract
                // callback, launcher name and wrapper are used.
                if (collector.config.instantDebits) {
                    val functionref = FunctionRef(1, collector, BankAccountCollector::class.java, "handleInstantDebitsResult",
                        "handleInstantDebitsResult(Lcom/stripe/android/payments/bankaccount/navigation/CollectBankAccountForInstantDebitsResult;)V",
                        0, 20)
                    // Registers on the owner's activity result registry under a fixed name, with
                    // handleInstantDebitsResult bound to the collector as the result callback.
                    val registered = registryowner.activityResultRegistry
                        .register("CollectBankAccountForInstantDebitsLauncher", ResultContract(14), CallbackAdapter(functionref, 15))
                    // The registered launcher is wrapped with c_2 on this path and with
                    // LauncherWrapper on the other, and both results go into the same
                    // collector.launcher field.
                    bankLauncher = c_2(registered)
                } else {
                    val functionref = FunctionRef(1, collector, BankAccountCollector::class.java, "handleCollectBankAccountResult",
                        "handleCollectBankAccountResult(Lcom/stripe/android/payments/bankaccount/navigation/CollectBankAccountResultInternal;)V",
                        0, 21)
                    val registered = registryowner.activityResultRegistry
                        .register("CollectBankAccountLauncher", ResultContract(14), ResultCallback(functionref, 4))
                    bankLauncher = LauncherWrapper(registered, 11)
                }
                // Stored on the collector before the disposer is returned, so the launcher is in
                // place as soon as the effect has run.
                collector.launcher = bankLauncher
                val callbacks = this.tertiary as BankAccountCallbacks
                // The returned disposer holds the callbacks and the collector and is the value the
                // effect setup hands back.
                CollectorDisposer(0, callbacks, collector)
            }
            8 -> {
                val editstate = p1 as PaymentState
                // Copies the current state with the list from primary, the selection from
                // secondary, three false flags, three null fields and the selection lambda; the
                // trailing integer is passed as is.
                PaymentState.copyWith(
                    editstate,
                    this.primary as List<*>,
                    this.secondary as SelectionBase,
                    false,
                    false,
                    false,
                    null,
                    null,
                    null,
                    this.tertiary as SelectionLambda,
                    16377,
                )
            }
            9 -> {
                val directionsroute = p1 as DirectionsRoute
                val polylineannotationoptions = PolylineAnnotationOptions()
                val geometry = directionsroute.geometry()
                // The route geometry is decoded as an encoded polyline with precision 6 into the
                // LineString the annotation draws.
                val linestring = LineString.fromPolyline(geometry ?: "", 6)!!
                polylineannotationoptions.withGeometry(linestring)
                val context2 = this.tertiary as Context
                polylineannotationoptions.withLineColor(context2.getColor(R.color.colorPrimary))
                // Width is 1 dp converted to pixels for this context, and the color comes from the
                // app's primary color resource.
                polylineannotationoptions.withLineWidth(UiUtilsKt.dpToPx(context2, 1.0f))
                // With no annotation manager nothing is drawn, but the coroutine below is still
                // launched.
                val annotationmanager = this.primary as PolylineAnnotationManager?
                annotationmanager?.create(polylineannotationoptions)
                val viewmodel = this.secondary as OnDemandMapViewModel
                // SourceNode runs in a new coroutine in the scope that o0_2.k returns for the view
                // model.
                o0_2.k(viewmodel).launch(block = SourceNode(viewmodel, null))
                Unit
            }
            10 -> {
                val lazylistscope2 = p1 as LazyScopeProxy
                val list = this.primary as List<*>
                val size = list.size
                // The row count is the list size, and the same list goes to the row content lambda
                // twice, together with the writer and the callback.
                val routelistlambda = RouteListLambda(list, 2)
                val valuewriter = this.secondary as JsonValueWriter
                val callback = this.tertiary as Function1<Any?, Any?>
                (lazylistscope2 as LazyItemsScope).items(size, null, routelistlambda, ComposableContent(LanguageListItemLambda(list, valuewriter, callback, list), true, -1091073711))
                Unit
            }
            11 -> {
                val flag = p1 as Boolean
                val mutablestate = this.tertiary as ToggleState<Boolean>
                // The state is flipped before it is read, so the callback gets the new value: a
                // true state becomes false and (place, false) is passed.
                mutablestate.value = !mutablestate.value
                val value = mutablestate.value
                (this.primary as Function2<Any?, Any?, Any?>).invoke(this.secondary as TourPlace, value)
                Unit
            }
            12 -> {
                val lazylistscope3 = p1 as LazyScopeProxy
                val pagingitems = this.primary as DurationBasedResponseTransformLambda?
                if (pagingitems != null) {
                    // Nothing is added when the paging items are null; otherwise the row count is
                    // the current snapshot size.
                    val size = pagingitems.snapshot().size
                    val keyLambda = MultiBranchLambda(pagingitems, 24)
                    val contentTypeLambda = ProgressLabelLambda(InventoryTitle.instance, pagingitems)
                    val functionref = this.tertiary as FunctionRef
                    val map = this.secondary as Map<*, *>
                    (lazylistscope3 as LazyItemsScope).items(size, keyLambda, contentTypeLambda, ComposableContent(PaymentListLambda(pagingitems, map, functionref, 1), true, 522999243))
                    // An empty snapshot adds the empty placeholder only once the load status is
                    // done. For example, size 0 with status done gives zero rows followed by
                    // InventoryEmpty, while size 0 with any other status adds nothing.
                    if (size == 0 && ((pagingitems.loadState as ObservedState).value as FunctionAction).status == LoadStatus.done) {
                        LazyScopeProxy.addItem(lazylistscope3, InventoryEmpty.instance)
                    }
                }
                Unit
            }
            13 -> {
                val throwable = p1 as Throwable?
                val context = EmptyCoroutineContext
                val dispatcher = this.primary as MainCoroutineDispatcher
                // The dispatcher's answer decides whether the observer can be removed on the
                // calling thread.
                val dispatchNeeded = dispatcher.isDispatchNeeded(context)
                val observer = this.tertiary as H0_2
                val lifecycle = this.secondary as Lifecycle
                // When a dispatch is needed, G0_2 built from the lifecycle and observer is handed
                // to the main dispatcher instead of touching the lifecycle here.
                if (dispatchNeeded) {
                    dispatcher.dispatch(context, G0_2(lifecycle, observer, 0))
                } else {
                    // Otherwise the observer is removed at once on the calling thread.
                    lifecycle.removeObserver(observer)
                }
                Unit
            }
            14 -> {
                val effectscope = p1 as EffectScope
                val backdispatcher = this.primary as BackDispatcher
                val lifecycleowner = this.secondary as LifecycleOwner
                val backcallback = this.tertiary as BackCallback
                // The callback is added together with the lifecycle owner from secondary, and the
                // returned CallbackDisposer is the value the effect setup hands back.
                backdispatcher.addCallback(lifecycleowner, backcallback)
                CallbackDisposer(backcallback, 1)
            }
            15 -> {
                val effectscope = p1 as EffectScope
                val backdispatcher = this.primary as BackDispatcher
                val lifecycleowner2 = this.secondary as LifecycleOwner
                val backcallback2 = this.tertiary as SecondaryBackCallback
                // Same steps as case 14 for a SecondaryBackCallback; the disposer is built with 2
                // instead of 1.
                backdispatcher.addCallback(lifecycleowner2, backcallback2)
                CallbackDisposer(backcallback2, 2)
            }
            16 -> {
                val lazylistscope4 = p1 as LazyScopeProxy
                val locationcallback = this.tertiary as LocationInfoCallback
                val homeaigenerationstate = this.secondary as HomeAIGenerationState
                // The header row is added first, whether or not paging items exist.
                LazyScopeProxy.addItem(
                    lazylistscope4,
                    ComposableContent(
                        HeaderLambda(
                            5,
                            homeaigenerationstate,
                            locationcallback,
                        ),
                        true,
                        -1212522382,
                    ),
                )
                // Paged rows follow only when paging items are present; the count is the snapshot
                // size, and the key, content type and row content are each built from the same
                // paging items.
                val pagingitems = this.primary as DurationBasedResponseTransformLambda?
                if (pagingitems != null) {
                    val size3 = pagingitems.snapshot().size
                    val keyLambda3 = ProgressLabelLambda(3, null, pagingitems)
                    val contentTypeLambda3 = ProgressLabelLambda(HomeContentType.instance, pagingitems)
                    val branchLambda3 = BranchLambda(2, pagingitems, locationcallback)
                    val cmp3 = ComposableContent(branchLambda3, true, 2041117582)
                    (lazylistscope4 as LazyItemsScope).items(size3, keyLambda3, contentTypeLambda3, cmp3)
                }
                Unit
            }
            17 -> {
                val effectscope = p1 as EffectScope
                val entries = this.primary as SnapshotList
                val entry = this.secondary as BackStackEntry
                // The entry is added to the snapshot list when the effect runs, and the returned
                // EntryDisposer keeps the store, the entry and the list.
                entries.add(entry)
                val entrystore = this.tertiary as EntryStore
                EntryDisposer(entrystore, entry, entries)
            }
            18 -> {
                val paymentdata4 = p1 as PaymentData
                (this.primary as TopUpViewModel).paymentLauncher.launchFromActivity(this.secondary as I_2, this.tertiary as ActivityLauncher)
                Unit
            }
            19 -> {
                val paymentdata5 = p1 as PaymentData
                // Loading is reported to the view model as an event before the payment is launched
                // from the fragment in secondary.
                val loadingchanged = LoadingChanged(true)
                val topupviewmodel = this.primary as TopUpViewModel
                topupviewmodel.onEvent(loadingchanged)
                topupviewmodel.paymentLauncher.launchFromFragment(this.secondary as Fragment, this.tertiary as ActivityLauncher)
                Unit
            }
            else -> {
                // Every caseIndex not listed above lands here; p1 may be null.
                val lifecycleowner = p1 as LifecycleOwner?
                val documentmetaphour = this.primary as DocumentMetaphour
                // pendingOps holds pairs whose first element is compared with the fragment's tag.
                val pendingOps = documentmetaphour.pendingOps
                val fragment6 = this.secondary as Fragment
                // True when some pair in the list is keyed by this fragment's tag
                val tagPending = pendingOps.any { (it as Pair<*, *>).first == fragment6.tag }
                // The observer is set up only when an owner arrives and no pending op carries this
                // fragment's tag.
                if (lifecycleowner != null && !tagPending) {
                    // viewLifecycleOwner throws when the fragment has no view, so this step needs
                    // the fragment's view to exist.
                    val lifecycle5 = fragment6.viewLifecycleOwner.lifecycle
                    // In states before CREATED no observer is added.
                    if (lifecycle5.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        // The observer comes from the factory, given the back stack entry in
                        // tertiary.
                        val lifecycleobserver2 = documentmetaphour.observerFactory.invoke(this.tertiary as BackStackEntry)
                        lifecycle5.addObserver(lifecycleobserver2 as LifecycleObserver)
                    }
                }
                Unit
            }
        }
    }
}
