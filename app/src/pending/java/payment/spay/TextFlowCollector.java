/*
 * Flow collector that writes resolved text into one of two views of a CollectTarget, chosen by
 * someValue. With 0, each value is a LocalizedText and sets titleView. With any other value, each
 * value is a MerchantHeader and its text sets headerView. Both resolve text against the stored
 * Context through PaymentHelpers.resolveText.
 */
package payment.spay;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class TextFlowCollector implements FlowCollector {
    public final int someValue;
    public final CollectTarget target;
    public final Context context;

    public TextFlowCollector(CollectTarget target, Context context, int someValue) {
        this.someValue = someValue;
        this.target = target;
        this.context = context;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Each branch finishes synchronously and returns Unit.INSTANCE, so emit never suspends. A
        // value of the wrong type for the mode throws ClassCastException.
        switch (someValue) {
            case 0:
                String text1 = PaymentHelpers.resolveText(((LocalizedText) value), context);
                target.titleView.setText(text1);
                return Unit.INSTANCE;
            default:
                MerchantHeader header = ((MerchantHeader) value);
                String text2 = PaymentHelpers.resolveText(header.text, context);
                target.headerView.setText(text2);
                return Unit.INSTANCE;
        }
    }
}
