/*
 * Holds sixteen tag list item arguments, including both a leading and a trailing AvatarSource, and
 * replays them as a two-argument function of a Composer and an int. The selector fixed at
 * construction picks one of four TagItemsKt targets: 0 goes to e, 1 to h, 2 to g, and any other
 * value to f. All four targets receive the same argument list in the same order, so instances
 * differ only in which target they call.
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

public final class TagItemsIconLambda implements Function2 {
    public final String $text;
    public final Modifier $modifier;
    public final TextType $textType;
    public final String $subtitle;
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
     * Each argument is stored as given, with no validation. selector is kept apart and never
     * forwarded to TagItemsKt.
     */
    public TagItemsIconLambda(String text, Modifier modifier, TextType textType, String subtitle, boolean enabled, AvatarSource leadingContent, AvatarSource trailingContent, boolean checked, boolean visible, TagButtonType buttonType, boolean selectable, IconShapeType iconShape, Function0 onClick, int tagColor, int tagTextColor, int tagSize, int selector) {
        this.selector = selector;
        $text = text;
        $modifier = modifier;
        $textType = textType;
        $subtitle = subtitle;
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
        // A p1 of another type throws ClassCastException before any case is chosen. The switch
        // reads only the final selector.
        Composer composer = (Composer) p1;
        switch(selector)
        {
            case 0:
                {
                    // Each case unboxes p2 on its own. A null p2 throws NullPointerException, and
                    // a non-Integer throws ClassCastException.
                    int changed = (Integer) p2;
                    return TagItemsKt.e($text, $modifier, $textType, $subtitle, $enabled, $leadingContent, $trailingContent, $checked, $visible, $buttonType, $selectable, $iconShape, $onClick, $tagColor, $tagTextColor, $tagSize, composer, changed);
                }
            case 1:
                {
                    int changed = (Integer) p2;
                    // Case numbers do not follow letter order: case 1 calls h while case 2 calls
                    // g. Renumbering the cases changes which target runs for an existing selector.
                    return TagItemsKt.h($text, $modifier, $textType, $subtitle, $enabled, $leadingContent, $trailingContent, $checked, $visible, $buttonType, $selectable, $iconShape, $onClick, $tagColor, $tagTextColor, $tagSize, composer, changed);
                }
            case 2:
                {
                    int changed = (Integer) p2;
                    return TagItemsKt.g($text, $modifier, $textType, $subtitle, $enabled, $leadingContent, $trailingContent, $checked, $visible, $buttonType, $selectable, $iconShape, $onClick, $tagColor, $tagTextColor, $tagSize, composer, changed);
                }
            // Selector 3, -1 or any other value outside 0 to 2 falls through to TagItemsKt.f.
            default:
                {
                    int changed = (Integer) p2;
                    return TagItemsKt.f($text, $modifier, $textType,$subtitle,$enabled, $leadingContent,$trailingContent,$checked,$visible,$buttonType,$selectable, $iconShape, $onClick,$tagColor, $tagTextColor, $tagSize, composer, changed);
                }
        }
    }
}
