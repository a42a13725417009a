/*
 * Stores the arguments of one of three composables and replays the call when invoked with a
 * Composer and update flags. Each constructor fixes the variant. The one with a Function0 extra
 * sets 0, for a chip with two actions. The one with a String extra right after text sets 1, for a
 * vertical data item. The one with a TagButtonType sets 2, for a tag button. The shared extra slot
 * is typed Object, and invoke casts it to the type its constructor stored.
 */
package ru.evtatia.sdk.guiCompose.views.chips;

import androidx.compose.ui.Modifier;

import b0.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.listItems.other.ItemVerticalDataViewKt;
import ru.evtatia.sdk.guiCompose.views.tags.TagButtonKt;
import ru.evtatia.sdk.guiCompose.views.tags.TagButtonType;

/**
 * Restart lambda for a chip (variant 0), a vertical data item (variant 1) and a tag button (variant 2).
 */
public final class ChipLambda implements Function2 {
    public final int variant;
    public final String text;
    public final Modifier modifier;
    public final boolean flag;
    public final Function0 action;
    /**
     * Holds a Function0, a String or a TagButtonType, depending on variant.
     */
    public final Object extra;
    public final int changed;
    public final int defaults;

    /**
     * Sets variant 0, so invoke reads extra back as the second Function0 of the chip.
     */
    public ChipLambda(String text, Modifier modifier, boolean flag, Function0 action, Function0 extra, int changed, int defaults) {
        this.variant = 0;
        this.text = text;
        this.modifier = modifier;
        this.flag = flag;
        this.action = action;
        this.extra = extra;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object updateFlags) {
        int flags = ((Integer) updateFlags).intValue();
        switch (this.variant) {
            case 0:
                return ChipsKt.replayChipWithActions(this.text, this.modifier, this.flag, this.action, (Function0) this.extra, this.changed, this.defaults, (Composer) composer, flags);
            case 1:
                // The vertical data item takes extra as its second argument, before modifier,
                // unlike the other two branches.
                return ItemVerticalDataViewKt.updateItemVerticalDataView(this.text, (String) this.extra, this.modifier, this.flag, this.action, this.changed, this.defaults, (Composer) composer, flags);
            default:
                // Default branch, reached by variant 2, the only other value a constructor sets.
                return TagButtonKt.renderTagButton(this.text, this.modifier, this.flag, (TagButtonType) this.extra, this.action, this.changed, this.defaults, (Composer) composer, flags);
        }
    }

    /**
     * Sets variant 2. Here extra comes after flag and before action, matching the tag button call.
     */
    public ChipLambda(String text, Modifier modifier, boolean flag, TagButtonType extra, Function0 action, int changed, int defaults) {
        this.variant = 2;
        this.text = text;
        this.modifier = modifier;
        this.flag = flag;
        this.extra = extra;
        this.action = action;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Sets variant 1. The parameter order follows the vertical data item call, with the second
     * String before modifier.
     */
    public ChipLambda(String text, String extra, Modifier modifier, boolean flag, Function0 action, int changed, int defaults) {
        this.variant = 1;
        this.text = text;
        this.extra = extra;
        this.modifier = modifier;
        this.flag = flag;
        this.action = action;
        this.changed = changed;
        this.defaults = defaults;
    }
}
