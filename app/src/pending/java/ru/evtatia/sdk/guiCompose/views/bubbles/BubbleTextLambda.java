/*
 * Works like the content bubble holder but for a plain String: when invoked with a Composer and an
 * Integer, it replays the primary, secondary or tertiary text bubble call chosen by classId.
 */
package ru.evtatia.sdk.guiCompose.views.bubbles;

import androidx.compose.ui.Modifier;

import runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BubbleTextLambda implements Function2 {
    // Selects which call invoke makes
    public final int classId;

    public final String text;

    public final Modifier modifier;

    public final boolean selected;

    public final Function1 onSelectedChange;

    public final int changed;

    public final int defaults;

    @Override
    public final Object invoke(Object composer, Object flags) {
        // classId 0 and 1 select the primary and secondary calls; any other value falls through to
        // tertiary.
        switch (this.classId) {
            case 0:
                return BubblesKt.textBubblePrimary(this.text, this.modifier, this.selected, this.onSelectedChange, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 1:
                return BubblesKt.textBubbleSecondary(this.text, this.modifier, this.selected, this.onSelectedChange, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            default:
                return BubblesKt.textBubbleTertiary(this.text, this.modifier, this.selected, this.onSelectedChange, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
        }
    }

    /**
     * Arguments come in a different order from the call invoke makes: the counters and classId
     * first, then the modifier, text and callback, with selected last.
     */
    public BubbleTextLambda(int changed, int defaults, int classId, Modifier modifier, String text, Function1 onSelectedChange, boolean selected) {
        this.classId = classId;
        this.modifier = modifier;
        this.text = text;
        this.selected = selected;
        this.onSelectedChange = onSelectedChange;
        this.changed = changed;
        this.defaults = defaults;
    }
}
