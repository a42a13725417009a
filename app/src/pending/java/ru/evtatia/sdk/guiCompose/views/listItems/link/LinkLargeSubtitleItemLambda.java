/*
 * Holds the arguments of a large link list item that carries a value text instead of leading
 * content, and replays them through Function2. The constructor takes valueText in seventh place,
 * where LinkLargeItemLambda takes leadingContent. invoke forwards it in that same seventh position
 * to one of two LinkLargeItemsKt methods chosen by classId, appending the l and Integer arguments
 * after the stored fields.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.link;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType;

public final class LinkLargeSubtitleItemLambda implements Function2 {
    // Selects which large link item composable is called.
    public final int classId;
    public final String title;
    public final String description;
    public final Modifier modifier;
    public final TextType textType;
    public final String subtitle;
    public final long tintColor;
    public final A0.b_2 trailingContent;
    public final boolean isEnabled;
    public final boolean isSelected;
    public final boolean isDivided;
    public final IconShapeType iconShapeType;
    public final Function0 onClick;
    public final int changedFlags;
    public final int changedFlags1;
    public final int defaultFlags;
    public final String valueText;

    /**
     * valueText is the String between tintColor and trailingContent. The field list declares it
     * last, but callers must follow this parameter order. As in the other holders, the three flag
     * ints and classId are adjacent ints that type-check interchangeably.
     */
    public LinkLargeSubtitleItemLambda(String title, String description, Modifier modifier, TextType textType, String subtitle, long tintColor, String valueText, A0.b_2 trailingContent, boolean isEnabled, boolean isSelected, boolean isDivided, IconShapeType iconShapeType, Function0 onClick, int changedFlags, int changedFlags1, int defaultFlags, int classId) {
        this.classId = classId;
        this.title = title;
        this.description = description;
        this.modifier = modifier;
        this.textType = textType;
        this.subtitle = subtitle;
        this.tintColor = tintColor;
        this.valueText = valueText;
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
        // Only 0 is matched explicitly. 0 calls callItemValueFadeLinkLargeView, and any other
        // value, such as 1, calls callItemValuePrimaryLinkLargeView.
        switch (this.classId) {
            case 0:
                l composer = (l) obj;
                // Unboxing throws NullPointerException when the second argument is null; the same
                // cast is repeated in the default branch.
                int changed = (Integer) obj2;
                return LinkLargeItemsKt.callItemValueFadeLinkLargeView(this.title, this.description, this.modifier, this.textType, this.subtitle, this.tintColor, this.valueText, this.trailingContent, this.isEnabled, this.isSelected, this.isDivided, this.iconShapeType, this.onClick, this.changedFlags, this.changedFlags1, this.defaultFlags, composer, changed);
            default:
                l composer2 = (l) obj;
                int changed2 = (Integer) obj2;
                return LinkLargeItemsKt.callItemValuePrimaryLinkLargeView(this.title, this.description, this.modifier, this.textType, this.subtitle, this.tintColor, this.valueText, this.trailingContent, this.isEnabled, this.isSelected, this.isDivided, this.iconShapeType, this.onClick, this.changedFlags, this.changedFlags1, this.defaultFlags, composer2, changed2);
        }
    }
}
