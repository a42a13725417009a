/*
 * Returns getTintBg from the theme group that getColors yields for this composer, as a long.
 */
package ru.evtatia.sdk.auth.acceptTerms.presentation;

import b0.Composer;

import ru.evtatia.sdk.guiCompose.theme.YooTheme;

public final class TintBgColorResolver {
    public static long getTintBg(YooTheme theme, Composer composer, int changed) {
        return theme.getColors(composer, changed).getTheme().getTintBg_0d7_KjU();
    }
}
