/*
 * Holds one String as a no-argument Kotlin function. For index 0 its invoke passes the String to
 * PasswordInputViewKt.isNotEmpty, and for any other index to
 * CipherChaCha20Poly1305Kt.createLazyValue, returning the result.
 */
package ru.evtatia.sdk.auth.ui.compose;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.utils.CipherChaCha20Poly1305Kt;

public final class StringArgDispatch implements Function0 {
    // Selects which function this instance forwards to.
    public final int index;
    public final String text;

    public StringArgDispatch(String str, int i) {
        this.index = i;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.index;
        String str = this.text;
        // Results are not cached; each invoke calls the helper again.
        switch (i) {
            case 0:
                return PasswordInputViewKt.isNotEmpty(str);
            default:
                return CipherChaCha20Poly1305Kt.createLazyValue(str);
        }
    }
}
