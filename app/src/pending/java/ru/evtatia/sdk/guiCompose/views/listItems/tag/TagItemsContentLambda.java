/*
 * Holds fifteen tag list item values plus a selector and replays them as a function of a Composer
 * and an int. invoke sends everything to TagItemsKt.d when selector is 0 and to TagItemsKt.c
 * otherwise. The single $payload slot is cast to a different type on each of the two paths.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.tag;

import androidx.compose.ui.Modifier;

import A0.AvatarSource;

import b0.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType;
import ru.evtatia.sdk.guiCompose.views.tags.TagButtonType;

public final class TagItemsContentLambda implements Function2 {
    public final String $text;
    public final Modifier $modifier;
    public final TextType $textType;
    public final String $subtitle;
    public final boolean $enabled;
    // Function2 for selector 0, String otherwise
    public final Object $payload;
    public final AvatarSource $leadingContent;
    public final boolean $checked;
    public final boolean $visible;
    public final TagButtonType $buttonType;
    public final boolean $selectable;
    public final Function0 $onClick;
    public final int $tagColor;
    public final int $tagTextColor;
    public final int $tagSize;
    // picks which composable invoke() calls
    public final int selector;

    /**
     * The constructor never checks payload's type. A mismatch between payload and selector
     * therefore surfaces only when invoke runs, not here.
     */
    public TagItemsContentLambda(String text, Modifier modifier, TextType textType, String subtitle, boolean enabled, Object payload, AvatarSource leadingContent, boolean checked, boolean visible, TagButtonType buttonType, boolean selectable, Function0 onClick, int tagColor, int tagTextColor, int tagSize, int selector) {
        this.selector = selector;
        $text = text;
        $modifier = modifier;
        $textType = textType;
        $subtitle = subtitle;
        $enabled = enabled;
        $payload = payload;
        $leadingContent = leadingContent;
        $checked = checked;
        $visible = visible;
        $buttonType = buttonType;
        $selectable = selectable;
        $onClick = onClick;
        $tagColor = tagColor;
        $tagTextColor = tagTextColor;
        $tagSize = tagSize;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int selector = this.selector;
        Composer composer = (Composer) p1;
        switch(selector)
        {
            case 0:
                {
                    // Unboxing a null p2 throws NullPointerException. The Function2 cast on the
                    // next line throws ClassCastException if payload is, for example, a String.
                    int changed = (Integer) p2;
                    return TagItemsKt.d($text, $modifier, $textType, $subtitle, $enabled, (Function2) $payload, $leadingContent, $checked, $visible, $buttonType, $selectable, $onClick, $tagColor, $tagTextColor, $tagSize, composer, changed);
                }
            default:
                {
                    int changed = (Integer) p2;
                    // A null payload passes the String cast unchanged. A Function2 payload
                    // combined with a non-zero selector throws ClassCastException here.
                    return TagItemsKt.c($text,  $modifier, $textType, $subtitle, $enabled, (String) $payload, $leadingContent, $checked, $visible, $buttonType, $selectable, $onClick, $tagColor, $tagTextColor, $tagSize, composer, changed);
                }
        }
    }
}
