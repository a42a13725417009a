/*
 * Sends one Out.Builder to one of eighteen static handlers on PaymentOptionListBusinessLogic,
 * picked by an index fixed at construction, and returns that handler's result. Unlike
 * ReducerFunction it captures no action, so each handler works only from the business logic and
 * the builder. Indices 0 through 16 map one to one onto the cases in order, and every other value
 * falls to onShowError.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList;

import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.march.Out;

public final class ReducerSwitchFunction implements Function1 {
    public final int index;
    public final PaymentOptionListBusinessLogic businessLogic;

    public ReducerSwitchFunction(PaymentOptionListBusinessLogic businessLogic, int index) {
        this.index = index;
        this.businessLogic = businessLogic;
    }

    @Override
    public final Object invoke(Object obj) {
        // For example, an instance built with index 4 calls onAddCard, while one built with 17, 18
        // or -1 calls onShowError. Any index that creators pass must match this table, and a new
        // handler needs its own case added before the default.
        switch (index) {
            case 0:
                return PaymentOptionListBusinessLogic.onLoadOptions(this.businessLogic, (Out.Builder) obj);
            case 1:
                return PaymentOptionListBusinessLogic.onOptionsLoaded(this.businessLogic, (Out.Builder) obj);
            case 2:
                return PaymentOptionListBusinessLogic.onLoadError(this.businessLogic, (Out.Builder) obj);
            case 3:
                return PaymentOptionListBusinessLogic.onSelectOption(this.businessLogic, (Out.Builder) obj);
            case 4:
                return PaymentOptionListBusinessLogic.onAddCard(this.businessLogic, (Out.Builder) obj);
            case 5:
                return PaymentOptionListBusinessLogic.onUnbindCard(this.businessLogic, (Out.Builder) obj);
            case 6:
                return PaymentOptionListBusinessLogic.onUnbindSuccess(this.businessLogic, (Out.Builder) obj);
            case 7:
                return PaymentOptionListBusinessLogic.onUnbindError(this.businessLogic, (Out.Builder) obj);
            case 8:
                return PaymentOptionListBusinessLogic.onLogout(this.businessLogic, (Out.Builder) obj);
            case 9:
                return PaymentOptionListBusinessLogic.onClose(this.businessLogic, (Out.Builder) obj);
            case 10:
                return PaymentOptionListBusinessLogic.onBack(this.businessLogic, (Out.Builder) obj);
            case 11:
                return PaymentOptionListBusinessLogic.onRetry(this.businessLogic, (Out.Builder) obj);
            case 12:
                return PaymentOptionListBusinessLogic.onShowDialog(this.businessLogic, (Out.Builder) obj);
            case 13:
                return PaymentOptionListBusinessLogic.onDismissDialog(this.businessLogic, (Out.Builder) obj);
            case 14:
                return PaymentOptionListBusinessLogic.onConfirm(this.businessLogic, (Out.Builder) obj);
            case 15:
                return PaymentOptionListBusinessLogic.onCancel(this.businessLogic, (Out.Builder) obj);
            case 16:
                return PaymentOptionListBusinessLogic.onReload(this.businessLogic, (Out.Builder) obj);
            // The default serves index 17 and every out-of-range value, so a mistyped index
            // reaches onShowError rather than throwing.
            default:
                return PaymentOptionListBusinessLogic.onShowError(this.businessLogic, (Out.Builder) obj);
        }
    }

}
