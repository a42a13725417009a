/*
 * A one-argument reducer step that applies a captured action, through the captured business logic,
 * to an Out.Builder. Index 0 calls onContentAction and any other index calls onErrorAction.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList;

import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.march.Out;

public final class ReducerFunction implements Function1 {
    public final int index;
    public final PaymentOptionListBusinessLogic businessLogic;
    public final PaymentOptionListAction action;

    public ReducerFunction(PaymentOptionListBusinessLogic paymentOptionListBusinessLogic, PaymentOptionListAction paymentOptionListAction, int index) {
        this.index = index;
        this.businessLogic = paymentOptionListBusinessLogic;
        this.action = paymentOptionListAction;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to Out.Builder without checks, so any other type throws
        // ClassCastException; the handler's return value is passed straight back.
        switch (index) {
            case 0:
                return PaymentOptionListBusinessLogic.onContentAction(this.businessLogic, this.action, (Out.Builder) obj);
            default:
                return PaymentOptionListBusinessLogic.onErrorAction(this.businessLogic, this.action, (Out.Builder) obj);
        }
    }

}
