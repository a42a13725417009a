/*
 * Packs many unrelated two-argument callbacks into one Function2 that picks its behaviour from
 * caseIndex. Each call casts p1, p2 and captured to the types its case expects, does the work, and
 * returns Unit or a computed value such as a string, a Boolean, a map or a validation state.
 * Composable cases take a Composer in p1 and an Int in p2 and skip their body when the composer
 * reports skipping. Lifecycle cases start collectors in the owner's lifecycleScope, and intent
 * cases wrap both arguments and pass the result to captured. Only the two constructor values are
 * held; any index not listed, including 13, 23 and 26, reaches the final branch.
 */
package app.coroutines

import actions.FragmentLambda
import address.ActivityLambda
import address.AddressController
import address.AddressViewModel
import address.ControllerLambda
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import bookings.BookingsLambda
import app.booking.BookingsViewModel
import bookingsstate.BookingsState
import bookingsui.BookingsScreens
import cards.CardBrand
import cards.PaymentMethod
import cardwidget.CardInputCollector
import cardwidget.CardMultilineCollector
import cardwidget.CardNumberCollector
import cardwidget.CardWidgetViewModel
import collections.Maps
import com.lormero.sdk.core.BackHandlers
import com.mapbox.bindgen.Expected
import com.mapbox.maps.ScopeOutlines
import com.stripe.android.paymentsheet.addresselement.AddressElementActivity
import com.stripe.android.view.CardInputWidget
import com.stripe.android.view.CardMultilineWidget
import com.stripe.android.view.CardNumberEditText
import com.nordator.app.presentation.ondemand.payment.PaymentBottomSheetFragment
import com.nordator.app.presentation.screens.generation.steps.params.BelriLioParamsFragment
import com.nordator.app.presentation.screens.generation.steps.region.BelriLioRegionFragment
import com.nordator.app.presentation.screens.generation.steps.thematic.BelriLioThemesFragment
import com.nordator.app.presentation.screens.main.MainActivity
import com.nordator.app.presentation.screens.main.aigeneration.HomeAIGenerationFragment
import com.nordator.app.presentation.splash.SplashProxyActivity
import com.nordator.domain.dto.base.TourPlace
import com.nordator.feature.bookings.presentation.BookingsFragment
import components.Indicators
import components.Labels
import components.LoadingState
import components.Screens
import composables.ComposableLambdas
import dialogs.ConfirmDialogs
import elements.BlankState
import elements.FieldError
import elements.FullState
import elements.IncompleteState
import elements.InvalidState
import elements.LimitlessState
import elements.MessageArgsHolder
import elements.MethodReferenceLambda
import elements.MinLengthRule
import elements.SheetContentLambda
import failures.FailureLambda
import fields.CvcController
import fields.FieldController
import form.FormFieldEntry
import app.generation.state.GenerationState
import app.aigeneration.GenerationViewModel
import generation.ParamsState
import generation.TogglePlaceIntent
import home.HomeGenerationLambda
import home.HomeGenerationState
import home.HomeGenerationViewModel
import homeui.HomeGenerationScreen
import kotlin.Lazy
import kotlin.Pair
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lambdas.CapturedLambda
import mapping.ExpectedHandler
import navhost.Navigator
import navigation.NavControllers
import network.NetworkUtils
import params.ParamsLambda
import params.ParamsScreen
import payment.PaymentCallback
import payment.PaymentLambda
import payment.PaymentScreen
import platform.PlatformLocals
import prefs.Preferences
import region.RegionState
import regionactions.FunctionReferenceLambda
import regionactions.RegionEffectBlock
import regionactions.RegionLambda
import regionui.RegionScreen
import resources.StringResources
import results.ResultLambda
import runtime.Composer
import runtime.ComposerImpl
import runtime.Effects
import runtime.ScopeHolder
import runtime.SnapshotStates
import screens.ScreenContent
import screens.ScreenFragment
import screens.ScreenLambda
import app.tour.state.ScreenState
import search.SearchIntent
import search.SearchViewModel
import sheets.SheetStates
import switcher.SwitchFragment
import theme.Themes
import themes.ThemesLambda
import themesui.ThemesScreen
import util.Callbacks

/**
 * One two-argument function that dispatches on caseIndex; captured holds the single value each
 * case needs, and its runtime type must match the cast in that case or a ClassCastException is
 * thrown on invoke.
 * The cases of [app.coroutines.SwitchLambda] that are still pending (README), kept here
 * unchanged; each goes back into SwitchLambda's `when` when the classes it names are in the build.
 */
class SwitchLambdaPending(
    val captured: Any?,
    val caseIndex: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Every branch ends in its own return or throws, so the when only dispatches and never
     * produces a value itself; the matching branch alone decides what the caller receives.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Both flows are checked on their own, so one hint may replace the prepend hint,
                // the append hint, both or neither, depending on how HintPriority ranks it against
                // each flow's current hint for that load type.
                val prependHint = p1 as HintFlow
                val appendHint = p2 as HintFlow
                val previousPrepend = prependHint.currentHint
                val hint = captured as ViewportHint
                // currentHint is stored before the emit, so the next invocation compares against
                // the hint just sent and not the older one.
                if (HintPriority.shouldPrioritizeOver(hint, previousPrepend, LoadType.PREPEND)) {
                    prependHint.currentHint = hint
                    prependHint.flow.tryEmit(hint)
                }
                if (HintPriority.shouldPrioritizeOver(hint, appendHint.currentHint, LoadType.APPEND)) {
                    appendHint.currentHint = hint
                    appendHint.flow.tryEmit(hint)
                }
                return Unit
            }

            1 -> {
                // p2 is not read here, so this case depends only on the composer and the captured
                // holder.
                val composer = p1 as Composer
                val holder = captured as MessageArgsHolder
                // copyOf(1) always yields a one-element array: args ["a", "b"] becomes ["a"], and
                // empty args become [null]. Only the first argument ever reaches the format.
                val message = StringResources.formattedStringResource(
                    2132019191,
                    (holder.message.args as Array<Any?>).copyOf(1),
                    composer
                )
                // A null formatted result becomes the empty string, so callers always receive a
                // non-null String.
                return message ?: ""
            }

            2 -> {
                val composer = p1 as Composer
                val resolver = captured as FieldError
                val displayText = resolver.formatArgs
                val errorMessage = resolver.errorMessage
                // When formatArgs is present, a full-length copy is formatted, so the resource
                // gets every argument without sharing the holder's array.
                val resolved = if (displayText != null) {
                    StringResources.formattedStringResource(errorMessage, displayText.copyOf(displayText.size), composer)
                } else {
                    null
                }
                // The plain resource is the fallback in two cases: when there are no format
                // arguments, and when formatting returned null.
                return resolved ?: StringResources.stringResource(composer, errorMessage)
            }

            3 -> {
                val text = p1 as String
                // A null minimum counts as 0, so any text passes, even empty text. Example: "ab"
                // with minimum 3 fails when the rule is not optional (2 < 3) and passes when it is
                // optional.
                val minLength = p2 as Int?
                val rule = captured as MinLengthRule
                // Too short is only rejected when the rule is not optional
                return !(text.length < (minLength ?: 0) && !rule.optional)
            }

            4 -> {
                // p1 is ignored. The index may be null and is forwarded as is, together with the
                // captured list, into a CapturedLambda built with case 14 and handed to
                // Callbacks.dispatch; this case itself returns Unit.
                val index = p2 as Int?
                val languageCodes = captured as List<*>
                Callbacks.dispatch(CapturedLambda(14, index, languageCodes))
                return Unit
            }

            5 -> {
                val composer = p1 as Composer
                // This skip check is shared by every composable case below. Example: p2 = 2 gives
                // 2 and 0xb = 2, so the group is skipped if the composer is skipping; p2 = 3 gives
                // 3, so the body always runs.
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val composerImpl = composer as ComposerImpl
                    // The two groups opened here must be closed by the two end(false) calls below,
                    // first the inner one after the remembered lookup and then the outer one.
                    // Dropping or reordering either call leaves the composer's groups unbalanced.
                    composerImpl.startReplaceableGroup(773894976)
                    composerImpl.startReplaceableGroup(-492369756)
                    // Remembered coroutine scope bound to the composition
                    val remembered = composerImpl.rememberedValue()
                    // On the first composition rememberedValue returns Composer.Empty, so a scope
                    // is created and remembered. Later compositions get the stored value back,
                    // which keeps the same coroutine scope for the life of this composition.
                    val rememberedCoroutineScope = if (remembered === Composer.Empty) {
                        ScopeOutlines.rememberScope(
                            Effects.createCompositionCoroutineScope(EmptyCoroutineContext, composerImpl),
                            composerImpl
                        )
                    } else {
                        remembered
                    }
                    composerImpl.end(false)
                    val coroutineScope = (rememberedCoroutineScope as ScopeHolder).coroutineScope
                    composerImpl.end(false)
                    // A new navigator array is built on each call, but the nav controller comes
                    // from remember, so it is expected to stay the same across recompositions.
                    val sheetApi = NavControllers.rememberNavController(arrayOf<Navigator>(), composerImpl)
                    val activity = captured as AddressElementActivity
                    // This runs on every composition, so the view model's navigator always points
                    // at the controller of the current composition.
                    AddressElementActivity.getViewModel(activity).navigator.navController = sheetApi
                    // The same sheetState is given to the dismiss callback and to the sheet
                    // content below, so closing the sheet from either place acts on one state.
                    val sheetState = SheetStates.rememberSheetState(null, composerImpl, 3)
                    BackHandlers.backHandler(ActivityLambda(activity, 0), false, 0, composerImpl, 1)
                    (activity.viewModelLazy.value as AddressViewModel)
                        .navigator
                        .onDismiss = CloseSheetLambda(coroutineScope, sheetState, activity, 1)
                    // The whole sheet is wrapped in the theme. Its content is a composable lambda
                    // that receives the sheet state, the activity and the nav controller
                    // remembered above.
                    Themes.theme(
                        null,
                        null,
                        null,
                        ComposableLambdas.composableLambda(
                            1044576262,
                            composerImpl,
                            SheetContentLambda(sheetState, activity, sheetApi, 1)
                        ),
                        composerImpl,
                        3072
                    )
                }
                return Unit
            }

            6 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val viewModel = captured as AddressController
                    // The controller is passed on through a ControllerLambda with case 0 and is
                    // not read directly here.
                    Screens.screen(false, ControllerLambda(viewModel, 0), composer, 6)
                }
                return Unit
            }

            7 -> {
                val continuation = p1 as Continuation<*>
                val result = p2 as Expected<Any?, Any?>
                val handler = captured as ExpectedHandler
                // Both branches receive the same continuation, so whichever side of the Expected
                // is present is handled against the caller's continuation; the handler goes only
                // to the value branch.
                result.fold(ResultLambda(10, handler, continuation), FailureLambda(continuation, 11))
                return Unit
            }

            8 -> {
                val owner = p1 as LifecycleOwner
                val viewModel = p2 as CardWidgetViewModel
                val stateOwner = owner
                val state2 = Lifecycle.State.STARTED
                val coroutineScope = stateOwner.lifecycleScope
                val cardInputWidget = captured as CardInputWidget
                val stateFlow = viewModel.state
                // Each invocation launches a new coroutine in the owner's lifecycleScope, so
                // calling this twice for one owner starts two collectors. Cancellation follows the
                // owner's lifecycle, not this function.
                coroutineScope.launch(
                    block = CardInputCollector(stateOwner, state2, stateFlow, null, cardInputWidget)
                        as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }

            9 -> {
                val owner = p1 as LifecycleOwner
                val viewModel = p2 as CardWidgetViewModel
                val stateOwner = owner
                val state2 = Lifecycle.State.STARTED
                val coroutineScope = stateOwner.lifecycleScope
                val cardMultilineWidget = captured as CardMultilineWidget
                val stateFlow = viewModel.state
                // The same launch pattern as case 8, here for the multiline widget with the
                // STARTED state and the view model's state flow.
                coroutineScope.launch(
                    block = CardMultilineCollector(stateOwner, state2, stateFlow, null, cardMultilineWidget)
                        as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }

            10 -> {
                val owner = p1 as LifecycleOwner
                val viewModel = p2 as CardWidgetViewModel
                val stateOwner = owner
                val state2 = Lifecycle.State.STARTED
                val coroutineScope = stateOwner.lifecycleScope
                val cardNumberEditText = captured as CardNumberEditText
                val stateFlow = viewModel.state
                // The same launch pattern again, for the card number field.
                coroutineScope.launch(
                    block = CardNumberCollector(stateOwner, state2, stateFlow, null, cardNumberEditText)
                        as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }

            11 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val host = captured as ScreenFragment
                    // The state is read through collectAsState on each run of the body, and its
                    // value is cast to ScreenState before it is passed on with two host-bound
                    // callbacks.
                    val uiState = SnapshotStates.collectAsState(host.viewModel.state, composer, 8)
                    ScreenContent.content(
                        uiState.value as ScreenState,
                        FragmentLambda(host, 12),
                        ScreenLambda(host, 0),
                        composer,
                        3080
                    )
                }
                return Unit
            }

            12 -> {
                val action = p1 as String
                val inSearch = p2 as Boolean
                // Both arguments are wrapped into one SearchIntent and sent to the view model's
                // onIntent; nothing is returned but Unit.
                val intent = SearchIntent(action, inSearch)
                val host = captured as SearchViewModel
                host.onIntent(intent)
                return Unit
            }

            14 -> {
                val tourPlace = p1 as TourPlace
                val isSelected = p2 as Boolean
                // The toggle is forwarded through the captured method reference instead of a view
                // model, so any MethodReferenceLambda taking this intent can receive it.
                val intent = TogglePlaceIntent(tourPlace, isSelected)
                val listener = captured as MethodReferenceLambda
                listener.invoke(intent)
                return Unit
            }

            15 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val fragment = captured as BelriLioParamsFragment
                    // Both view model flows are collected in this body, so the params screen gets
                    // the params state and the generation step from one composition.
                    val state = SnapshotStates.collectAsState(fragment.viewModel.paramsState, composer, 8)
                    val state2 = SnapshotStates.collectAsState(fragment.viewModel.generationState, composer, 8)
                    val viewState = state.value as ParamsState
                    val generationState = state2.value as GenerationState
                    val viewModel = fragment.viewModel
                    // A new method reference bound to the current view model is built on each
                    // composition and routes screen intents to proceedIntent.
                    val function = MethodReferenceLambda(1, viewModel, GenerationViewModel::class.java, "proceedIntent", "proceedIntent(Lcom/nordator/app/presentation/screens/generation/GenerationIntent;)V", 0, 27)
                    ParamsScreen.content(viewState, generationState.step, function, ParamsLambda(fragment, 0), composer, 24584)
                }
                return Unit
            }

            16 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val fragment = captured as BookingsFragment
                    val state = SnapshotStates.collectAsState(fragment.viewModel.state, composer, 8)
                    val state2 = SnapshotStates.collectAsState(fragment.viewModel.loading, composer, 8)
                    val state3 = SnapshotStates.collectAsState(fragment.viewModel.editMode, composer, 8)
                    val state4 = SnapshotStates.collectAsState(fragment.viewModel.downloads, composer, 8)
                    val viewState = state.value as BookingsState
                    val loading = state2.value as Boolean
                    val editMode = state3.value as Boolean
                    // The downloads value is cast to a map without checked key or value types; a
                    // wrong element type shows up only where the screen reads it.
                    val downloadingIds = state4.value as Map<*, *>
                    val viewModel = fragment.viewModel
                    val function = MethodReferenceLambda(1, viewModel, BookingsViewModel::class.java, "onEvent", "onEvent(Lcom/nordator/feature/bookings/presentation/mvi/BookingEvent;)V", 0, 28)
                    BookingsScreens.bookingsScreen(viewState, loading, editMode, downloadingIds, function, composer, 4096)
                    // Dialog visibility is read from the fragment's own dialogVisible each time
                    // the body runs. BookingsLambda cases 0 and 1 become the dialog's two
                    // callbacks.
                    ConfirmDialogs.confirmDialog(fragment.dialogVisible.value as Boolean, BookingsLambda(fragment, 0), BookingsLambda(fragment, 1), composer, 0)
                }
                return Unit
            }

            17 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val fragment = captured as BelriLioRegionFragment
                    val state = SnapshotStates.collectAsState(fragment.viewModel.regionState, composer, 8)
                    val state2 = SnapshotStates.collectAsState(fragment.viewModel.generationState, composer, 8)
                    val searchState = state.value as RegionState
                    val generationState = state2.value as GenerationState
                    // selection is passed as it stands rather than collected, unlike the two
                    // states above.
                    val completionState = fragment.viewModel.selection
                    val viewModel = fragment.viewModel
                    val function = FunctionReferenceLambda(1, viewModel, GenerationViewModel::class.java, "proceedIntent", "proceedIntent(Lcom/nordator/app/presentation/screens/generation/GenerationIntent;)V", 0, 0)
                    RegionScreen.content(searchState, generationState, completionState, function, RegionLambda(fragment, 1), RegionLambda(fragment, 2), composer, 1573448)
                    // The effect is keyed by the event of the current region state and receives
                    // the State object itself, not the searchState snapshot taken above.
                    Effects.launchedEffect(composer, (state.value as RegionState).event, RegionEffectBlock(fragment, state, null))
                }
                return Unit
            }

            18 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // captured is used directly as the label's modifier, so this case needs a
                    // Modifier and no other value.
                    Labels.label(StringResources.stringResource(composer, 2132019107), captured as Modifier, composer, 0)
                }
                return Unit
            }

            19 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val state = captured as LoadingState
                    // The indicator is emitted only while visible is true; otherwise this body
                    // emits nothing.
                    if (state.visible) {
                        Indicators.indicator(composer, 0)
                    }
                }
                return Unit
            }

            20 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val fragment = captured as BelriLioThemesFragment
                    // Reading the Lazy's value creates the view model on first access and returns
                    // the same instance afterwards.
                    val stateContainer = (fragment.viewModelLazy as Lazy<*>).value as GenerationViewModel
                    val uiState = stateContainer.themesState
                    val onNextClick = ThemesLambda(fragment, 0)
                    val onUpClick = ThemesLambda(fragment, 1)
                    // The paid-theme click goes through FragmentLambda case 28, while next and up
                    // use ThemesLambda cases 0 and 1.
                    val onPaidThemeClick = FragmentLambda(fragment, 28)
                    ThemesScreen.content(uiState, onNextClick, onUpClick, onPaidThemeClick, composer, 24576)
                }
                return Unit
            }

            21 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // captured must be a ThemesLambda, which becomes the toolbar's callback.
                    ThemesScreen.toolbar(captured as ThemesLambda, composer, 48)
                }
                return Unit
            }

            22 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val composerImpl = composer as ComposerImpl
                    // Connectivity is checked once each time the body runs, from the context in
                    // LocalContext. A change in connectivity shows on screen only after the next
                    // recomposition.
                    val isConnected = NetworkUtils.isConnected(composerImpl.consume(LocalContext) as Context)
                    val fragment = captured as HomeAIGenerationFragment
                    val state = SnapshotStates.collectAsState(fragment.viewModel.state, composerImpl, 8)
                    val viewState = state.value as HomeGenerationState
                    val viewModel = fragment.viewModel
                    // The function reference routes screen actions to sendAction on the fragment's
                    // current view model.
                    val function = FunctionReferenceLambda(1, viewModel, HomeGenerationViewModel::class.java, "sendAction", "sendAction(Lcom/nordator/app/presentation/screens/main/aigeneration/HomeGeneratedToursAction;)V", 0, 10)
                    HomeGenerationScreen.content(viewState, isConnected, function, HomeGenerationLambda(fragment, 0), HomeGenerationLambda(fragment, 1), composerImpl, 196616)
                }
                return Unit
            }

            24 -> {
                val completed = p1 as Boolean
                val value = p2 as String
                // The result has one entry keyed by the field's identifier. Example: p1 = true and
                // p2 = "42" give identifier to FormFieldEntry("42", true).
                val fieldId = (captured as FieldController).identifier
                val fieldState = FormFieldEntry(value, completed)
                return Maps.singleEntryMap(Pair(fieldId, fieldState))
            }

            25 -> {
                val brand = p1 as CardBrand
                val cvc = p2 as String
                val mapData = (captured as CvcController).config
                val maxLength = brand.maxCvcLength
                // -1 marks a brand without a fixed CVC length
                val hasDigitLimit = brand.maxCvcLength != -1
                // Checks run in order. For a brand whose maxCvcLength is 3: "" is Blank, "12" is
                // Incomplete, "1234" is Invalid and "123" is Full. Unknown reaches its own branch
                // before the length checks. Any other brand with -1 turns every non-empty CVC into
                // Invalid.
                return when {
                    cvc.isEmpty() -> BlankState
                    brand == CardBrand.Unknown -> if (cvc.length != maxLength) LimitlessState else FullState
                    hasDigitLimit && cvc.length < maxLength -> IncompleteState(2132019266)
                    hasDigitLimit && cvc.length > maxLength -> InvalidState(2132019266, null, false, 6)
                    (!hasDigitLimit || cvc.length != maxLength) -> InvalidState(2132019266, null, false, 6)
                    else -> FullState
                }
            }

            27 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The value from PlatformLocals.current is passed to the payment screen as its
                    // coroutine scope.
                    val coroutineScope = PlatformLocals.current(composer)
                    val fragment = captured as PaymentBottomSheetFragment
                    val yookassaLauncher = fragment.yookassaLauncher
                    val googleLauncher = fragment.googleLauncher
                    val viewModel = fragment.viewModel
                    // Both launchers and the view model are read from the fragment on each
                    // composition, so the screen always uses the fragment's current instances.
                    PaymentScreen.content(fragment, viewModel, PaymentLambda(fragment, 2), coroutineScope, yookassaLauncher, googleLauncher, PaymentCallback(fragment, 4), composer, 12881992)
                }
                return Unit
            }

            else -> {
                // Every caseIndex not matched above lands here, including 13, 23, 26 and any
                // negative or out-of-range value, so such calls need captured to be a
                // SwitchFragment.
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val fragment = captured as SwitchFragment
                    // When the fragment has no arguments, null is passed as the flag. When
                    // arguments exist but lack the key, Bundle.getBoolean returns false.
                    fragment.content(fragment.getArguments()?.getBoolean("isSwitched"), composer, 0)
                }
                return Unit
            }
        }
    }
}
