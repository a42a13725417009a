/*
 * Restart callback that captures the arguments of a top bar with a content slot. When invoked with
 * a Composer and new flags, it calls either restartTopBarWithContent or
 * restartCenteredTopBarWithContent with those captured values.
 */
package ru.evtatia.sdk.guiCompose.views.topbar;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TopBarOptionsLambda implements Function2 {

    public final Modifier modifier;
    public final A0.b_2 colors;
    public final String title;
    public final Function0 onBack;
    public final Function3 actions;
    public final Function3 content;
    public final long containerColor;
    public final long contentColor;
    public final boolean visible;
    /**
     * First of two captured flag words. Both are passed through unchanged together with the flags
     * given to invoke.
     */
    public final int changed;
    public final int changed1;
    /**
     * Supplied by the caller rather than fixed by the constructor. Zero selects the plain restart
     * and any other value the centered one.
     */
    public final int mode;

    public TopBarOptionsLambda(Modifier modifier, A0.b_2 colors, String title, Function0 onBack, Function3 actions, Function3 content, long containerColor, long contentColor, boolean visible, int changed, int changed1, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.colors = colors;
        this.title = title;
        this.onBack = onBack;
        this.actions = actions;
        this.content = content;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.visible = visible;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A lambda built with mode 1 or 5 recomposes the centered bar, and only mode 0 reaches
        // restartTopBarWithContent. The Composer cast and the Integer cast on the second argument
        // throw if Compose passes other types.
        switch (this.mode) {
            case 0:
                return TopBarKt.restartTopBarWithContent(this.modifier, this.colors, this.title, this.onBack, this.actions, this.content, this.containerColor, this.contentColor, this.visible, this.changed, this.changed1, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return TopBarKt.restartCenteredTopBarWithContent(this.modifier, this.colors, this.title, this.onBack, this.actions, this.content, this.containerColor, this.contentColor, this.visible, this.changed, this.changed1, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
