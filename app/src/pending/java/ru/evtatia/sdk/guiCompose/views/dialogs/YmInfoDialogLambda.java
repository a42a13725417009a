/*
 * Stores the arguments of an info dialog composable and replays them with a Composer and update
 * flags. The variant given to the constructor picks invokeYmInfoDialogPrimary for 0 and
 * invokeYmInfoDialogSecondary for any other value. Both get the same arguments in the same order,
 * so the two variants differ only in the target called.
 */
package ru.evtatia.sdk.guiCompose.views.dialogs;

import androidx.compose.material.K0_2;
import androidx.compose.ui.Modifier;

import b0.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for the primary (variant 0) and secondary info dialogs.
 */
public final class YmInfoDialogLambda implements Function2 {
    /**
     * Set by the caller; only 0 picks the primary dialog.
     */
    public final int variant;
    public final K0_2 sheetState;
    public final String title;
    public final String content;
    public final String actionText;
    public final Function0 onAction;
    public final Modifier modifier;
    public final Function2 extraContent;
    public final int changed;
    public final int defaults;

    /**
     * variant is the last parameter, after changed and defaults. All three are int, so swapping
     * them compiles but passes the wrong flags or picks the wrong target.
     */
    public YmInfoDialogLambda(K0_2 sheetState, String title, String content, String actionText, Function0 onAction, Modifier modifier, Function2 extraContent,
            int changed, int defaults, int variant) {
        this.variant = variant;
        this.sheetState = sheetState;
        this.title = title;
        this.content = content;
        this.actionText = actionText;
        this.onAction = onAction;
        this.modifier = modifier;
        this.extraContent = extraContent;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object updateFlags) {
        // The update flags must be a boxed Integer; they are passed last to either target.
        int flags = ((Integer) updateFlags).intValue();
        switch (this.variant) {
            case 0:
                return YmInfoDialogKt.invokeYmInfoDialogPrimary(this.sheetState, this.title, this.content, this.actionText, this.onAction, this.modifier, this.extraContent, this.changed, this.defaults, (Composer) composer, flags);
            default:
                // Reached by any variant other than 0, including negative values.
                return YmInfoDialogKt.invokeYmInfoDialogSecondary(this.sheetState, this.title, this.content, this.actionText, this.onAction, this.modifier, this.extraContent, this.changed, this.defaults, (Composer) composer, flags);
        }
    }
}
