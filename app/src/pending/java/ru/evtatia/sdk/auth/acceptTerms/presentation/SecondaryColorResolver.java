/*
 * Returns the secondary colour from the type group that getColors yields for this composer, as a
 * raw long.
 */
package ru.evtatia.sdk.auth.acceptTerms.presentation;

import b0.Composer;

import ru.evtatia.sdk.guiCompose.theme.YooTheme;

public final class SecondaryColorResolver {
    public static long getSecondaryColor(YooTheme theme, Composer composer, int changed) {
        return theme.getColors(composer, changed).getType().getSecondary_0d7_KjU();
    }
}
