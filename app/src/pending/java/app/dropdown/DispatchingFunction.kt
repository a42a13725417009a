/*
 * Routes a single bound function reference to one of many handlers chosen by kind. Each branch
 * casts the bound receiver and the argument to the types that branch expects, then calls a method
 * or updates the receiver's state flow. A kind that does not match its receiver fails with a
 * ClassCastException at the first cast. Every branch falls through to return Unit except kind 23,
 * which returns the receiver's lookup result. Kinds 2 and 3 make the same call, as do kind 27 and
 * every unlisted kind.
 */
package app.dropdown

import account.AccountViewModel
import account.DisplayText
import account.FunctionAction
import account.LoadedState
import analytics.AnalyticsExecutor
import analytics.AnalyticsRequestFactory
import android.app.Application
import android.content.Context
import android.content.Intent
import billing.CustomerSheetResult
import app.billing.CustomerSheetSettings
import app.billing.CustomerSheetViewModel
import app.billing.DispatchLambda
import app.billing.ViewState
import app.booking.BookingsViewModel
import challenge.BackPressedEvent
import challenge.ChallengeViewModel
import challenge.CompletedEvent
import challenge.FlowViewModel
import challenge.OutcomeEvent
import challengeresult.CancelReason
import challengeresult.ChallengeCanceled
import challengeresult.ChallengeFailed
import challengeresult.ChallengeResult
import challengeresult.ChallengeSucceeded
import com.stripe.android.networking.PaymentAnalyticsEvent
import com.stripe.android.view.CardBrandView
import com.stripe.android.view.CardInputWidget
import com.stripe.android.view.PaymentAuthWebViewActivity
import com.stripe.android.view.ShippingInfoWidget
import cvc.CvcAction
import cvc.CvcRecollectionViewModel
import dispatch.DispatcherGuard
import errorreporting.ErrorEvent
import errorreporting.ErrorParams
import errorreporting.KeyProvider
import exceptionmapping.ExceptionMapper
import form.FormAction
import form.FormViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import launch.CollectCanceled
import launch.CollectFailed
import launch.CollectResult
import launch.CollectSucceeded
import launch.LaunchCanceled
import launch.LaunchFailed
import launch.LaunchResult
import launch.LaunchSucceeded
import logging.Loggers
import app.generation.state.OnDemandMapViewModel
import mapstate.UiEvent
import messages.ErrorMessages
import model.BrandChoice
import model.ParcelableItemI
import outcome.OutcomeCanceled
import outcome.OutcomeCompleted
import outcome.OutcomeFailed
import outcome.PaymentOutcome
import picker.BackPressHandler
import requests.PaymentRequestFactory
import selection.SelectEventAction
import selection.SelectionBase
import sheet.UiEvent as PaymentUiEvent
import shipping.ShippingAddress
import text.StringBuilderHelper
import app.tour.state.TourAction

/**
 * The first six parameters go unchanged to FunctionReferenceImpl, which keeps the bound receiver
 * that invoke later reads through this.receiver.
 */
class DispatchingFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    // Selects which bound function reference this instance stands for.
    val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val checked = p1 as Boolean
                val receiver = this.receiver as CheckboxController
                // The edited flag is raised once, before the new value is stored, so it stays true
                // from then on and even writing the same value marks the box as edited.
                if (!receiver.hasBeenEdited) {
                    receiver.hasBeenEdited = true
                }
                receiver.checked.value = checked
            }
            1 -> {
                val value = p1 as String
                val receiver = this.receiver as CardNumberInput
                // Input is accumulated until the buffer reaches or passes expectedLength, and is
                // then reported through notifyFull.
                receiver.buffer = StringBuilderHelper.concat(receiver.buffer, value)
                // The check runs after appending, so a chunk that overshoots is reported whole:
                // with expectedLength 4, the chunks "12" then "345" give "12345", length 5, which
                // reaches notifyFull untrimmed.
                if (receiver.buffer.length >= receiver.expectedLength) {
                    receiver.notifyFull(0, receiver.buffer)
                    // Clearing the buffer after reporting makes the next input start a fresh
                    // sequence instead of firing again on the old contents.
                    receiver.buffer = ""
                }
            }
            2 -> (this.receiver as ProductsContinuation).onValueChange(p1 as String)
            3 -> (this.receiver as ProductsContinuation).onValueChange(p1 as String)
            4 -> (this.receiver as ContentHolderG).handleEvent(p1 as ContentEvent)
            5 -> {
                // There are three outcomes: a success carrying an item emits CompletedEvent and
                // closes, a back-press cancel emits BackPressedEvent and leaves the screen open,
                // and anything else is turned into a PaymentOutcome, emitted, and closes.
                val result = p1 as ChallengeResult
                val receiver = this.receiver as ChallengeViewModel
                val item = (result as? ChallengeSucceeded)?.item
                val backPressed = result is ChallengeCanceled && result.reason == CancelReason.BackPressed
                val closer = receiver.closer
                val events = receiver.events
                if (item != null) {
                    events.tryEmit(CompletedEvent(item))
                    closer.close()
                } else if (backPressed) {
                    events.tryEmit(BackPressedEvent)
                } else {
                    // A success whose item is null lands here and becomes OutcomeCompleted, and a
                    // cancel for any reason other than back press becomes OutcomeCanceled.
                    val outcome: PaymentOutcome = when (result) {
                        is ChallengeSucceeded -> OutcomeCompleted
                        is ChallengeCanceled -> OutcomeCanceled
                        is ChallengeFailed -> OutcomeFailed(result.error)
                    }
                    events.tryEmit(OutcomeEvent(outcome))
                    closer.close()
                }
            }
            6 -> (this.receiver as FlowViewModel).handleOutcome(p1 as PaymentOutcome)
            7 -> {
                val brand = p1 as BrandChoice?
                val receiver = this.receiver as CardBrandView
                // update applies the copy atomically and keeps every field except brand; a null
                // brand is stored as given.
                receiver.state.update { it.copy(brand = brand) }
            }
            8 -> {
                val brands = p1 as List<BrandChoice>
                val receiver = this.receiver as CardInputWidget
                val brandView = receiver.cardBrandView
                // The current brand is read before possibleBrands is replaced, so the check below
                // tests the old selection against the new list; an empty list, for example, always
                // resets it to Unknown.
                val brand = brandView.brand
                brandView.possibleBrands = brands
                if (!brands.contains(brand)) {
                    brandView.brand = BrandChoice.Unknown
                }
                receiver.placeholderText = CardInputWidget.placeholderFor(receiver.cardNumberField.panLength)
                // The first brand of the new list is reported, falling back to Unknown when the
                // list is empty.
                receiver.onBrandChanged(brands.firstOrNull() ?: BrandChoice.Unknown)
            }
            9 -> (this.receiver as PaymentAuthWebViewActivity).startActivity(p1 as Intent?)
            10 -> {
                val error = p1 as Throwable?
                val receiver = this.receiver as PaymentAuthWebViewActivity
                // A non-null error reports two failure events and stores an error result, while
                // null only reports completion; both paths finish the activity.
                if (error != null) {
                    val applicationContext: Context = receiver.applicationContext
                    val productUsage = emptySet<String>()
                    val appContext = applicationContext.applicationContext
                    val logger = Loggers.defaultLogger
                    val io: CoroutineDispatcher = Dispatchers.IO
                    DispatcherGuard.check(io)
                    // A separate executor on the IO dispatcher sends the auth web view failure
                    // event, apart from the view model's own executor used below.
                    val executor = AnalyticsExecutor(logger, io)
                    val requestFactory: AnalyticsRequestFactory =
                        PaymentRequestFactory(appContext, KeyProvider(appContext, 0), productUsage)
                    val errorEvent = ErrorEvent.AUTH_WEB_VIEW_FAILURE
                    val exception = ExceptionMapper.fromThrowable(error)
                    val additionalNonPiiParams = emptyMap<String, String>()
                    executor.execute(
                        requestFactory.create(
                            errorEvent,
                            (if (exception != null) ErrorParams.from(exception) else emptyMap()) + additionalNonPiiParams
                        )
                    )
                    val viewModel = receiver.viewModel()
                    viewModel.analyticsExecutor.execute(
                        viewModel.requestFactory.createRequest(PaymentAnalyticsEvent.Auth3ds1ChallengeError)
                    )
                    val result = receiver.viewModel().paymentResult()
                        .copy(status = 2, error = ExceptionMapper.fromThrowable(error), cancelable = true)
                    val intent = Intent().putExtras(result.toBundle())
                    // -1 is Activity.RESULT_OK, so the caller receives the error inside a
                    // successful result rather than a canceled one.
                    receiver.setResult(-1, intent)
                } else {
                    val viewModel = receiver.viewModel()
                    viewModel.analyticsExecutor.execute(
                        viewModel.requestFactory.createRequest(PaymentAnalyticsEvent.Auth3ds1ChallengeComplete)
                    )
                }
                // finish runs on both paths, so this handler always closes the activity.
                receiver.finish()
            }
            11 -> (this.receiver as ShippingInfoWidget).populate(p1 as ShippingAddress)
            12 -> (this.receiver as BackPressHandler).onSelectionChanged(p1 as SelectionBase?)
            13 -> (this.receiver as BackPressHandler).onItemSelected(p1 as ParcelableItemI)
            14 -> (this.receiver as BackPressHandler).onItemReset(p1 as ParcelableItemI)
            15 -> (this.receiver as AccountViewModel).onAction(p1 as FunctionAction)
            16 -> (this.receiver as BackPressHandler).onEventAction(p1 as SelectEventAction)
            17 -> {
                // The argument is itself a state transform, applied to the receiver's state
                // through MutableStateFlow.update, which retries until its compare-and-set
                // succeeds, so the transform may run more than once.
                val function = p1 as (Any?) -> Any?
                val receiver = this.receiver as BackPressHandler
                (receiver.state as MutableStateFlow<Any?>).update(function)
            }
            18 -> {
                val receiver = this.receiver as BackPressHandler
                receiver.uiEvent.value = p1 as PaymentUiEvent
            }
            19 -> (this.receiver as BackPressHandler).onQueryChanged(p1 as String?)
            20 -> {
                val result = p1 as LaunchResult
                val receiver = this.receiver as AccountViewModel
                // The has_launched flag is reset before the result is inspected, so it is cleared
                // for every result, including types that none of the branches below match.
                receiver.savedState.put(false, "has_launched")
                if (result is LaunchSucceeded) {
                    // On success the view state is replaced outright by a LoadedState built from
                    // the result and the receiver's title and subtitle, discarding the previous
                    // state.
                    receiver.viewState.update {
                        LoadedState(
                            DisplayText(result.label),
                            result.primaryText,
                            result.secondaryText,
                            result.account.id,
                            receiver.title(),
                            receiver.subtitle()
                        )
                    }
                } else if (result is LaunchFailed) {
                    // Failure and cancellation differ only in the argument to showError: the fixed
                    // resource id versus null.
                    receiver.showError(2132019289)
                } else if (result is LaunchCanceled) {
                    receiver.showError(null)
                }
            }
            21 -> {
                val result = p1 as CollectResult
                val receiver = this.receiver as AccountViewModel
                receiver.savedState.put(false, "has_launched")
                // Every result is emitted to results before branching, so collectors see it even
                // when it leads to an error below.
                receiver.results.tryEmit(result)
                val errorMessage = 2132019289
                if (result is CollectSucceeded) {
                    val data = result.data
                    val id = data.item?.id
                    val details = data.details
                    // A success without details is handled like a failure; the item id may be null
                    // and is passed on as it is.
                    if (details != null) {
                        receiver.onCollected(details, id)
                    } else {
                        receiver.showError(errorMessage)
                    }
                } else if (result is CollectFailed) {
                    receiver.showError(errorMessage)
                } else if (result is CollectCanceled) {
                    receiver.showError(null)
                }
            }
            22 -> (this.receiver as CustomerSheetViewModel).onStateChange(p1 as ViewState)
            // Returning here skips the final return Unit, so this kind alone yields the lookup
            // result.
            23 -> return (this.receiver as CustomerSheetViewModel).lookup(p1 as String?)
            24 -> {
                val action = p1 as PaymentOutcome
                val receiver = this.receiver as CustomerSheetViewModel
                val backStack = receiver.backStack
                // Cancel and failure rewrite only the CustomerSheetSettings entries on the back
                // stack: they re-enable them, end processing, and show the primary button only
                // when a selection exists. Other screens pass through unchanged.
                if (action is OutcomeCanceled) {
                    backStack.update { states ->
                        states.map { state ->
                            if (state is CustomerSheetSettings) {
                                state.copy(
                                    isEnabled = true,
                                    isProcessing = false,
                                    primaryButtonVisible = state.selection != null
                                )
                            } else {
                                state
                            }
                        }
                    }
                } else if (action is OutcomeCompleted) {
                    // The same transform either rewrites the existing result screens or builds the
                    // one that is pushed, so both sub-cases share its logic.
                    val transform = DispatchLambda(receiver, 1)
                    val screens = receiver.backStack
                    // Replace existing result screens, or push a new one when none is on the stack.
                    if (screens.value.any { it is CustomerSheetResult }) {
                        screens.update { states ->
                            states.map { state ->
                                if (state is CustomerSheetResult) {
                                    transform.invoke(state) as CustomerSheetResult
                                } else {
                                    state
                                }
                            }
                        }
                    } else {
                        screens.update { states -> states + listOf(receiver.buildScreen(transform)) }
                    }
                    // onScreenAdded runs after either sub-case, even when existing screens were
                    // only replaced.
                    receiver.onScreenAdded()
                } else if (action is OutcomeFailed) {
                    backStack.update { states ->
                        states.map { state ->
                            if (state is CustomerSheetSettings) {
                                val application: Application = receiver.application
                                // Failure differs from cancel only by also setting an error
                                // message resolved from the error with the application context.
                                state.copy(
                                    isEnabled = true,
                                    isProcessing = false,
                                    errorMessage = ErrorMessages.forError(action.error, application),
                                    primaryButtonVisible = state.selection != null
                                )
                            } else {
                                state
                            }
                        }
                    }
                }
            }
            // Kinds 25 to 28 pass the action or event on to the bound view model unchanged.
            25 -> (this.receiver as FormViewModel).handle(p1 as FormAction)
            26 -> (this.receiver as CvcRecollectionViewModel).handle(p1 as CvcAction)
            27 -> (this.receiver as OnDemandMapViewModel).onEvent(p1 as UiEvent)
            28 -> (this.receiver as BookingsViewModel).onAction(p1 as TourAction)
            else -> (this.receiver as OnDemandMapViewModel).onEvent(p1 as UiEvent)
        }
        return Unit
    }
}
