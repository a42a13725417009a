/*
 * Calls q(false) and then Z(groupKey) on the composer, in that order, before reading M. The value
 * M gives is returned unchanged.
 */
package ru.evtatia.sdk.auth.acceptTerms.presentation;

import b0.Composer;
import b0.ComposerImpl;

public final class ComposerRememberValue {
    public static Object rememberValue(Composer composer, int groupKey) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.q(false);
        composerImpl.Z(groupKey);
        Object result = composerImpl.M();
        return result;
    }
}
