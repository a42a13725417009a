/*
 * Holds the arguments of a link list item that carries additionalText in place of leading content,
 * and replays them through Function2. invoke casts its first argument to l and its second to
 * Integer before the switch. It then forwards the stored fields in constructor order, plus those
 * two, to one of two LinkItemsKt restart methods. It shares LinkItemsKt with LinkItemLambda but
 * calls the value variants.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.link;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType;

public final class LinkSubtitleItemLambda implements Function2 {
    // Selects which link item composable is restarted.
    public final int classId;
    public final Function0 onClick;
    public final int changedFlags;
    public final int changedFlags1;
    public final int defaultFlags;
    public final String title;
    public final Modifier modifier;
    public final TextType textType;
    public final String description;
    public final long tintColor;
    public final String additionalText;
    public final A0.b_2 trailingContent;
    public final boolean isEnabled;
    public final boolean isSelected;
    public final boolean isDivided;
    public final IconShapeType iconShapeType;

    /**
     * additionalText comes sixth, right after tintColor. Four int parameters follow onClick, with
     * classId last, and all of them type-check interchangeably, so an ordering slip compiles
     * silently.
     */
    public LinkSubtitleItemLambda(String title, Modifier modifier, TextType textType, String description, long tintColor, String additionalText, A0.b_2 trailingContent, boolean isEnabled, boolean isSelected, boolean isDivided, IconShapeType iconShapeType, Function0 onClick, int changedFlags, int changedFlags1, int defaultFlags, int classId) {
        this.classId = classId;
        this.title = title;
        this.modifier = modifier;
        this.textType = textType;
        this.description = description;
        this.tintColor = tintColor;
        this.additionalText = additionalText;
        this.trailingContent = trailingContent;
        this.isEnabled = isEnabled;
        this.isSelected = isSelected;
        this.isDivided = isDivided;
        this.iconShapeType = iconShapeType;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        l composer = (l) obj;
        // Both casts happen before the switch, so a null or non-Integer second argument fails for
        // each classId.
        int changed = (Integer) obj2;
        // The mapping is the reverse of LinkLargeSubtitleItemLambda: here 0 gives the primary
        // variant, and anything else, for example 1, gives the fade variant.
        switch (this.classId) {
            case 0:
                return LinkItemsKt.restartValuePrimaryLinkView(this.title, this.modifier, this.textType, this.description, this.tintColor, this.additionalText, this.trailingContent, this.isEnabled, this.isSelected, this.isDivided, this.iconShapeType, this.onClick, this.changedFlags, this.changedFlags1, this.defaultFlags, composer, changed);
            default:
                return LinkItemsKt.restartValueFadeLinkView(this.title, this.modifier, this.textType, this.description, this.tintColor, this.additionalText, this.trailingContent, this.isEnabled, this.isSelected, this.isDivided, this.iconShapeType, this.onClick, this.changedFlags, this.changedFlags1, this.defaultFlags, composer, changed);
        }
    }
}
