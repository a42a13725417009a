/*
 * Declares the suspending calls of the payment service: SDK authentication, session lookup,
 * one-time password creation and confirmation, card listing, BNPL plans, payment orders, payment
 * tokens, bonus queries and payment. Each method returns Object, following the Kotlin coroutine
 * convention: the result is either the value or the COROUTINE_SUSPENDED marker.
 */
package payment.spay;

import kotlin.coroutines.Continuation;

import spay.sdk.domain.model.request.BindingSessionIdRequestBody;
import spay.sdk.domain.model.request.ConfirmBindingOtpRequestBody;
import spay.sdk.domain.model.request.ConfirmOtpRequestBody;
import spay.sdk.domain.model.request.CreateBindingOtpRequestBody;
import spay.sdk.domain.model.request.CreateOtpSdkRequestBody;
import spay.sdk.domain.model.request.ListOfCardsRequestBody;
import spay.sdk.domain.model.request.PayBindingOtpRequestBody;
import spay.sdk.domain.model.request.PayOnlineRequestBody;
import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody;
import spay.sdk.domain.model.request.PaymentOrderRequestBody;
import spay.sdk.domain.model.request.PaymentTokenRequestBody;
import spay.sdk.domain.model.request.SdkAuthRequestBody;
import spay.sdk.domain.model.request.SessionIdRequestBody;
import spay.sdk.domain.model.request.SpasiboBonusesRequestBody;

public interface PaymentApi {
    Object authenticateSdk(SdkAuthRequestBody sdkAuthRequestBody, Continuation continuation);

    Object confirmBindingOtp(ConfirmBindingOtpRequestBody confirmBindingOtpRequestBody, Continuation continuation);

    Object confirmOtp(ConfirmOtpRequestBody confirmOtpRequestBody, Continuation continuation);

    Object createBindingOtp(CreateBindingOtpRequestBody createBindingOtpRequestBody, Continuation continuation);

    /**
     * Takes the same PaymentBnplPlanRequestBody as getBnplPlan, so one body type serves both
     * creating and reading a plan.
     */
    Object createBnplPlan(PaymentBnplPlanRequestBody paymentBnplPlanRequestBody, Continuation continuation);

    Object createOtp(CreateOtpSdkRequestBody createOtpSdkRequestBody, Continuation continuation);

    Object createPaymentOrder(PaymentOrderRequestBody paymentOrderRequestBody, Continuation continuation);

    /**
     * Takes the same ListOfCardsRequestBody as getListOfCards.
     */
    Object fetchListOfCards(ListOfCardsRequestBody listOfCardsRequestBody, Continuation continuation);

    Object getBindingSession(BindingSessionIdRequestBody bindingSessionIdRequestBody, Continuation continuation);

    Object getBnplPlan(PaymentBnplPlanRequestBody paymentBnplPlanRequestBody, Continuation continuation);

    Object getListOfCards(ListOfCardsRequestBody listOfCardsRequestBody, Continuation continuation);

    Object getPaymentToken(PaymentTokenRequestBody paymentTokenRequestBody, Continuation continuation);

    /**
     * Unlike the other methods, this one takes a SuspendingCallContinuation in place of a plain
     * Continuation, so the caller must supply that type to receive the result.
     */
    Object getPaymentTokenWithCallback(PaymentTokenRequestBody paymentTokenRequestBody, SuspendingCallContinuation suspendingCallContinuation);

    Object getSession(SessionIdRequestBody sessionIdRequestBody, Continuation continuation);

    /**
     * The only call with no request body; it takes just the continuation.
     */
    Object getSessionId(Continuation continuation);

    Object getSpasiboBonuses(SpasiboBonusesRequestBody spasiboBonusesRequestBody, Continuation continuation);

    Object payBindingOtp(PayBindingOtpRequestBody payBindingOtpRequestBody, Continuation continuation);

    Object payOnline(PayOnlineRequestBody payOnlineRequestBody, Continuation continuation);
}
