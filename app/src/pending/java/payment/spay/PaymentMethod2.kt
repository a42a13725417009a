/*
 * Runs one of several suspended tasks, chosen by the integer kind, against the single captured
 * object, which each branch casts to the type it expects. Branches either call a method on that
 * object, dispatch an event through an interactor, write a state flow, or collect a flow. Several
 * branches wait a fixed delay before acting. Any kind outside 0 to 15 falls to the last branch,
 * which treats captured as an OptionDao. A captured value of the wrong type makes that branch's
 * cast throw ClassCastException.
 */
package payment.spay

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import app.db.OptionDao
import payments.PaymentMethod
import spay.sdk.RedirectActivity
import spay.sdk.domain.model.FakeBankAuthData
import spay.sdk.domain.model.HelperScenario
import spay.sdk.domain.model.PayStrategy
import spay.sdk.domain.model.request.SdkAuthRequestBody
import spay.sdk.domain.model.response.ErrorEntity
import spay.sdk.domain.model.response.SessionIdResponseBody

/**
 * Both kind and captured are fixed at construction, so an instance runs the same task every time
 * invokeSuspend is called.
 */
class PaymentMethod2(private val kind: Int, private val captured: Any?) {
    /**
     * Returns only when the chosen branch finishes, which includes its delays, the authentication
     * call, or collecting a flow to its end.
     */
    suspend fun invokeSuspend() {
        when (kind) {
            0 -> {
                val step = captured as PaymentStep
                step.proceed()
            }
            1 -> {
                val viewModel = captured as SPayViewModel2
                // The safe calls mean nothing runs when there is no finish handler or it has no
                // callback.
                viewModel.finishHandler?.callback?.invoke()
            }
            2 -> {
                val activity = captured as RedirectActivity
                // Waits half a second before starting authentication.
                delay(500L)
                val authResult = activity.bankAuthenticator.authenticate(activity, AuthMode.INITIAL_AUTH)
                // Success forwards the auth data with the SBOL method, while any failure is
                // reported as ErrorEntity.Unknown, so the specific cause is not passed on.
                if (authResult.isSuccessful) {
                    (activity.viewModel.interactor as EventInteractor).dispatch(AuthSuccessEvent(authResult.authData, SdkAuthRequestBody.AuthMethod.SBOL))
                } else {
                    (activity.viewModel.interactor as EventInteractor).dispatch(HandlePayResult(AuthErrorResult(ErrorEntity.Unknown)))
                }
            }
            3 -> {
                val authHolder = captured as BnplAuthHolder
                authHolder.authRequest()
            }
            4 -> {
                val configHolder = captured as ConfigHolder
                (configHolder as ConfigHolderImpl).load()
            }
            5 -> {
                val sdkStarter = captured as SdkStarter
                sdkStarter.start()
            }
            6 -> {
                val viewModel = captured as SPayViewModel
                viewModel.finishHandler?.callback?.invoke()
            }
            7 -> {
                val resendViewModel = captured as ResendCodeTimerViewModel
                // The session data is cast as nullable, so a missing response leaves state and
                // nonce null in the auth data instead of throwing.
                val sessionIdResponseBody =
                    (resendViewModel.stateProvider.state as SpayViewModelState).sessionIdResponse?.data as SessionIdResponseBody?
                resendViewModel.authData.value = FakeBankAuthData(
                    true,
                    sessionIdResponseBody?.state,
                    sessionIdResponseBody?.nonce,
                    "E9604229-C3CC-D584-070A-DE59D36A78C3"
                )
            }
            8 -> {
                // Collecting the events flow suspends here until that flow completes, and each
                // event goes to an EventCollector built from this view model and 14.
                val viewModel = captured as PaySheetViewModel
                (viewModel.stateHolder as SPayStateHolder).events.collect(EventCollector(viewModel, 14))
            }
            9 -> {
                val loader = captured as MerchantLoader
                // Missing merchant data throws MerchantDataMissingException before anything is
                // submitted; otherwise the authorization is wrapped in a PayAction that calls
                // loader.invoke and is run on Dispatchers.IO.
                loader.executor.execute(
                    PayAction(
                        ((loader.state as SpayViewModelState).merchantData ?: throw MerchantDataMissingException.Instance).authorization
                    ) { loader.invoke() },
                    Dispatchers.IO
                )
            }
            10 -> {
                delay(350L)
                val strategyHandler = captured as PayStrategyHandler
                val interactor = strategyHandler.interactor
                val state = strategyHandler.state as SpayViewModelState
                // Parts-only is checked first, so a parts-only strategy with a BNPL scenario
                // yields DefaultSections without touching payStatus; BNPL alone also sets
                // payStatus to PartsStartPay; any other state opens the order screen with the card
                // selection mode.
                val event = if (state.payStrategy.value == PayStrategy.PayWithPartsOnly) {
                    DefaultSections.Instance
                } else if (state.helperScenario == HelperScenario.BNPL) {
                    state.payStatus.value = PayStrategy.PartsStartPay
                    DefaultSections.Instance
                } else {
                    ShowOrderScreenEvent(strategyHandler.cardSelectionMode, false)
                }
                (interactor as EventInteractor).dispatch(event)
            }
            11 -> {
                val viewModel = captured as FraudReviewViewModel
                viewModel.refresh()
            }
            12 -> {
                val holder = captured as DenyBlockHolder
                val state = holder.modeHolder.mode
                val flow = holder.modeEvents
                // Emits the event matching the mode's type, tested in this order; BlockModeNone
                // and any unmatched mode emit nothing.
                if (state is DenyBlockMode) {
                    flow.emit(ModeEvent.DENY_BLOCK_MODE)
                } else if (state is DenyMode) {
                    flow.emit(ModeEvent.DENY_MODE)
                } else if (state is FraudMonResultState) {
                    flow.emit(ModeEvent.OTP_REVIEW_MODE)
                } else if (state is ReviewHintMode) {
                    flow.emit(ModeEvent.REVIEW_HINT_MODE)
                } else if (state.equals(BlockModeNone.Instance)) {
                    // no-op
                }
            }
            13 -> {
                val presenter = captured as FraudPresenter
                // Waits two seconds before sending the show event.
                delay(2000L)
                (presenter.getSink() as FlowSink).send(ShowEvent())
            }
            14 -> {
                val detailsViewModel = captured as DetailsViewModel
                // After a 300 ms wait, expandedDetails is replaced by a value computed from its
                // own current value.
                delay(300L)
                val flow = detailsViewModel.expandedDetails
                flow.value = Ph.m.a0(flow.value, Ph.f_2.m0(detailsViewModel.expandedDetails.value))
            }
            15 -> {
                val controller = captured as OtpController
                controller.requestOtp()
            }
            else -> {
                // Observation callbacks feed the flow; transform runs on Dispatchers.Default
                // because flowOn moves only the operators above it, while save runs in the
                // caller's context, and collect suspends until the flow closes.
                val dao = captured as OptionDao
                val paymentMethod = dao.paymentMethod as PaymentMethod
                callbackFlow { paymentMethod.observe(this) }
                    .map { dao.transform(it) }
                    .flowOn(Dispatchers.Default)
                    .onEach { dao.save(it) }
                    .collect()
            }
        }
    }
}
