/*
 * Adapts an EmailConfirmBusinessLogic and an EmailConfirm.State.Content to a Function1 over
 * Out.Builder. When invoked, it passes the logic, the stored content and the builder to one of two
 * static methods on EmailConfirmBusinessLogic. The variant fixed at construction picks the method,
 * so one class can serve as two different callbacks.
 */
package ru.evtatia.sdk.two_fa.emailConfirm.presentation.impl;

import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.march.Out;
import ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm;

public final class EmailConfirmContentOutDispatcher implements Function1 {
    // Selects which business logic call this instance delegates to.
    public final int variant;
    public final EmailConfirmBusinessLogic logic;
    public final EmailConfirm.State.Content payload;

    /**
     * The int argument becomes variant. 0 routes invoke to c, and any other value, including
     * negatives such as -1, falls through default to f.
     */
    public EmailConfirmContentOutDispatcher(EmailConfirmBusinessLogic emailConfirmBusinessLogic, EmailConfirm.State.Content content, int i) {
        this.variant = i;
        this.logic = emailConfirmBusinessLogic;
        this.payload = content;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                EmailConfirmBusinessLogic logic = this.logic;
                EmailConfirm.State.Content payload = this.payload;
                // The argument must be an Out.Builder or null. Any other type throws
                // ClassCastException here, before the delegate runs.
                Out.Builder to = (Out.Builder) obj;
                return EmailConfirmBusinessLogic.c(logic, payload, to);
            default:
                EmailConfirmBusinessLogic logic2 = this.logic;
                EmailConfirm.State.Content payload2 = this.payload;
                Out.Builder to2 = (Out.Builder) obj;
                return EmailConfirmBusinessLogic.f(logic2, payload2, to2);
        }
    }
}
