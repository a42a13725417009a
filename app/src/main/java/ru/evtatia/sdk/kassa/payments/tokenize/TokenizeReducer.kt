package ru.evtatia.sdk.kassa.payments.tokenize

import com.google.gson.JsonObject
import ru.evtatia.sdk.kassa.payments.navigation.CloseScreen
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthFragment
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthTokenRepository
import ru.evtatia.sdk.kassa.payments.paymentAuth.postToKassa
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.output

private typealias Builder = Out.Builder<TokenizeState, TokenizeAction>

/**
 * The tokenize screen's logic (written from its lambdas [TokenizeActionHandler] and [TokenizeActionPair]):
 * the entered card and amount go to the kassa server, whose token ends the screen ([TokenizeState.Done] as
 * its effect); a refusal shows its message until the user edits and tries again; a payment the server wants the
 * payer to confirm opens the payment auth screen (its answer comes back to the tokenize screen); close ends it unpaid.
 */
class TokenizeReducer(
    val showState: suspend (TokenizeState) -> TokenizeAction,
    val showEffect: suspend (Any) -> Unit,
    val source: suspend () -> TokenizeAction,
) : (TokenizeState, TokenizeAction) -> Out<TokenizeState, TokenizeAction> {

    override fun invoke(state: TokenizeState, action: TokenizeAction): Out<TokenizeState, TokenizeAction> = when {
        action is TokenizeAction.Tokenize && state !is TokenizeState.Progress ->
            TokenizeState.Progress(action.input, action.amount).let { out(it, TokenizeActionPair(this, it)) }
        action is TokenizeAction.Tokenized -> TokenizeState.Done(action.token).let { out(it, TokenizeActionPair(it, this)) }
        action is TokenizeAction.Failed -> out(TokenizeState.Failed(action.message), TokenizeActionHandler(this, 1))
        action is TokenizeAction.AuthRequired && state is TokenizeState.Progress -> Out<TokenizeState, TokenizeAction>(TokenizeIdle.instance) {
            output { showEffect(PaymentAuthFragment.newInstance(state.amount)) }
            input { showState(TokenizeIdle.instance) }
        }
        action is TokenizeAction.Retry -> out(TokenizeIdle.instance, TokenizeActionHandler(this, 2))
        action is TokenizeAction.Close -> out(state, TokenizeActionHandler(this, 3))
        else -> out(state, TokenizeActionHandler(this, 0))
    }

    @Suppress("UNCHECKED_CAST")
    private fun out(state: TokenizeState, build: Any) = Out(state, build as Builder.() -> Unit)

    /** Asks the kassa server (a billing service: the backend stand-in's route) for the card's payment token. */
    private suspend fun tokenize(state: TokenizeState.Progress): TokenizeAction {
        val body = JsonObject().apply {
            addProperty("number", state.input.number); addProperty("expiry", state.input.expiry); addProperty("csc", state.input.csc)
            addProperty("amount", state.amount.value.toPlainString()); addProperty("currency", state.amount.currency.currencyCode)
            addProperty("payment_auth_token", PaymentAuthTokenRepository.instance.token)
        }
        return try {
            postToKassa("kassa/tokens", body) { response, json ->
                if (response.isSuccessful) TokenizeAction.Tokenized(json.get("payment_token").asString)
                else if (json.get("type")?.asString == "payment_auth_required") TokenizeAction.AuthRequired
                else TokenizeAction.Failed(json.get("detail")?.asString ?: response.message)
            }
        } catch (e: java.io.IOException) {
            TokenizeAction.Failed(e.message.orEmpty())
        }
    }

    companion object {
        fun initial(reducer: TokenizeReducer) = reducer.out(TokenizeIdle.instance, TokenizeActionHandler(reducer, 4))

        private fun show(reducer: TokenizeReducer, builder: Builder): Any {
            builder.input { reducer.showState(builder.state) }
            return Unit
        }

        /** An action the state does not take: the screen stays as it is. */
        @JvmStatic fun buildFirstOutput(reducer: TokenizeReducer, builder: Builder) = show(reducer, builder)
        /** The server refused: its message shows. */
        @JvmStatic fun buildSecondOutput(reducer: TokenizeReducer, builder: Builder) = show(reducer, builder)
        /** The card form again. */
        @JvmStatic fun buildThirdOutput(reducer: TokenizeReducer, builder: Builder) = show(reducer, builder)
        /** Closed: the SDK ends unpaid. */
        @JvmStatic fun buildFourthOutput(reducer: TokenizeReducer, builder: Builder): Any {
            builder.output { reducer.showEffect(CloseScreen()) }
            return show(reducer, builder)
        }
        /** The first state: the card form. */
        @JvmStatic fun buildFifthOutput(reducer: TokenizeReducer, builder: Builder) = show(reducer, builder)

        /** Tokenizing: the progress shows while the server is asked. */
        @JvmStatic fun buildOutputForState(reducer: TokenizeReducer, state: TokenizeState, builder: Builder): Any {
            builder.input { reducer.tokenize(state as TokenizeState.Progress) }
            return show(reducer, builder)
        }
        /** The token: the screen's result. */
        @JvmStatic fun buildOutputFromState(state: TokenizeState, reducer: TokenizeReducer, builder: Builder): Any {
            builder.output { reducer.showEffect(state) }
            return show(reducer, builder)
        }
    }
}
