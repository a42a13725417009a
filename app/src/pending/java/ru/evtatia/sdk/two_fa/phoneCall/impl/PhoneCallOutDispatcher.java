/*
 * Wraps a PhoneCallBusinessLogic as a Function1 over Out.Builder. It forwards the logic and the
 * builder to one of five static methods chosen by the variant set at construction. The class keeps
 * no state beyond these two final fields, so instances with different variants can share one logic
 * object.
 */
package ru.evtatia.sdk.two_fa.phoneCall.impl;

import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.march.Out;

public final class PhoneCallOutDispatcher implements Function1 {
    // Selects which business logic call this instance delegates to.
    public final int variant;
    public final PhoneCallBusinessLogic logic;

    /**
     * Variants 0 to 3 map to f, c, h and t in that order. Any other value, for example 4 or 9,
     * goes through default to a.
     */
    public PhoneCallOutDispatcher(PhoneCallBusinessLogic phoneCallBusinessLogic, int i) {
        this.variant = i;
        this.logic = phoneCallBusinessLogic;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                PhoneCallBusinessLogic logic = this.logic;
                // The same cast appears in every branch, so a wrong argument type fails
                // identically for every variant.
                Out.Builder to = (Out.Builder) obj;
                return PhoneCallBusinessLogic.f(logic, to);
            case 1:
                PhoneCallBusinessLogic logic2 = this.logic;
                Out.Builder to2 = (Out.Builder) obj;
                return PhoneCallBusinessLogic.c(logic2, to2);
            case 2:
                PhoneCallBusinessLogic logic3 = this.logic;
                Out.Builder to3 = (Out.Builder) obj;
                return PhoneCallBusinessLogic.h(logic3, to3);
            case 3:
                PhoneCallBusinessLogic logic4 = this.logic;
                Out.Builder to4 = (Out.Builder) obj;
                return PhoneCallBusinessLogic.t(logic4, to4);
            default:
                PhoneCallBusinessLogic logic5 = this.logic;
                Out.Builder to5 = (Out.Builder) obj;
                return PhoneCallBusinessLogic.a(logic5, to5);
        }
    }
}
