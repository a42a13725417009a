/*
 * Restart callback for two top bar variants that captures every argument of the composable. When
 * Compose invokes it with a Composer and new flags, it re-enters either restartTopBarWithLabel or
 * restartTopBarWithSlot. The constructor used fixes both the mode and the run-time type stored in
 * slot, and invoke relies on that pairing when it casts.
 */
package ru.evtatia.sdk.guiCompose.views.topbar;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TopBarActionLambda implements Function2 {
    public final Modifier modifier;
    public final A0.b_2 colors;
    public final String title;
    public final Function0 onBack;
    public final Function3 actions;
    /**
     * Holds a String when built by the first constructor and a Function3 when built by the second.
     * It is typed Object so both variants share one field.
     */
    public final Object slot;
    public final long containerColor;
    public final long contentColor;
    public final boolean enabled;
    public final boolean visible;
    /**
     * Flags captured when the lambda was created. They are forwarded unchanged next to the flags
     * that invoke receives.
     */
    public final int changed;
    /**
     * Set only by the constructors, 0 for the label variant and 1 for the slot variant. Nothing
     * else writes it.
     */
    public final int mode;

    /**
     * Label variant: the title comes first in the parameter list and the slot is a String, which
     * gives this overload a distinct signature from the slot variant.
     */
    public TopBarActionLambda(String title, Modifier modifier, A0.b_2 colors, String slot, Function0 onBack, Function3 actions, long containerColor, long contentColor, boolean enabled, boolean visible, int changed) {
        this.mode = 0;
        this.title = title;
        this.modifier = modifier;
        this.colors = colors;
        this.slot = slot;
        this.onBack = onBack;
        this.actions = actions;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.enabled = enabled;
        this.visible = visible;
        this.changed = changed;
    }

    /**
     * Slot variant: the title moves to third place and the slot is a Function3, so the two
     * overloads resolve by parameter order and types.
     */
    public TopBarActionLambda(Modifier modifier, A0.b_2 colors, String title, Function0 onBack, Function3 actions, Function3 slot, long containerColor, long contentColor, boolean enabled, boolean visible, int changed) {
        this.mode = 1;
        this.modifier = modifier;
        this.colors = colors;
        this.title = title;
        this.onBack = onBack;
        this.actions = actions;
        this.slot = slot;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.enabled = enabled;
        this.visible = visible;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // The String cast holds because mode 0 is reached only through the first
                // constructor. The second argument must be a boxed Integer or the cast throws
                // before the restart runs.
                return TopBarKt.restartTopBarWithLabel(this.title, this.modifier, this.colors, (String) this.slot, this.onBack, this.actions, this.containerColor, this.contentColor, this.enabled, this.visible, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // The Function3 cast holds because only the second constructor sets mode to 1.
                return TopBarKt.restartTopBarWithSlot(this.modifier, this.colors, this.title, this.onBack, this.actions, (Function3) this.slot, this.containerColor, this.contentColor, this.enabled, this.visible, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
