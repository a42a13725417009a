/*
 * Replays one of five composables with stored arguments when invoked with a Composer and update
 * flags. Each of the five constructors fixes the variant: 0 is info dialog content, 1 the large
 * empty state, 2 a tooltip popup, 3 the payment auth view and 4 the unbind screen. The Object
 * fields are shared slots whose runtime type depends on the variant, and invoke casts each slot
 * back to what its constructor stored. Only changed is kept, with no defaults value, and it is
 * passed just before the Composer.
 */
package ru.evtatia.sdk.guiCompose.views.dialogs;

import U.V2_2;

import androidx.compose.ui.Modifier;
import androidx.lifecycle.y0_2;

import b0.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.emptystates.EmptyStateLargeViewKt;
import ru.evtatia.sdk.guiCompose.views.notice.NoticeService;
import ru.evtatia.sdk.guiCompose.views.tooltip.TooltipDirection;
import ru.evtatia.sdk.guiCompose.views.tooltip.TooltipsKt;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount;
import ru.evtatia.sdk.kassa.payments.errorFormatter.ErrorFormatter;
import ru.evtatia.sdk.kassa.payments.model.BankCardPaymentState;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthViewKt;
import ru.evtatia.sdk.kassa.payments.unbind.ui.UnbindScreenKt;

/**
 * Restart lambda for the info dialog content, the large empty state, tooltips, payment auth and unbind screens;
 * {@code variant} selects the target.
 */
public final class DialogButtonsLambda implements Function2 {
    /**
     * Fixed by the constructor used, so each object replays exactly one of the five targets.
     */
    public final int variant;
    /**
     * Holds a String, a Modifier, a Function1, a y0_2 or a V2_2, for variants 0 to 4 respectively.
     */
    public final Object component;
    public final Object action;
    public final Object subject;
    public final Object detail;
    public final boolean flag;
    public final Object extra;
    public final int changed;

    /**
     * Sets variant 1. The parameter order matches the large empty state call, so the constructor
     * can pass straight through.
     */
    public DialogButtonsLambda(Modifier component, A0.b_2 action, String subject, String detail, boolean flag, Function2 extra, int changed) {
        this.variant = 1;
        this.component = component;
        this.action = action;
        this.subject = subject;
        this.detail = detail;
        this.flag = flag;
        this.extra = extra;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object updateFlags) {
        // Unboxes the update flags; a non-Integer argument throws ClassCastException before any
        // branch runs.
        int flags = ((Integer) updateFlags).intValue();
        switch (this.variant) {
            case 0:
                // Variant 0 stored a String in component and passes it fourth, after subject and
                // detail.
                return YmInfoDialogKt.invokeYmInfoDialogContent(this.flag, (String) this.subject, (String) this.detail, (String) this.component, (Function0) this.action, (Function0) this.extra, this.changed, (Composer) composer, flags);
            case 1:
                // action holds a b_2 here rather than a function, and extra holds a Function2.
                return EmptyStateLargeViewKt.replayEmptyStateLargeView((Modifier) this.component, (A0.b_2) this.action, (String) this.subject, (String) this.detail, this.flag, (Function2) this.extra, this.changed, (Composer) composer, flags);
            case 2:
                // The tooltip branch passes the Function1 stored in component fifth, followed by
                // the Function2 content.
                return TooltipsKt.popupLambda((u0.g_2) this.subject, (TooltipDirection) this.detail, this.flag, (Function0) this.action, (Function1) this.component, (Function2) this.extra, this.changed, (Composer) composer, flags);
            case 3:
                // Variant 3 reads component as a y0_2 and detail as an Amount.
                return PaymentAuthViewKt.invokePaymentAuthView((ErrorFormatter) this.subject, this.flag, (Amount) this.detail, (y0_2) this.component, (Function0) this.action, (Function0) this.extra, this.changed, (Composer) composer, flags);
            default:
                // Default branch, reached by variant 4, the only remaining value a constructor
                // sets. flag comes after the NoticeService here.
                return UnbindScreenKt.invokeUnbindScreen((BankCardPaymentState) this.subject, (Function0) this.action, (Function1) this.detail, (V2_2) this.component, (NoticeService) this.extra, this.flag, this.changed, (Composer) composer, flags);
        }
    }

    /**
     * Sets variant 3 and stores the payment auth arguments in the order the call takes them.
     */
    public DialogButtonsLambda(ErrorFormatter subject, boolean flag, Amount detail, y0_2 component, Function0 action, Function0 extra, int changed) {
        this.variant = 3;
        this.subject = subject;
        this.flag = flag;
        this.detail = detail;
        this.component = component;
        this.action = action;
        this.extra = extra;
        this.changed = changed;
    }

    /**
     * Sets variant 4. The NoticeService goes in extra, and the Function1 in detail.
     */
    public DialogButtonsLambda(BankCardPaymentState subject, Function0 action, Function1 detail, V2_2 component, NoticeService extra, boolean flag, int changed) {
        this.variant = 4;
        this.subject = subject;
        this.action = action;
        this.detail = detail;
        this.component = component;
        this.extra = extra;
        this.flag = flag;
        this.changed = changed;
    }

    /**
     * Sets variant 2. The tooltip content lambda goes in extra and the Function1 in component.
     */
    public DialogButtonsLambda(u0.g_2 subject, TooltipDirection detail, boolean flag, Function0 action, Function1 component, Function2 extra, int changed) {
        this.variant = 2;
        this.subject = subject;
        this.detail = detail;
        this.flag = flag;
        this.action = action;
        this.component = component;
        this.extra = extra;
        this.changed = changed;
    }

    /**
     * Sets variant 0. All three text slots hold Strings, which the first branch casts back.
     */
    public DialogButtonsLambda(boolean flag, String subject, String detail, String component, Function0 action, Function0 extra, int changed) {
        this.variant = 0;
        this.flag = flag;
        this.subject = subject;
        this.detail = detail;
        this.component = component;
        this.action = action;
        this.extra = extra;
        this.changed = changed;
    }
}
