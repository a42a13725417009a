/*
 * Holds the arguments shared by several flat buttons and a chip: text, modifier, enabled flag,
 * click callback and two ints. Called with two arguments, it forwards them to one of five adapter
 * functions, and the integer variant set at construction picks which. Every branch casts and
 * unboxes the call arguments the same way and appends them after the stored values, so only the
 * target differs.
 */
package ru.evtatia.sdk.guiCompose.views.buttons;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.chips.ChipsKt;

public final class ButtonsContent implements Function2 {
    public final boolean enabled;
    public final String text;
    public final Modifier modifier;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;
    /**
     * Selects the target in invoke. 0 means flatAlertButtonViewAdapter, 1
     * flatButtonInverseViewAdapter, 2 flatSecondaryButtonViewAdapter and 3 flatButtonViewAdapter.
     * Any other value, for example 7 or -1, goes to the chip adapter.
     */
    public final int variant;

    public ButtonsContent(String text, Modifier modifier, boolean enabled, Function0 onClick, int changed, int defaults, int variant) {
        this.variant = variant;
        this.text = text;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object obj) {
        switch (this.variant) {
            case 0: {
                l currentComposer = (l) composer;
                int intValue = ((Integer) obj).intValue();
                return ButtonsKt.flatAlertButtonViewAdapter(this.text, this.modifier, this.enabled, this.onClick, this.changed, this.defaults, currentComposer, intValue);
            }
            case 1: {
                l currentComposer = (l) composer;
                int intValue = ((Integer) obj).intValue();
                return ButtonsKt.flatButtonInverseViewAdapter(this.text, this.modifier, this.enabled, this.onClick, this.changed, this.defaults, currentComposer, intValue);
            }
            case 2: {
                l currentComposer = (l) composer;
                int intValue = ((Integer) obj).intValue();
                return ButtonsKt.flatSecondaryButtonViewAdapter(this.text, this.modifier, this.enabled, this.onClick, this.changed, this.defaults, currentComposer, intValue);
            }
            case 3: {
                l currentComposer = (l) composer;
                int intValue = ((Integer) obj).intValue();
                return ButtonsKt.flatButtonViewAdapter(this.text, this.modifier, this.enabled, this.onClick, this.changed, this.defaults, currentComposer, intValue);
            }
            // The chip branch catches every value not listed above, so an unexpected variant still
            // calls ChipsKt.chipViewAdapter instead of throwing.
            default: {
                l currentComposer = (l) composer;
                int intValue = ((Integer) obj).intValue();
                return ChipsKt.chipViewAdapter(this.text, this.modifier, this.enabled, this.onClick, this.changed, this.defaults, currentComposer, intValue);
            }
        }
    }
}
