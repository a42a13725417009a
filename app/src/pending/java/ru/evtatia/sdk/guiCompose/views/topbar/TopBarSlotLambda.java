/*
 * Restart callback that captures the arguments of a titled top bar. When invoked with a Composer
 * and new flags, it calls either restartTopBarWithTitle or restartCenteredTopBarWithTitle, with
 * the captured fields in constructor order.
 */
package ru.evtatia.sdk.guiCompose.views.topbar;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TopBarSlotLambda implements Function2 {

    public final String title;
    public final Modifier modifier;
    public final A0.b_2 colors;
    public final String subtitle;
    public final Function0 onBack;
    public final Function3 actions;
    public final long containerColor;
    public final long contentColor;
    public final boolean visible;
    /**
     * First of two captured flag words. Both go to the restart function unchanged, ahead of the
     * Composer and the fresh flags.
     */
    public final int changed;
    public final int changed1;
    /**
     * Chosen by the caller. Zero means the plain title bar, and any other value means the centered
     * one.
     */
    public final int mode;

    public TopBarSlotLambda(String title, Modifier modifier, A0.b_2 colors, String subtitle, Function0 onBack, Function3 actions, long containerColor, long contentColor, boolean visible, int changed, int changed1, int mode) {
        this.mode = mode;
        this.title = title;
        this.modifier = modifier;
        this.colors = colors;
        this.subtitle = subtitle;
        this.onBack = onBack;
        this.actions = actions;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.visible = visible;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Mode 2, like mode 1, reaches restartCenteredTopBarWithTitle, because only 0 selects the
        // plain variant. The second argument must be an Integer for the cast.
        switch (this.mode) {
            case 0:
                return TopBarKt.restartTopBarWithTitle(this.title, this.modifier, this.colors, this.subtitle, this.onBack, this.actions, this.containerColor, this.contentColor, this.visible, this.changed, this.changed1, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return TopBarKt.restartCenteredTopBarWithTitle(this.title, this.modifier, this.colors, this.subtitle, this.onBack, this.actions, this.containerColor, this.contentColor, this.visible, this.changed, this.changed1, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
