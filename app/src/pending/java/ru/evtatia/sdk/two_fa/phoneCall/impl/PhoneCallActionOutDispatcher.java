/*
 * Captures a PhoneCallBusinessLogic, a PhoneCall.Action and a PhoneCall.State.Content. When
 * invoked with an Out.Builder, it forwards all four to PhoneCallBusinessLogic.o or
 * PhoneCallBusinessLogic.d. The variant is not passed in: the constructor used decides it, and the
 * two constructors differ only in whether the Action or the Content parameter comes first.
 */
package ru.evtatia.sdk.two_fa.phoneCall.impl;

import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.march.Out;
import ru.evtatia.sdk.two_fa.phoneCall.PhoneCall;

public final class PhoneCallActionOutDispatcher implements Function1 {
    // Selects which business logic call this instance delegates to; set by the constructor used.
    public final int variant;
    public final PhoneCall.Action action;
    public final PhoneCallBusinessLogic logic;
    public final PhoneCall.State.Content payload;

    /**
     * Putting the Action before the Content sets variant 0, which routes invoke to o.
     */
    public PhoneCallActionOutDispatcher(PhoneCallBusinessLogic phoneCallBusinessLogic, PhoneCall.Action action, PhoneCall.State.Content content) {
        this.variant = 0;
        this.logic = phoneCallBusinessLogic;
        this.action = action;
        this.payload = content;
    }

    /**
     * Putting the Content before the Action sets variant 1, which routes invoke to d. Swapping the
     * argument order at a call site therefore changes which method runs.
     */
    public PhoneCallActionOutDispatcher(PhoneCallBusinessLogic phoneCallBusinessLogic, PhoneCall.State.Content content, PhoneCall.Action action) {
        this.variant = 1;
        this.logic = phoneCallBusinessLogic;
        this.payload = content;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                PhoneCallBusinessLogic logic = this.logic;
                PhoneCall.Action action = this.action;
                PhoneCall.State.Content payload = this.payload;
                // Both branches pass action before payload to their delegate, whichever
                // constructor was used.
                Out.Builder to = (Out.Builder) obj;
                return PhoneCallBusinessLogic.o(logic, action, payload, to);
            default:
                PhoneCallBusinessLogic logic2 = this.logic;
                PhoneCall.Action action2 = this.action;
                PhoneCall.State.Content payload2 = this.payload;
                Out.Builder to2 = (Out.Builder) obj;
                return PhoneCallBusinessLogic.d(logic2, action2, payload2, to2);
        }
    }
}
