/*
 * Holds seventeen arguments for a large tag list item, including a badge text and one leading
 * AvatarSource, and replays them as a function of a Composer and an int. When selector is 0,
 * invoke forwards them to TagLargeItemsKt.i. Any other selector forwards the same list to
 * TagLargeItemsKt.e.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.tag;

import androidx.compose.ui.Modifier;

import A0.AvatarSource;

import b0.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType;
import ru.evtatia.sdk.guiCompose.views.tags.TagButtonType;

public final class TagLargeItemsIconLambda implements Function2 {
    public final String $text;
    public final String $subtitle;
    public final Modifier $modifier;
    public final TextType $textType;
    public final String $helperText;
    public final boolean $enabled;
    public final String $badgeText;
    public final AvatarSource $leadingContent;
    public final boolean $checked;
    public final boolean $visible;
    public final TagButtonType $buttonType;
    public final boolean $selectable;
    public final IconShapeType $iconShape;
    public final Function0 $onClick;
    public final int $tagColor;
    public final int $tagTextColor;
    public final int $tagSize;

    // picks which composable invoke() calls
    public final int selector;

    /**
     * badgeText sits between enabled and leadingContent. That matches the position in the argument
     * list that invoke passes to both TagLargeItemsKt targets.
     */
    public TagLargeItemsIconLambda(String text, String subtitle, Modifier modifier, TextType textType, String helperText, boolean enabled, String badgeText, AvatarSource leadingContent, boolean checked, boolean visible, TagButtonType buttonType, boolean selectable, IconShapeType iconShape, Function0 onClick, int tagColor, int tagTextColor, int tagSize, int selector) {
        this.selector = selector;
        $text = text;
        $subtitle = subtitle;
        $modifier = modifier;
        $textType = textType;
        $helperText = helperText;
        $enabled = enabled;
        $badgeText = badgeText;
        $leadingContent = leadingContent;
        $checked = checked;
        $visible = visible;
        $buttonType = buttonType;
        $selectable = selectable;
        $iconShape = iconShape;
        $onClick = onClick;
        $tagColor = tagColor;
        $tagTextColor = tagTextColor;
        $tagSize = tagSize;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int selector = this.selector;
        // A non-Composer p1 throws ClassCastException here, before the selector is consulted.
        Composer composer = (Composer) p1;
        switch (selector) {
            case 0:
                {
                    // Unboxing p2 throws NullPointerException on null and ClassCastException on a
                    // non-Integer.
                    int changed = (Integer) p2;
                    return TagLargeItemsKt.i($text, $subtitle, $modifier, $textType, $helperText, $enabled, $badgeText, $leadingContent, $checked, $visible,$buttonType, $selectable, $iconShape,$onClick, $tagColor, $tagTextColor, $tagSize, composer, changed);
                }
            // Only 0 is handled separately: selector 1, 2 or -1 all reach TagLargeItemsKt.e.
            default:
                {
                    int changed = (Integer) p2;
                    return TagLargeItemsKt.e($text, $subtitle, $modifier, $textType, $helperText, $enabled, $badgeText, $leadingContent, $checked, $visible, $buttonType,$selectable, $iconShape, $onClick,$tagColor, $tagTextColor, $tagSize, composer, changed);
                }
        }
    }

}
