/*
 * Routes two-argument TokenizeFragment callbacks by lambdaId. Id 0 passes a PaymentTokenizeSink
 * and a flag to handleTokenizeInput, and id 1 passes an Amount and a flag to handleAmount. Any
 * other id treats the arguments as a result key and a Bundle for handleFragmentResult.
 */
package ru.evtatia.sdk.kassa.payments.tokenize.ui;

import android.os.Bundle;

import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount;
import ru.evtatia.sdk.kassa.payments.payment.tokenize.PaymentTokenizeSink;

public final class TokenizeFragmentHandler implements Function2 {
    public final int lambdaId;
    public final TokenizeFragment this$0;

    public TokenizeFragmentHandler(TokenizeFragment tokenizeFragment, int i) {
        this.lambdaId = i;
        this.this$0 = tokenizeFragment;
    }

    // Runs the lambda body selected by lambdaId.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.lambdaId) {
            case 0:
                {
                    PaymentTokenizeSink tokenize = (PaymentTokenizeSink) obj;
                    // Unboxing throws NullPointerException on null and ClassCastException on a
                    // non-Boolean.
                    boolean booleanValue = (Boolean) obj2;
                    return TokenizeScreenContent.handleTokenizeInput(this.this$0, tokenize, booleanValue);
                }
            case 1:
                {
                    Amount amount = (Amount) obj;
                    boolean booleanValue = (Boolean) obj2;
                    return TokenizeScreenContent.handleAmount(this.this$0, amount, booleanValue);
                }
            default:
                {
                    // Both casts throw ClassCastException on other types, while nulls pass through
                    // to the handler.
                    String resultCode = (String) obj;
                    Bundle bundle = (Bundle) obj2;
                    return TokenizeFragment.handleFragmentResult(this.this$0, resultCode, bundle);
                }
        }
    }
}
