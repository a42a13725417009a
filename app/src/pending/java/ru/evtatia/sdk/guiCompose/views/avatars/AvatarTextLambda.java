/*
 * Stores an avatar source, label text and modifier, and when invoked with a Composer and an
 * Integer it replays the primary or the secondary labeled avatar call. The constructor used fixes
 * which call runs; no argument selects it.
 */
package ru.evtatia.sdk.guiCompose.views.avatars;

import avatar.AvatarSource;

import androidx.compose.ui.Modifier;

import runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class AvatarTextLambda implements Function2 {
    // Selects which call invoke makes
    public final int classId;

    public final AvatarSource source;

    public final String text;

    public final Modifier modifier;

    public final int changed;

    public final int defaults;

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.classId) {
            case 0:
                return AvatarsKt.labeledAvatarPrimary(this.source, this.text, this.modifier, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            default:
                return AvatarsKt.labeledAvatarSecondary(this.source, this.text, this.modifier, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
        }
    }

    /**
     * The source-first parameter order sets classId 0, which gives the primary call.
     */
    public AvatarTextLambda(AvatarSource avatarSource, String text, Modifier modifier, int changed, int defaults) {
        this.classId = 0;
        this.source = avatarSource;
        this.text = text;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The text-first parameter order sets classId 1, so new AvatarTextLambda(text, modifier,
     * source, c, d) ends up calling labeledAvatarSecondary; using the other constructor silently
     * switches the variant.
     */
    public AvatarTextLambda(String text, Modifier modifier, AvatarSource avatarSource, int changed, int defaults) {
        this.classId = 1;
        this.text = text;
        this.modifier = modifier;
        this.source = avatarSource;
        this.changed = changed;
        this.defaults = defaults;
    }
}
