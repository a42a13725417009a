/*
 * Captures the full argument list of configurableAvatar, including sizes, colors, a text style, a
 * second avatar source and an action, and replays that single call whenever it is invoked with a
 * Composer and an Integer flag value. There is no branching: invoke forwards every field in
 * constructor order. Adding a parameter therefore means updating the fields, the constructor and
 * the call together.
 */
package ru.evtatia.sdk.guiCompose.views.avatars;

import avatar.AvatarSource;

import text.TextStyle;

import androidx.compose.ui.Modifier;

import runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AvatarCompositionLambda implements Function2 {

    public final AvatarSource source;

    public final String text;

    public final Modifier modifier;

    public final float size;

    /**
     * Colors are held as long values and passed on without any conversion.
     */
    public final long color;

    public final TextStyle textStyle;

    public final long textColor;

    public final AvatarSource secondSource;

    public final float secondSize;

    public final Function0 action;

    public final int changed;

    public final int defaults;

    @Override
    public final Object invoke(Object composer, Object flags) {
        return AvatarsKt.configurableAvatar(this.source, this.text, this.modifier, this.size, this.color, this.textStyle, this.textColor, this.secondSource, this.secondSize, this.action, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
    }

    public AvatarCompositionLambda(AvatarSource avatarSource, String text, Modifier modifier, float size, long color, TextStyle textStyle, long textColor, AvatarSource secondAvatarSource, float secondSize, Function0 action, int changed, int defaults) {
        this.source = avatarSource;
        this.text = text;
        this.modifier = modifier;
        this.size = size;
        this.color = color;
        this.textStyle = textStyle;
        this.textColor = textColor;
        this.secondSource = secondAvatarSource;
        this.secondSize = secondSize;
        this.action = action;
        this.changed = changed;
        this.defaults = defaults;
    }
}
