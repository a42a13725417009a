/*
 * Keeps a text, a modifier and a click action, and when invoked with a Composer and an Integer it
 * replays one of two text action avatar calls, chosen by the classId the caller supplies.
 */
package ru.evtatia.sdk.guiCompose.views.avatars;

import androidx.compose.ui.Modifier;

import runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AvatarActionLambda implements Function2 {
    // Selects which call invoke makes
    public final int classId;

    public final String text;

    public final Modifier modifier;

    public final Function0 action;

    public final int changed;

    public final int defaults;

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Only 0 picks the primary variant; every other classId, such as 1 or -1, falls through to
        // the secondary call.
        switch (this.classId) {
            case 0:
                return AvatarsKt.textActionAvatarPrimary(this.text, this.modifier, this.action, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            default:
                return AvatarsKt.textActionAvatarSecondary(this.text, this.modifier, this.action, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
        }
    }

    public AvatarActionLambda(String text, Modifier modifier, Function0 action, int changed, int defaults, int classId) {
        this.classId = classId;
        this.text = text;
        this.modifier = modifier;
        this.action = action;
        this.changed = changed;
        this.defaults = defaults;
    }
}
