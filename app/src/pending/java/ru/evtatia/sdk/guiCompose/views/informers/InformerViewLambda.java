/*
 * Captures the arguments for either the informer view or the payment auth view and replays them as
 * a two-argument function. invoke casts its first argument to l and its second to Integer and
 * passes them after the stored values. The two constructors share one set of fields, reusing
 * content and extra for different types. Each constructor fixes index, so invoke casts those
 * fields back to the types that constructor stored.
 */
package ru.evtatia.sdk.guiCompose.views.informers;

import A0.b_2;

import b0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.kassa.payments.model.PaymentAuthModel;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthViewKt;

public final class InformerViewLambda implements Function2 {
    // 0: informer view, 1: payment auth view
    public final int index;
    public final String title;
    public final String subtitle;
    /**
     * Holds a String for the informer view and a PaymentAuthModel for the payment auth view.
     */
    public final Object content;
    /**
     * Holds a b_2 for the informer view and a Function1 for the payment auth view.
     */
    public final Object extra;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final int firstInt;
    public final int secondInt;

    public InformerViewLambda(String title, String subtitle, String contentText, b_2 avatarSource, Function0 firstAction, Function0 secondAction, boolean flag1, boolean flag2, int int1, int int2) {
        this.index = 0;
        this.title = title;
        this.subtitle = subtitle;
        this.content = contentText;
        this.extra = avatarSource;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.flagOne = flag1;
        this.flagTwo = flag2;
        this.firstInt = int1;
        this.secondInt = int2;
    }

    /**
     * Parameters arrive in the payment auth view's own order, and invoke passes them back in that
     * same order. So subtitle here is the fifth constructor argument and is passed fifth, not
     * second as in the informer view.
     */
    public InformerViewLambda(PaymentAuthModel authModel, String title, Function1 extraAction, Function0 firstAction, String subtitle, boolean flag1, Function0 secondAction, boolean flag2, int int1, int int2) {
        this.index = 1;
        this.content = authModel;
        this.title = title;
        this.extra = extraAction;
        this.firstAction = firstAction;
        this.subtitle = subtitle;
        this.flagOne = flag1;
        this.secondAction = secondAction;
        this.flagTwo = flag2;
        this.firstInt = int1;
        this.secondInt = int2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.index) {
            // Java checks case 0 first, so only index 1 from the second constructor reaches this
            // default branch.
            default:
                l composer = (l) p1;
                int changedValue = (Integer) p2;
                return PaymentAuthViewKt.recomposePaymentAuthView((PaymentAuthModel) this.content, this.title, (Function1) this.extra, this.firstAction, this.subtitle, this.flagOne, this.secondAction, this.flagTwo, this.firstInt, this.secondInt, composer, changedValue);

            case 0:
                l composer2 = (l) p1;
                int changedValue2 = (Integer) p2;
                return InformersKt.recomposeInformerView(this.title, this.subtitle, (String) this.content, (b_2) this.extra, this.firstAction, this.secondAction, this.flagOne, this.flagTwo, this.firstInt, this.secondInt, composer2, changedValue2);
        }
    }
}
