/*
 * Wraps an EmailConfirmBusinessLogic as a Function1 over Out.Builder and picks one of eight static
 * methods by the variant set at construction. It holds no other state, so one logic object can
 * back several instances with different variants. Each call casts its argument, passes the logic
 * and the builder straight through, and returns whatever the chosen delegate returns.
 */
package ru.evtatia.sdk.two_fa.emailConfirm.presentation.impl;

import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.march.Out;

public final class EmailConfirmOutDispatcher implements Function1 {
    // Selects which business logic call this instance delegates to.
    public final int variant;
    public final EmailConfirmBusinessLogic logic;

    /**
     * Variants 0 to 6 map to r, a, d, l, n, k and h, in that order. Any other value, such as 7 or
     * -1, reaches q through default, so an out-of-range variant never fails and always calls q.
     */
    public EmailConfirmOutDispatcher(EmailConfirmBusinessLogic emailConfirmBusinessLogic, int i) {
        this.variant = i;
        this.logic = emailConfirmBusinessLogic;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                EmailConfirmBusinessLogic logic = this.logic;
                // Every branch uses the same cast, so an argument that is not an Out.Builder
                // throws ClassCastException whatever the variant.
                Out.Builder to = (Out.Builder) obj;
                return EmailConfirmBusinessLogic.r(logic, to);
            case 1:
                EmailConfirmBusinessLogic logic2 = this.logic;
                Out.Builder to2 = (Out.Builder) obj;
                return EmailConfirmBusinessLogic.a(logic2, to2);
            case 2:
                EmailConfirmBusinessLogic logic3 = this.logic;
                Out.Builder to3 = (Out.Builder) obj;
                return EmailConfirmBusinessLogic.d(logic3, to3);
            case 3:
                EmailConfirmBusinessLogic logic4 = this.logic;
                Out.Builder to4 = (Out.Builder) obj;
                return EmailConfirmBusinessLogic.l(logic4, to4);
            case 4:
                EmailConfirmBusinessLogic logic5 = this.logic;
                Out.Builder to5 = (Out.Builder) obj;
                return EmailConfirmBusinessLogic.n(logic5, to5);
            case 5:
                EmailConfirmBusinessLogic logic6 = this.logic;
                Out.Builder to6 = (Out.Builder) obj;
                return EmailConfirmBusinessLogic.k(logic6, to6);
            case 6:
                EmailConfirmBusinessLogic logic7 = this.logic;
                Out.Builder to7 = (Out.Builder) obj;
                return EmailConfirmBusinessLogic.h(logic7, to7);
            default:
                EmailConfirmBusinessLogic logic8 = this.logic;
                Out.Builder to8 = (Out.Builder) obj;
                return EmailConfirmBusinessLogic.q(logic8, to8);
        }
    }
}
