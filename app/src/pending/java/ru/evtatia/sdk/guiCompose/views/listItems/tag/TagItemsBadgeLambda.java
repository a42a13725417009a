/*
 * Holds sixteen tag list item arguments and replays them as a two-argument function of a Composer
 * and an int named changed. The constructor stores each argument in a final field. Each invoke
 * call passes those same values, plus its two arguments, to TagItemsKt.b when selector is 0 and to
 * TagItemsKt.a otherwise. Nothing changes after construction, so repeated calls always forward
 * identical captured values.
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

public final class TagItemsBadgeLambda implements Function2 {
    public final String $text;
    public final Modifier $modifier;
    public final TextType $textType;
    public final String $subtitle;
    public final boolean $enabled;
    public final String $badgeText;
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
     * The argument order matches what invoke forwards to TagItemsKt. The one exception is
     * selector, which is stored apart and never forwarded.
     */
    public TagItemsBadgeLambda(String text, Modifier modifier, TextType textType, String subtitle, boolean enabled, String badgeText, AvatarSource trailingContent, boolean checked, boolean visible, TagButtonType buttonType, boolean selectable, IconShapeType iconShape, Function0 onClick, int tagColor, int tagTextColor, int tagSize, int selector) {
        this.selector = selector;
        $text = text;
        $modifier = modifier;
        $textType = textType;
        $subtitle = subtitle;
        $enabled = enabled;
        $badgeText = badgeText;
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
        // A p1 of any other non-null type throws ClassCastException before either branch runs.
        Composer composer = (Composer)p1;
        switch (selector) {
            case 0:
                {
                    // Unboxing p2 throws NullPointerException if it is null and ClassCastException
                    // if it is not an Integer.
                    int changed = (Integer) p2;
                    return TagItemsKt.b($text, $modifier, $textType, $subtitle, $enabled, $badgeText, $trailingContent, $checked, $visible, $buttonType, $selectable, $iconShape, $onClick, $tagColor, $tagTextColor, $tagSize, composer, changed);
                }
            // Every selector other than 0, including 1, 7 or -1, lands here and calls
            // TagItemsKt.a.
            default:
                {
                    int changed = (Integer) p2;
                    return TagItemsKt.a($text, $modifier, $textType, $subtitle, $enabled, $badgeText, $trailingContent, $checked, $visible, $buttonType, $selectable, $iconShape, $onClick, $tagColor, $tagTextColor, $tagSize, composer, changed);
                }
        }
    }
}
