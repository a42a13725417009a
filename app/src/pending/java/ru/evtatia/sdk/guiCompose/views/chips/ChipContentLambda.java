/*
 * Captures the arguments of one of four composable calls and replays them when invoked with a
 * Composer and update flags. The variant passed to either constructor picks the target: 0 is a
 * chip styled by ChipViewStyle, 1 a chip with a T_2 decoration, 2 a list item constructor content
 * row, and any other value a tip value view. The subject, content and decoration slots are typed
 * Object so they can carry different types per variant. invoke casts them back, so each object's
 * variant must match the types its constructor stored.
 */
package ru.evtatia.sdk.guiCompose.views.chips;

import X0.T_2;

import androidx.compose.ui.Modifier;

import b0.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ContentElement;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ListItemsConstructorKt;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.RightElement;
import ru.evtatia.sdk.guiCompose.views.tips.TipsKt;

/**
 * Restart lambda for two chip variants, a list item constructor row and a tip; {@code variant} selects the target.
 */
public final class ChipContentLambda implements Function2 {
    /**
     * Taken from the caller in both constructors, so nothing ties a constructor to a particular
     * branch.
     */
    public final int variant;
    public final Object subject;
    public final Object content;
    public final Object decoration;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final Function0 action;
    public final int changed;
    public final int defaults;

    /**
     * Takes subject and content as Object, which the variant 2 branch needs because it casts them
     * to H.e_2 and ContentElement rather than String and Modifier.
     */
    public ChipContentLambda(Object subject, Object content, Object decoration, boolean firstFlag, boolean secondFlag, Function0 action, int changed, int defaults, int variant) {
        this.variant = variant;
        this.subject = subject;
        this.content = content;
        this.decoration = decoration;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.action = action;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object updateFlags) {
        int flags = ((Integer) updateFlags).intValue();
        switch (this.variant) {
            case 0:
                // Variants 0 and 1 pass the same arguments in the same order; only the cast of
                // decoration and the target differ.
                return ChipsKt.replayStyledChip((String) this.subject, (Modifier) this.content, this.firstFlag, this.secondFlag, (ChipViewStyle) this.decoration, this.action, this.changed, this.defaults, (Composer) composer, flags);
            case 1:
                return ChipsKt.replayCustomStyleChip((String) this.subject, (Modifier) this.content, this.firstFlag, this.secondFlag, (T_2) this.decoration, this.action, this.changed, this.defaults, (Composer) composer, flags);
            case 2:
                // The only branch that reads subject and content as something other than String
                // and Modifier, and decoration as a RightElement.
                return ListItemsConstructorKt.contentComposable((H.e_2) this.subject, (ContentElement) this.content, (RightElement) this.decoration, this.firstFlag, this.secondFlag, this.action, this.changed, this.defaults, (Composer) composer, flags);
            default:
                // Reached by any variant other than 0, 1 or 2, including negative values.
                // decoration must then hold a String.
                return TipsKt.invokeTipValueView((String) this.subject, (Modifier) this.content, (String) this.decoration, this.firstFlag, this.secondFlag, this.action, this.changed, this.defaults, (Composer) composer, flags);
        }
    }

    /**
     * Types subject and content as String and Modifier for the chip and tip branches. decoration
     * stays Object, so it can hold a ChipViewStyle, a T_2 or a String.
     */
    public ChipContentLambda(String subject, Modifier content, boolean firstFlag, boolean secondFlag, Object decoration, Function0 action, int changed, int defaults, int variant) {
        this.variant = variant;
        this.subject = subject;
        this.content = content;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.decoration = decoration;
        this.action = action;
        this.changed = changed;
        this.defaults = defaults;
    }
}
