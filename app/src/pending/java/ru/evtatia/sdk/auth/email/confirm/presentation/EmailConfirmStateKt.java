/*
 * Casts the composer to b0.m, calls q, Z and i on it in that order, and returns the boolean result
 * of i.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation;

import ru.evtatia.sdk.march.RuntimeViewModel;

public final class EmailConfirmStateKt {

    public static boolean applyInputState(b0.l composer, int i, RuntimeViewModel runtimeViewModel) {
        b0.m composerImpl = (b0.m) composer;
        composerImpl.q(false);
        composerImpl.Z(i);
        return composerImpl.i(runtimeViewModel);
    }
}
