/*
 * Stores the arguments of either the popup dialog or the empty state view and replays that call
 * with a Composer and update flags. The constructor taking PopupContent sets variant 0 and fills
 * the three option slots with Function0 values. The one taking a b_2 source sets variant 1 and
 * fills them with Strings. invoke casts source and the option slots back to those types according
 * to variant.
 */
package ru.evtatia.sdk.guiCompose.views.dialogs;

import androidx.compose.ui.Modifier;

import b0.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.emptystates.EmptyStateViewKt;

/**
 * Restart lambda for the popup dialog (variant 0) and the empty state view (variant 1).
 */
public final class PopupDialogContentLambda implements Function2 {
    /**
     * Fixed by the constructor used: 0 for the popup dialog, 1 for the empty state view.
     */
    public final int variant;
    public final Modifier modifier;
    /**
     * Holds a PopupContent for variant 0 and a b_2 for variant 1.
     */
    public final Object source;
    /**
     * This and the next two option slots are Function0 for variant 0 and String for variant 1.
     */
    public final Object firstOption;
    public final Object secondOption;
    public final Object thirdOption;
    public final Function0 callback;
    public final int changed;
    public final int defaults;

    /**
     * Sets variant 1. modifier comes first here, as the empty state call expects.
     */
    public PopupDialogContentLambda(Modifier modifier, A0.b_2 source, String firstOption, String secondOption, String thirdOption, Function0 callback, int changed, int defaults) {
        this.variant = 1;
        this.modifier = modifier;
        this.source = source;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.callback = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object updateFlags) {
        int flags = ((Integer) updateFlags).intValue();
        switch (this.variant) {
            case 0:
                // The popup dialog receives the callback second and the modifier third, unlike the
                // empty state call, which takes the modifier first.
                return PopupDialogKt.replayPopupDialog((PopupContent) this.source, this.callback, this.modifier, (Function0) this.firstOption, (Function0) this.secondOption, (Function0) this.thirdOption, this.changed, this.defaults, (Composer) composer, flags);
            default:
                // Any variant other than 0 lands here; only the b_2 constructor sets 1.
                return EmptyStateViewKt.invokeEmptyStateView(this.modifier, (A0.b_2) this.source, (String) this.firstOption, (String) this.secondOption, (String) this.thirdOption, this.callback, this.changed, this.defaults, (Composer) composer, flags);
        }
    }

    /**
     * Sets variant 0. The parameter order matches replayPopupDialog.
     */
    public PopupDialogContentLambda(PopupContent source, Function0 callback, Modifier modifier, Function0 firstOption, Function0 secondOption, Function0 thirdOption, int changed, int defaults) {
        this.variant = 0;
        this.source = source;
        this.callback = callback;
        this.modifier = modifier;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.changed = changed;
        this.defaults = defaults;
    }
}
