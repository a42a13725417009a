/*
 * Binds a PhoneCallBusinessLogic and a PhoneCall.State.Error into a Function1 over Out.Builder.
 * When invoked, it forwards the logic, the error state and the builder to j, l or p on
 * PhoneCallBusinessLogic, as chosen by the variant fixed at construction. It returns whatever the
 * chosen method returns.
 */
package ru.evtatia.sdk.two_fa.phoneCall.impl;

import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.march.Out;
import ru.evtatia.sdk.two_fa.phoneCall.PhoneCall;

public final class PhoneCallErrorOutDispatcher implements Function1 {
    // Selects which business logic call this instance delegates to.
    public final int variant;
    public final PhoneCall.State.Error payload;
    public final PhoneCallBusinessLogic logic;

    /**
     * Variant 0 selects j and 1 selects l. Any other value, such as 2 or -1, falls through default
     * to p.
     */
    public PhoneCallErrorOutDispatcher(PhoneCallBusinessLogic phoneCallBusinessLogic, PhoneCall.State.Error error, int i) {
        this.variant = i;
        this.logic = phoneCallBusinessLogic;
        this.payload = error;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                PhoneCallBusinessLogic logic = this.logic;
                PhoneCall.State.Error payload = this.payload;
                // The cast requires an Out.Builder or null; any other type throws
                // ClassCastException.
                Out.Builder to = (Out.Builder) obj;
                return PhoneCallBusinessLogic.j(logic, payload, to);
            case 1:
                PhoneCallBusinessLogic logic2 = this.logic;
                PhoneCall.State.Error payload2 = this.payload;
                Out.Builder to2 = (Out.Builder) obj;
                return PhoneCallBusinessLogic.l(logic2, payload2, to2);
            default:
                PhoneCallBusinessLogic logic3 = this.logic;
                PhoneCall.State.Error payload3 = this.payload;
                Out.Builder to3 = (Out.Builder) obj;
                return PhoneCallBusinessLogic.p(logic3, payload3, to3);
        }
    }
}
