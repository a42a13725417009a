/*
 * Binds a PhoneCallBusinessLogic and a PhoneCall.State.Content into a Function1 over Out.Builder.
 * Each invocation forwards the logic, the content and the builder to n, i or u on
 * PhoneCallBusinessLogic, according to the variant given at construction. The fields are final, so
 * every call reuses the same content reference.
 */
package ru.evtatia.sdk.two_fa.phoneCall.impl;

import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.march.Out;
import ru.evtatia.sdk.two_fa.phoneCall.PhoneCall;

public final class PhoneCallContentOutDispatcher implements Function1 {
    // Selects which business logic call this instance delegates to.
    public final int variant;
    public final PhoneCallBusinessLogic logic;
    public final PhoneCall.State.Content payload;

    /**
     * Variant 0 selects n and 1 selects i. Every other value, such as 2 or -5, reaches u through
     * default.
     */
    public PhoneCallContentOutDispatcher(PhoneCallBusinessLogic phoneCallBusinessLogic, PhoneCall.State.Content content, int i) {
        this.variant = i;
        this.logic = phoneCallBusinessLogic;
        this.payload = content;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                PhoneCallBusinessLogic logic = this.logic;
                PhoneCall.State.Content payload = this.payload;
                // An argument that is not an Out.Builder throws ClassCastException here, before
                // any business logic runs.
                Out.Builder to = (Out.Builder) obj;
                return PhoneCallBusinessLogic.n(logic, payload, to);
            case 1:
                PhoneCallBusinessLogic logic2 = this.logic;
                PhoneCall.State.Content payload2 = this.payload;
                Out.Builder to2 = (Out.Builder) obj;
                return PhoneCallBusinessLogic.i(logic2, payload2, to2);
            default:
                PhoneCallBusinessLogic logic3 = this.logic;
                PhoneCall.State.Content payload3 = this.payload;
                Out.Builder to3 = (Out.Builder) obj;
                return PhoneCallBusinessLogic.u(logic3, payload3, to3);
        }
    }
}
