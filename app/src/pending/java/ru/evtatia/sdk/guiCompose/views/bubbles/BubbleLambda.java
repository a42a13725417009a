/*
 * Captures a bubble's content, modifier, selected state and selection callback, and when invoked
 * with a Composer and an Integer it replays one of three content bubble calls. The caller picks
 * the style through classId. All fields are final, so the captured selected value is replayed as
 * it was, and a different selection needs a new instance.
 */
package ru.evtatia.sdk.guiCompose.views.bubbles;

import text.BubbleContent;

import androidx.compose.ui.Modifier;

import runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BubbleLambda implements Function2 {
    // Selects which call invoke makes
    public final int classId;

    public final BubbleContent content;

    public final Modifier modifier;

    /**
     * Reflects the selection at construction time; invoke never reads a newer value.
     */
    public final boolean selected;

    public final Function1 onSelectedChange;

    public final int changed;

    public final int defaults;

    @Override
    public final Object invoke(Object composer, Object flags) {
        // classId 0 and 1 pick the primary and secondary styles; every other value, such as 2 or
        // 7, picks tertiary.
        switch (this.classId) {
            case 0:
                return BubblesKt.contentBubblePrimary(this.content, this.modifier, this.selected, this.onSelectedChange, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 1:
                return BubblesKt.contentBubbleSecondary(this.content, this.modifier, this.selected, this.onSelectedChange, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            default:
                return BubblesKt.contentBubbleTertiary(this.content, this.modifier, this.selected, this.onSelectedChange, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
        }
    }

    public BubbleLambda(BubbleContent bubbleContent, Modifier modifier, boolean selected, Function1 onSelectedChange, int changed, int defaults, int classId) {
        this.classId = classId;
        this.content = bubbleContent;
        this.modifier = modifier;
        this.selected = selected;
        this.onSelectedChange = onSelectedChange;
        this.changed = changed;
        this.defaults = defaults;
    }
}
