package ru.evtatia.sdk.kassa.payments.tokenize.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount;
import ru.evtatia.sdk.kassa.payments.navigation.CloseScreen;
import ru.evtatia.sdk.kassa.payments.payment.tokenize.PaymentTokenizeSink;
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeAction;

/**
 * The tokenize screen's content inside the SDK's theme (written: TokenizeComposeContent composes it), and
 * the screen's callbacks: the card as typed, pay with the amount, close.
 */
public final class TokenizeScreenContent implements Function2 {
    public final TokenizeFragment fragment;

    public TokenizeScreenContent(TokenizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changed).intValue() & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            TokenizeScreenKt.TokenizeScreen(fragment, composer, 0);
        }
        return Unit.INSTANCE;
    }

    /** The card as typed: kept once complete, forgotten while not. */
    public static Object handleTokenizeInput(TokenizeFragment fragment, PaymentTokenizeSink input, boolean complete) {
        fragment.setInput(complete ? input : null);
        return Unit.INSTANCE;
    }

    /** Pay: a complete card is sent with the amount; else the form waits. */
    public static Object handleAmount(TokenizeFragment fragment, Amount amount, boolean enabled) {
        PaymentTokenizeSink input = fragment.getInput();
        if (enabled && input != null) fragment.getViewModel().handleAction(new TokenizeAction.Tokenize(input, amount));
        return Unit.INSTANCE;
    }

    /** Close: the SDK ends unpaid. */
    public static Object screenCallback(TokenizeFragment fragment) {
        fragment.getRouter().navigate(new CloseScreen());
        return Unit.INSTANCE;
    }
}
