/*
 * Runs one of many bodies from a single callable object, chosen by an integer selector fixed at
 * construction. The bodies update paging viewport hints, apply a form flag to a list of fields,
 * log place toggles, compare descriptors, or emit Compose content for payment, navigation and
 * tour-generation screens. The two constructor values carry the captured context, and the two call
 * arguments carry the per-call input, usually a Composer and an integer flag mask. Each body casts
 * these four values to the types it expects, so a selector paired with mismatched values fails
 * with ClassCastException at the first cast. Most bodies return Unit, the form body can return
 * null, and the fallback body returns a Boolean.
 */
package app.coroutines

import Y.Y2_2
import actions.CapturedAction
import analytics.AnalyticsTracker
import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import androidx.paging.LoadType
import androidx.paging.ViewportHint
import com.mapbox.geojson.Point
import com.stripe.android.customersheet.CustomerSheetActivity
import app.billing.CustomerSheetViewModel
import com.stripe.android.paymentsheet.addresselement.AddressElementActivity
import com.stripe.android.paymentsheet.paymentdatacollection.cvcrecollection.CvcRecollectionActivity
import com.stripe.android.paymentsheet.paymentdatacollection.cvcrecollection.CvcRecollectionViewModel
import com.stripe.android.paymentsheet.ui.PrimaryButton
import com.nordator.app.presentation.screens.generation.steps.progress.BelriLioProgressFragment
import com.nordator.domain.dto.base.TourPlace
import components.GenerationStep
import generation.GenerationViewModel
import generation.PlaceToggled
import generation.TourGeneratorState
import handlers.RegionChangeHandler
import handlers.StepClickHandler
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import progress.ProgressScreen
import region.TourRegionState
import regionmap.RegionScreen
import steps.StepCallback
import app.tour.TourThemeState
import themeactions.ThemeSelectionHandler
import themeui.ThemeListContent

/**
 * Several two-argument lambdas merged into one class; [kind] selects the body,
 * [p1] and [p2] are the captured values.
 */
class UiLambda(
    val kind: Int,
    val p1: Any?,
    val p2: Any?,
) : (Any?, Any?) -> Any? {
    /**
     * The selector never changes after construction, so an instance always runs the same body.
     * Kinds 0 through 22 have their own branches, and every other value, negative ones included,
     * falls through to the descriptor comparison at the end.
     */
    override fun invoke(p1v: Any?, p2v: Any?): Any? = when (kind) {
        0 -> {
            // Both call arguments are hint holders: the first receives prepend hints and the
            // second receives every other load type.
            val prependHint = p1v as HintState
            val appendHint = p2v as HintState
            val loadType = p1 as LoadType?
            val hint = p2 as ViewportHint?
            if (loadType == LoadType.PREPEND) {
                prependHint.value = hint
                // A null hint still overwrites the stored value, but nothing is emitted for it.
                if (hint != null) {
                    prependHint.flow.tryEmit(hint)
                }
            } else {
                appendHint.value = hint
                if (hint != null) {
                    appendHint.flow.tryEmit(hint)
                }
            }
            Unit
        }
        1 -> {
            // The first argument is the base list of fields and the second is the new nullable
            // flag. p1 holds the form whose state is compared, and p2 holds an optional map of
            // values.
            val list = p1v as List<*>
            var booleanValue = p2v as Boolean?
            val form = p1 as Cd.i_2
            // Only a changed flag is applied; an unchanged one leaves the fields untouched.
            if (booleanValue != form.m) {
                form.m = booleanValue
            } else {
                // Nulling the flag marks the call as a no-op for the steps below, which then
                // return null instead of Unit.
                booleanValue = null
            }
            // When form.e is false, form.g is appended as one more target, and listOfNotNull drops
            // it if it is null. Example: a list of two fields with e false and g set gives three
            // targets.
            val listPlus = list + listOfNotNull(if (!form.e) form.g else null)
            if (booleanValue != null) {
                // True takes the captured map, or an empty map if none was captured; false
                // rebuilds a map over form.k's keys.
                val values: Any = if (booleanValue) {
                    p2 ?: emptyMap<Any?, Any?>()
                } else {
                    // A key keeps its own value from form.k only when it equals Cd.o0_2.v. Every
                    // other key takes its value from form.b, and a missing or null entry becomes
                    // the empty string. Example: keys v and x, with form.b holding nothing for x,
                    // give v mapped to form.k's value and x mapped to the empty string.
                    form.k.mapValues { entry ->
                        if (entry.key == Cd.o0_2.v) {
                            entry.value as String?
                        } else {
                            (form.b.get(entry.key) as String?) ?: ""
                        }
                    }
                }
                // Every target, including the appended one, receives the same map through d. An
                // element that is not a Cd.x1_2 throws ClassCastException partway through, after
                // the earlier targets have already been given the map.
                for (field in listPlus) {
                    (field as Cd.x1_2).d(values as Map<*, *>)
                }
                // Unit tells the caller the flag changed and the map was pushed; null on the other
                // branch tells it nothing was applied.
                Unit
            } else {
                null
            }
        }
        2 -> {
            val composer = p1v as Composer
            // The body is skipped only when the flag mask ANDed with 0xb equals 2 and C() returns
            // true; in that case S() is called instead. Example: a mask of 2 gives 2, so C() is
            // consulted, while a mask of 3 gives 3 and the body always runs. The Composer branches
            // through kind 19 use this same test.
            if (((p2v as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).C()) {
                composer.S()
            } else {
                // p1 supplies the visibility flag, and p2 supplies the state whose integer value
                // is formatted into the text.
                val visible = (p1 as Cd.I0_2).b
                val count: State<*> = p2 as MutableState<*>
                val text: String
                // When visible, the formatted count becomes the single argument of a second string
                // resource; otherwise the formatted count itself is the text. Each branch calls a0
                // with its own constant before building the text and q(false) after it.
                if (visible) {
                    val args = arrayOfNulls<Any>(1)
                    val impl = composer as ComposerImpl
                    impl.a0(1528385733)
                    args[0] = S0.h_2.c(impl, (count.value as Number).toInt())
                    text = S0.h_2.b(2132019246, args, impl)
                    impl.q(false)
                } else {
                    val impl = composer as ComposerImpl
                    impl.a0(1528385923)
                    text = S0.h_2.c(impl, (count.value as Number).toInt())
                    impl.q(false)
                }
                Cd.j0_2.a(text, null, false, composer, 0, 6)
            }
            Unit
        }
        3 -> {
            val composer = p1v as Composer
            if (((p2v as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).C()) {
                composer.S()
            } else {
                // The activity captured in p2 is wrapped in an ActivityCallback with selector 27
                // and passed in the callback position, with every other optional argument null.
                val activity = p2 as AddressElementActivity
                val callback = ActivityCallback(activity, 27)
                y3.F_2.a(p1 as w3.J_2, null, null, null, null, null, null, null, callback, composer, 8)
            }
            Unit
        }
        4 -> {
            val composer = p1v as Composer
            if (((p2v as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).C()) {
                composer.S()
            } else {
                // The captured state and element are bundled into a CapturedAction with selector
                // 13 so they reach the rendered content together.
                val state = p2 as ScreenState
                val element = p1 as t0.l
                Zc.f_2.a(true, CapturedAction(13, element, state), composer, 6)
            }
            Unit
        }
        5 -> {
            val composer = p1v as Composer
            if (((p2v as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).C()) {
                composer.S()
            } else {
                // The view state is read from the captured MutableState at call time, so each run
                // uses whatever value the state holds at that moment.
                val viewState = (p2 as MutableState<*>).value as Sb.h0_2
                val activity = p1 as CustomerSheetActivity
                val viewModel = activity.M1()
                // Cd.E_2 carries the view model together with the class, the name and the JVM
                // signature of handleViewAction. A second instance below does the same for
                // providePaymentMethodName.
                val handleViewAction = Cd.E_2(
                    1, viewModel, CustomerSheetViewModel::class.java, "handleViewAction",
                    "handleViewAction(Lcom/stripe/android/customersheet/CustomerSheetViewAction;)V", 0, 22
                )
                // M1() is called a second time rather than reusing viewModel, so each reference
                // holds whatever M1() returns at its own call.
                val viewModel2 = activity.M1()
                Vb.d_2.b(
                    viewState, false, null, handleViewAction,
                    Cd.E_2(
                        1, viewModel2, CustomerSheetViewModel::class.java, "providePaymentMethodName",
                        "providePaymentMethodName(Ljava/lang/String;)Ljava/lang/String;", 0, 23
                    ), composer, 8
                )
            }
            Unit
        }
        6 -> {
            val composer = p1v as Composer
            if (((p2v as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).C()) {
                composer.S()
            } else {
                val state: State<*> = p1 as MutableState<*>
                // cvc and text come from the same state value. W1.value is cast to the view model
                // whose handleViewAction is named in the reference below.
                val cvc = (state.value as Uc.v_2).a
                val text = (state.value as Uc.v_2).b
                val viewModel = (p2 as CvcRecollectionActivity).W1.value as CvcRecollectionViewModel
                Uc.n_2.b(
                    cvc, text,
                    Cd.E_2(
                        1, viewModel, CvcRecollectionViewModel::class.java, "handleViewAction",
                        "handleViewAction(Lcom/stripe/android/paymentsheet/paymentdatacollection/cvcrecollection/CvcRecollectionViewAction;)V",
                        0, 26
                    ), composer, 0
                )
            }
            Unit
        }
        7 -> {
            val composer = p1v as Composer
            if (((p2v as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).C()) {
                composer.S()
            } else {
                val state = p1 as Sb.d0_2
                val enabled = state.n
                val impl = composer as ComposerImpl
                impl.a0(-1770912047)
                val callback = p2 as Function1<*, *>
                // A new Ii.d_2 wrapper around the callback is built and passed to k0 only when
                // i(callback) returns true or M() returned Composer.Empty; otherwise the object
                // M() returned is used as is. The second block repeats this with selector 2, so
                // the two actions differ only in that selector.
                val firstChanged = impl.i(callback)
                var firstRemembered = impl.M()
                if (firstChanged || firstRemembered === Composer.Empty) {
                    firstRemembered = Ii.d_2(1, callback)
                    impl.k0(firstRemembered)
                }
                val firstAction = firstRemembered as Function1<*, *>
                impl.q(false)
                val style = Vb.b_2.f
                impl.a0(-1770911693)
                val secondChanged = impl.i(callback)
                var secondRemembered = impl.M()
                if (secondChanged || secondRemembered === Composer.Empty) {
                    secondRemembered = Ii.d_2(2, callback)
                    impl.k0(secondRemembered)
                }
                val secondAction = secondRemembered as Function1<*, *>
                impl.q(false)
                // enabled comes from state.n, and several other state fields are forwarded by
                // position. The two wrapped actions fill the action slots.
                Zc.l0_2.c(
                    enabled, state.h, state.g, state.j, null, null, firstAction, style, state.k, state.l,
                    secondAction, null, null, impl, 1220767808, 0, 6144
                )
            }
            Unit
        }
        8 -> {
            val composer = p1v as Composer
            if (((p2v as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).C()) {
                composer.S()
            } else {
                val viewState = p1 as Sb.h0_2
                // These three flags and canEdit decide the icon, title, label and edit-control
                // visibility of the top bar built below.
                val primaryFlag = viewState.e()
                val secondaryFlag = viewState.f()
                val editMode = viewState.d()
                val canEdit = Wk.b_2.g(viewState.a(), viewState.c(), viewState.b())
                val screen = viewState.d
                val screenFlag = screen.e()
                // Each resource id is chosen between two constants: screenFlag picks the icon and
                // title, and editMode picks the label.
                val icon = if (screenFlag) 2131233217 else 2131233228
                val title = if (screenFlag) 2132019187 else 2132019312
                val label = if (editMode) 2132019232 else 2132019233
                // The edit control shows only for screens of type Pc.j_2 or Pc.h_2, and only when
                // Wk.b_2.g returned true; any other screen type hides it regardless of canEdit.
                val showEdit = (screen is Pc.j_2 || screen is Pc.h_2) && canEdit
                // The primary and secondary flags are passed negated. Example: primaryFlag false
                // and secondaryFlag true give true and false in those slots.
                val topBar = Zc.T0_2(icon, title, !primaryFlag, showEdit, label, !secondaryFlag)
                val impl = composer as ComposerImpl
                impl.a0(1759560835)
                val callback = p2 as Function1<*, *>
                // This uses the same condition as kind 7, but wraps the callback in Vb.a_2 with
                // selectors 3 and 4 and casts each result to a no-argument function.
                val firstChanged = impl.i(callback)
                var firstRemembered = impl.M()
                if (firstChanged || firstRemembered === Composer.Empty) {
                    firstRemembered = Vb.a_2(3, callback)
                    impl.k0(firstRemembered)
                }
                val firstAction = firstRemembered as Function0<*>
                impl.q(false)
                impl.a0(1759561011)
                val secondChanged = impl.i(callback)
                var secondRemembered = impl.M()
                if (secondChanged || secondRemembered === Composer.Empty) {
                    secondRemembered = Vb.a_2(4, callback)
                    impl.k0(secondRemembered)
                }
                val secondAction = secondRemembered as Function0<*>
                impl.q(false)
                Zc.S0_2.a(0.0f, 0, topBar, impl, firstAction, secondAction)
            }
            Unit
        }
        9 -> {
            // The toggled place and its new flag arrive per call. The reference captured in p1
            // receives a PlaceToggled intent, and p2 supplies the Context for logging.
            val place = p1v as TourPlace
            val booleanValue = p2v as Boolean
            // The event name depends only on the new flag: true logs the selected event and false
            // logs the deselected one.
            val event = if (booleanValue) "tour_params_place_selected" else "tour_params_place_deselected"
            val intent = PlaceToggled(place, booleanValue)
            (p1 as Cd.E_2).invoke(intent)
            // Logging runs after the intent is dispatched, so an exception thrown while
            // dispatching skips the analytics event.
            AnalyticsTracker.logEvent(p2 as Context, event, null)
            Unit
        }
        10 -> {
            val place = p1v as TourPlace
            // The flag arrives nullable, and the next line forces it non-null. A null flag
            // therefore throws NullPointerException before the captured function is called or
            // anything is logged. Unlike kind 9, the raw place and flag go straight to the
            // captured two-argument function instead of being wrapped in an intent.
            val selected = p2v as Boolean?
            val booleanValue: Boolean = selected!!
            val event = if (booleanValue) "tour_params_place_selected" else "tour_params_place_deselected"
            (p1 as Function2<TourPlace, Boolean?, Any?>).invoke(place, selected)
            AnalyticsTracker.logEvent(p2 as Context, event, null)
            Unit
        }
        11 -> {
            val composer = p1v as Composer
            if (((p2v as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).C()) {
                composer.S()
            } else {
                // This passes a string resource, the integers 3 and 3, the captured state's status
                // and a StepCallback. Kind 16 makes the same call with 1 and 3 and a
                // StepClickHandler.
                GenerationStep.render(
                    S0.h_2.c(composer, 2132017262), 3, 3, (p1 as TourGeneratorState).status,
                    p2 as StepCallback, composer, 197040
                )
            }
            Unit
        }
        12 -> {
            val composer = p1v as Composer
            if (((p2v as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).C()) {
                composer.S()
            } else {
                val fragment = p1 as BelriLioProgressFragment
                // The view model's state is read through b0.C1_2.b with this composer, and its
                // current value is cast to TourGeneratorState before rendering.
                val state: State<*> = b0.C1_2.b(fragment.viewModel.state, composer, 8)
                val screen = ProgressScreen
                val value = state.value as TourGeneratorState
                val player: ExoPlayer = fragment.viewModel.player
                val viewModel = fragment.viewModel
                // The reference carries the fragment's view model with the name and JVM signature
                // of proceedIntent on GenerationViewModel.
                val proceedIntent = Cd.E_2(
                    1, viewModel, GenerationViewModel::class.java, "proceedIntent",
                    "proceedIntent(Lcom/nordator/app/presentation/screens/generation/GenerationIntent;)V",
                    0, 29
                )
                // The captured key may be null; it is passed with the fragment into a StepCallback
                // with selector 16.
                val key = p2 as String?
                screen.render(value, player, proceedIntent, StepCallback(16, key, fragment), composer, 24648)
            }
            Unit
        }
        13 -> {
            val composer = p1v as Composer
            if (((p2v as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).C()) {
                composer.S()
            } else {
                Zc.z_2.d(p1 as Zc.N_2, p2 as Function1<*, *>, composer, 8)
            }
            Unit
        }
        14 -> {
            val composer = p1v as Composer
            if (((p2v as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).C()) {
                composer.S()
            } else {
                // p2's current value supplies the top-bar model. Two CallbackReference objects
                // name handleBackPressed and toggleEditing on the captured handler, filling the
                // same two action slots that kind 8 fills with remembered wrappers.
                val value = (p2 as MutableState<*>).value as Zc.T0_2
                val handler = p1 as cd.A_2
                val backPressed = CallbackReference(
                    0, handler, cd.A_2::class.java, "handleBackPressed", "handleBackPressed()V", 0, 10
                )
                val handler2 = p1 as cd.A_2
                Zc.S0_2.a(
                    0.0f, 0, value, composer, backPressed,
                    CallbackReference(0, handler2, cd.A_2::class.java, "toggleEditing", "toggleEditing()V", 0, 11)
                )
            }
            Unit
        }
        15 -> {
            val composer = p1v as Composer
            if (((p2v as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).C()) {
                composer.S()
            } else {
                // The label color is read from the captured button's e field and may be null; the
                // text captured in p1 may also be null.
                val labelColor: Int? = (p2 as PrimaryButton).e
                M5.l.c(p1 as String?, labelColor, composer, 0)
            }
            Unit
        }
        16 -> {
            val composer = p1v as Composer
            if (((p2v as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).C()) {
                composer.S()
            } else {
                GenerationStep.render(
                    S0.h_2.c(composer, 2132017260), 1, 3, (p1 as TourGeneratorState).status,
                    p2 as StepClickHandler, composer, 197040
                )
            }
            Unit
        }
        17 -> {
            val composer = p1v as Composer
            if (((p2v as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).C()) {
                composer.S()
            } else {
                val screen = RegionScreen
                val state = p1 as TourRegionState
                val index = state.index
                val center: Point? = state.center
                val active = state.isActive()
                val handler = p2 as RegionChangeHandler
                val places: List<*>? = state.places
                // Every region argument comes from the captured state, and the sixth argument is
                // always null.
                screen.render(index, state.region, center, places, active, null, handler, composer, 12587520)
            }
            Unit
        }
        18 -> {
            val composer = p1v as Composer
            if (((p2v as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).C()) {
                composer.S()
            } else {
                // Both colors are resolved from resource ids through S0.a_2.a with this composer,
                // and the border is built by B.D_2.a from the constant 1 and the second color.
                val background = S0.a_2.a(composer, 2131101439)
                val border: B.C_2 = B.D_2.a(1, S0.a_2.a(composer, 2131100109))
                val state = p1 as TourThemeState
                val handler = p2 as ThemeSelectionHandler
                // The captured theme state and selection handler are wrapped in ThemeListContent
                // and passed through j0.i_2.c as the content argument.
                Y2_2.b(
                    null, null, background, 0L, 0.0f, 0.0f, border,
                    j0.i_2.c(8672586, composer, ThemeListContent(state, handler)), composer,
                    12582912, 59
                )
            }
            Unit
        }
        19 -> {
            val composer = p1v as Composer
            if (((p2v as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).C()) {
                composer.S()
            } else {
                U.H1.a((p1 as ic.b_2).e, ic.f_2.a, U.D1_2.b(composer), p2 as j0.h_2, composer, 48)
            }
            Unit
        }
        20 -> {
            val composer = p1v as Composer
            // Kinds 20 to 22 mask the flags with 3 instead of 0xb. Example: a mask of 10 gives 10
            // and 3 = 2, so C() is consulted here, whereas 10 and 0xb = 10 would always run the
            // body.
            if (((p2v as Number).toInt() and 3) == 2 && (composer as ComposerImpl).C()) {
                composer.S()
            } else {
                // The content function stored in the captured object's m field is invoked with the
                // back-stack entry taken from p2.
                val content = (p1 as y3.p_2).m
                content.invoke(p2 as NavBackStackEntry, composer, 0)
            }
            Unit
        }
        21 -> {
            val composer = p1v as Composer
            if (((p2v as Number).toInt() and 3) == 2 && (composer as ComposerImpl).C()) {
                composer.S()
            } else {
                I5.f_2.e(p1 as l0.g_2, p2 as j0.h_2, composer, 0)
            }
            Unit
        }
        22 -> {
            val composer = p1v as Composer
            if (((p2v as Number).toInt() and 3) == 2 && (composer as ComposerImpl).C()) {
                composer.S()
            } else {
                val entry = p1 as NavBackStackEntry
                // The entry's destination is cast to ComposeNavigator.Destination, so an entry
                // whose destination is any other type throws ClassCastException here.
                val destination = entry.destination as ComposeNavigator.Destination
                destination.content.invoke(p2 as z.c_2, entry, composer, 0)
            }
            Unit
        }
        else -> {
            // Any kind outside 0 to 22 compares each call argument with its captured descriptor
            // using equals and returns the Boolean result. Null matches null, the second
            // comparison runs only if the first holds, and a captured value that is not a
            // CallableDescriptor throws ClassCastException.
            val descriptor = p1v as DeclarationDescriptor?
            val descriptor1 = p2v as DeclarationDescriptor?
            descriptor == p1 as CallableDescriptor? && descriptor1 == p2 as CallableDescriptor?
        }
    }
}
