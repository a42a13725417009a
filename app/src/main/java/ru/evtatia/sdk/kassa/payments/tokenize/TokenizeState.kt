package ru.evtatia.sdk.kassa.payments.tokenize

import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount
import ru.evtatia.sdk.kassa.payments.payment.tokenize.PaymentTokenizeSink

/**
 * The tokenize screen's states (written from [TokenizeIdle] and the reducer's lambdas): idle (the card form),
 * asking the kassa server for a token, the token got (the screen's result), or the server's refusal.
 */
abstract class TokenizeState {
    data class Progress(val input: PaymentTokenizeSink, val amount: Amount) : TokenizeStateBase()
    data class Done(val token: String) : TokenizeStateBase()
    data class Failed(val message: String) : TokenizeStateBase()
}

abstract class TokenizeStateBase : TokenizeState()

/** What the tokenize screen hands to its logic, and what the kassa server's answer becomes. */
sealed class TokenizeAction {
    data class Tokenize(val input: PaymentTokenizeSink, val amount: Amount) : TokenizeAction()
    data class Tokenized(val token: String) : TokenizeAction()
    data class Failed(val message: String) : TokenizeAction()
    object Retry : TokenizeAction()
    /** The kassa server wants the payer to confirm this payment first. */
    object AuthRequired : TokenizeAction()
    object Close : TokenizeAction()
}
