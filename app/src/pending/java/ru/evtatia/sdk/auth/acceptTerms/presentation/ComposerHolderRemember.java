/*
 * Creates a new V2_2 holder, passes it to the composer's k0, and returns that same instance.
 */
package ru.evtatia.sdk.auth.acceptTerms.presentation;

import U.V2_2;

import b0.Composer;
import b0.ComposerImpl;

public final class ComposerHolderRemember {
    public static V2_2 rememberHolder(Composer composer) {
        V2_2 holder = new V2_2();
        ((ComposerImpl) composer).k0(holder);
        return holder;
    }
}
