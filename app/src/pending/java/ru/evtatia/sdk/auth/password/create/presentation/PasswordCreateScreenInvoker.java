/*
 * Wraps a call to PasswordValidationEntry as a two-argument callback with a fixed title resource
 * and fixed flags.
 */
package ru.evtatia.sdk.auth.password.create.presentation;

import b0.l;

import kotlin.jvm.functions.Function2;

public final class PasswordCreateScreenInvoker implements Function2 {
    public final boolean showHint;
    public final boolean showCounter;
    public final int titleRes;
    public final boolean isValid;

    /**
     * The constructor takes titleRes first, yet invoke passes it after showHint, showCounter and
     * isValid, followed by the l value and int it was given.
     */
    public PasswordCreateScreenInvoker(int titleRes, boolean showHint, boolean showCounter, boolean isValid) {
        this.showHint = showHint;
        this.showCounter = showCounter;
        this.isValid = isValid;
        this.titleRes = titleRes;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        l composer = (l) obj;
        int intValue = ((Integer) obj2).intValue();
        return PasswordCreateScreenKt.PasswordValidationEntry(this.showHint, this.showCounter, this.isValid, this.titleRes, composer, intValue);
    }
}
