/*
 * Keeps an avatar source, a modifier and an action, and when invoked with a Composer and an
 * Integer it replays the primary or the secondary source action avatar call. The variant comes
 * from the classId constructor argument.
 */
package ru.evtatia.sdk.guiCompose.views.avatars;

import avatar.AvatarSource;

import androidx.compose.ui.Modifier;

import runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AvatarSwitchLambda implements Function2 {
    // Selects which call invoke makes
    public final int classId;

    public final AvatarSource source;

    public final Modifier modifier;

    public final Function0 action;

    public final int changed;

    public final int defaults;

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Only classId 0 yields the primary call; all other values, such as 1, yield the secondary
        // one.
        switch (this.classId) {
            case 0:
                return AvatarsKt.sourceActionAvatarPrimary(this.source, this.modifier, this.action, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            default:
                return AvatarsKt.sourceActionAvatarSecondary(this.source, this.modifier, this.action, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
        }
    }

    public AvatarSwitchLambda(AvatarSource avatarSource, Modifier modifier, Function0 action, int changed, int defaults, int classId) {
        this.classId = classId;
        this.source = avatarSource;
        this.modifier = modifier;
        this.action = action;
        this.changed = changed;
        this.defaults = defaults;
    }
}
