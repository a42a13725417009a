/*
 * Holds sixteen large tag list item arguments, with one $payload slot whose type depends on
 * selector, and replays them as a function of a Composer and an int. Selector 0 casts payload to
 * String and calls TagLargeItemsKt.a. Any other selector casts payload to Function2 and calls
 * TagLargeItemsKt.h. This mapping is the reverse of TagItemsContentLambda, where selector 0
 * expects the Function2.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.tag;

import androidx.compose.ui.Modifier;

import A0.AvatarSource;

import b0.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType;
import ru.evtatia.sdk.guiCompose.views.tags.TagButtonType;

public final class TagLargeItemsPayloadLambda implements Function2 {
    public final String $text;
    public final String $subtitle;
    public final Modifier $modifier;
    public final TextType $textType;
    public final String $helperText;
    public final boolean $enabled;
    // String for selector 0, Function2 otherwise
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
     * payload is stored without a type check. A type that does not match selector fails only when
     * invoke casts it.
     */
    public TagLargeItemsPayloadLambda(String text, String subtitle, Modifier modifier, TextType textType, String helperText, boolean enabled, Object payload, AvatarSource leadingContent, boolean checked, boolean visible, TagButtonType buttonType, boolean selectable, Function0 onClick, int tagColor, int tagTextColor, int tagSize, int selector) {
        this.selector = selector;
        $text = text;
        $subtitle = subtitle;
        $modifier = modifier;
        $textType = textType;
        $helperText = helperText;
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
        switch (selector) {
            case 0:
                {
                    // With selector 0, a Function2 payload throws ClassCastException at the String
                    // cast on the next line. A null payload passes either cast.
                    int changed = (Integer) p2;
                    return TagLargeItemsKt.a($text, $subtitle, $modifier, $textType, $helperText, $enabled, (String) $payload, $leadingContent, $checked, $visible, $buttonType, $selectable, $onClick, $tagColor, $tagTextColor, $tagSize, composer, changed);
                }
            default:
                {
                    // With selector 1, a String payload throws ClassCastException at the Function2
                    // cast. A null p2 throws NullPointerException on unboxing before that cast is
                    // reached.
                    int changed = (Integer) p2;
                    return TagLargeItemsKt.h($text, $subtitle, $modifier, $textType, $helperText, $enabled, (Function2) $payload, $leadingContent, $checked, $visible, $buttonType, $selectable, $onClick, $tagColor, $tagTextColor, $tagSize, composer, changed);
                }
        }
    }
}
