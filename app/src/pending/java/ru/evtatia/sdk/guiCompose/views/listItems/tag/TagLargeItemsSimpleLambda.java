/*
 * Holds sixteen large tag list item arguments, including a CheckoutState and both AvatarSources,
 * and replays them as a function of a Composer and an int. Unlike the other tag lambdas it has no
 * selector, so every invoke forwards to TagLargeItemsKt.f.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.tag;

import androidx.compose.ui.Modifier;

import A0.AvatarSource;

import b0.Composer;

import k1.CheckoutState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType;
import ru.evtatia.sdk.guiCompose.views.tags.TagButtonType;

public final class TagLargeItemsSimpleLambda implements Function2 {
    public final String $text;
    public final String $subtitle;
    public final Modifier $modifier;
    public final TextType $textType;
    public final String $helperText;
    public final AvatarSource $leadingContent;
    public final AvatarSource $trailingContent;
    public final boolean $enabled;
    public final TagButtonType $buttonType;
    public final boolean $selectable;
    public final CheckoutState $resource;
    public final IconShapeType $iconShape;
    public final Function0 $onClick;
    public final int $tagColor;
    public final int $tagTextColor;
    public final int $tagSize;

    /**
     * In this signature enabled comes after the two AvatarSources, and there are no checked or
     * visible values. Do not copy the argument order from the other tag lambdas.
     */
    public TagLargeItemsSimpleLambda(String text, String subtitle, Modifier modifier, TextType textType, String helperText, AvatarSource leadingContent, AvatarSource trailingContent, boolean enabled, TagButtonType buttonType, boolean selectable, CheckoutState resource, IconShapeType iconShape, Function0 onClick, int tagColor, int tagTextColor, int tagSize) {
        $text = text;
        $subtitle = subtitle;
        $modifier = modifier;
        $textType = textType;
        $helperText = helperText;
        $leadingContent = leadingContent;
        $trailingContent = trailingContent;
        $enabled = enabled;
        $buttonType = buttonType;
        $selectable = selectable;
        $resource = resource;
        $iconShape = iconShape;
        $onClick = onClick;
        $tagColor = tagColor;
        $tagTextColor = tagTextColor;
        $tagSize = tagSize;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A non-Composer p1 throws ClassCastException here.
        Composer composer = (Composer) p1;
        // A null p2 throws NullPointerException on unboxing, and a non-Integer throws
        // ClassCastException.
        int changed = (Integer) p2;
        return TagLargeItemsKt.f($text, $subtitle, $modifier, $textType, $helperText, $leadingContent, $trailingContent, $enabled, $buttonType, $selectable, $resource, $iconShape, $onClick, $tagColor, $tagTextColor, $tagSize, composer, changed);
    }
}
