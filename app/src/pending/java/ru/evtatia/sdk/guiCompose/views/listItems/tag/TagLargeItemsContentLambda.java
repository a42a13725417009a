/*
 * Holds seventeen arguments for a large tag list item, which adds a helper text after the
 * subtitle, and replays them as a function of a Composer and an int. Selector 0 routes to
 * TagLargeItemsKt.b, 1 to d, 2 to c, and any other value to g; each target gets the identical
 * argument list. The order here is text, subtitle, modifier, textType, helperText. The TagItems
 * lambdas instead place modifier right after text.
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

public final class TagLargeItemsContentLambda implements Function2 {
    public final String $text;
    public final String $subtitle;
    public final Modifier $modifier;
    public final TextType $textType;
    public final String $helperText;
    public final boolean $enabled;
    public final AvatarSource $leadingContent;
    public final AvatarSource $trailingContent;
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
     * text, subtitle and helperText are adjacent Strings in this signature. Swapping two of them
     * still compiles but passes the wrong value to whichever TagLargeItemsKt function runs.
     */
    public TagLargeItemsContentLambda(String text, String subtitle, Modifier modifier, TextType textType, String helperText, boolean enabled, AvatarSource leadingContent, AvatarSource trailingContent, boolean checked, boolean visible, TagButtonType buttonType, boolean selectable, IconShapeType iconShape, Function0 onClick, int tagColor, int tagTextColor, int tagSize, int selector) {
        this.selector = selector;
        $text = text;
        $subtitle = subtitle;
        $modifier = modifier;
        $textType = textType;
        $helperText = helperText;
        $enabled = enabled;
        $leadingContent = leadingContent;
        $trailingContent = trailingContent;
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
        // p1 is cast once before the switch, so a non-Composer argument fails whatever the
        // selector is.
        Composer composer = (Composer) p1;
        switch (selector) {
            case 0:
                {
                    // p2 is unboxed separately in every case. A null p2 gives
                    // NullPointerException, and a non-Integer gives ClassCastException.
                    int changed = (Integer) p2;
                    return TagLargeItemsKt.b($text, $subtitle, $modifier, $textType, $helperText, $enabled, $leadingContent, $trailingContent, $checked, $visible, $buttonType, $selectable, $iconShape, $onClick, $tagColor, $tagTextColor, $tagSize, composer, changed);
                }
            case 1:
                {
                    int changed = (Integer) p2;
                    // Case 1 calls d and case 2 calls c, so the letters do not follow the case
                    // numbers. Keep this mapping if the cases are reordered.
                    return TagLargeItemsKt.d($text, $subtitle, $modifier, $textType, $helperText, $enabled, $leadingContent, $trailingContent, $checked, $visible,$buttonType,$selectable, $iconShape, $onClick, $tagColor, $tagTextColor, $tagSize, composer, changed);
                }
            case 2:
                {
                    int changed = (Integer) p2;
                    return TagLargeItemsKt.c($text, $subtitle, $modifier, $textType, $helperText, $enabled, $leadingContent, $trailingContent, $checked, $visible, $buttonType, $selectable, $iconShape, $onClick, $tagColor, $tagTextColor, $tagSize, composer, changed);
                }
            // Selector values such as 3, 9 or -2 all reach this branch and call TagLargeItemsKt.g.
            default:
                {
                    int changed = (Integer) p2;
                    return TagLargeItemsKt.g($text, $subtitle, $modifier, $textType, $helperText, $enabled, $leadingContent, $trailingContent, $checked, $visible, $buttonType,$selectable, $iconShape, $onClick, $tagColor, $tagTextColor, $tagSize, composer, changed);
                }
        }
    }
}
