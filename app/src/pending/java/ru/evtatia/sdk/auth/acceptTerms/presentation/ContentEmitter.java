/*
 * Boxes the key and passes it to the composer's k0, then hands the apply value and callback to c.
 * Nothing is returned.
 */
package ru.evtatia.sdk.auth.acceptTerms.presentation;

import b0.Composer;
import b0.ComposerImpl;

import kotlin.jvm.functions.Function2;

public final class ContentEmitter {
    public static void emitContent(int key, Composer composer, int applyValue, Function2 function) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.k0(Integer.valueOf(key));
        composerImpl.c(applyValue, function);
    }
}
