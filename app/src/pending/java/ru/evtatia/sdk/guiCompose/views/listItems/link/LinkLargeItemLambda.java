/*
 * Holds the arguments of a large link list item call and replays them through Function2. Unlike
 * LinkItemLambda, it stores a subtitle beside title and description and forwards to
 * LinkLargeItemsKt call methods instead of restart ones. invoke casts its first argument to l and
 * its second to Integer inside each branch. It then passes every stored field in constructor
 * order, followed by those two, and returns whatever the chosen method returns.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.link;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType;

public final class LinkLargeItemLambda implements Function2 {
    // Selects which large link item composable is called.
    public final int classId;
    public final String title;
    public final String description;
    public final Modifier modifier;
    public final TextType textType;
    public final String subtitle;
    public final long tintColor;
    public final A0.b_2 leadingContent;
    public final A0.b_2 trailingContent;
    public final boolean isEnabled;
    public final boolean isSelected;
    public final boolean isDivided;
    public final IconShapeType iconShapeType;
    public final Function0 onClick;
    public final int changedFlags;
    public final int changedFlags1;
    public final int defaultFlags;

    /**
     * The three String parameters title, description and subtitle sit in positions one, two and
     * five. Swapping any of them compiles and puts text in the wrong slot. classId is the last
     * parameter.
     */
    public LinkLargeItemLambda(String title, String description, Modifier modifier, TextType textType, String subtitle, long tintColor, A0.b_2 leadingContent, A0.b_2 trailingContent, boolean isEnabled, boolean isSelected, boolean isDivided, IconShapeType iconShapeType, Function0 onClick, int changedFlags, int changedFlags1, int defaultFlags, int classId) {
        this.classId = classId;
        this.title = title;
        this.description = description;
        this.modifier = modifier;
        this.textType = textType;
        this.subtitle = subtitle;
        this.tintColor = tintColor;
        this.leadingContent = leadingContent;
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
        // The mapping differs from LinkItemLambda: here 0 is the vector primary view and 2 the
        // image view, so the same classId does not pick the same style across the two holders.
        switch (this.classId) {
            case 0:
                l composer = (l) obj;
                // A null second argument throws NullPointerException on unboxing. The casts are
                // repeated in each branch, so this holds for every classId.
                int changed = (Integer) obj2;
                return LinkLargeItemsKt.callItemVectorPrimaryLinkLargeView(this.title, this.description, this.modifier, this.textType, this.subtitle, this.tintColor, this.leadingContent, this.trailingContent, this.isEnabled, this.isSelected, this.isDivided, this.iconShapeType, this.onClick, this.changedFlags, this.changedFlags1, this.defaultFlags, composer, changed);
            case 1:
                l composer2 = (l) obj;
                int changed2 = (Integer) obj2;
                return LinkLargeItemsKt.callItemVectorFadeLinkLargeView(this.title, this.description, this.modifier, this.textType, this.subtitle, this.tintColor, this.leadingContent, this.trailingContent, this.isEnabled, this.isSelected, this.isDivided, this.iconShapeType, this.onClick, this.changedFlags, this.changedFlags1, this.defaultFlags, composer2, changed2);
            case 2:
                l composer3 = (l) obj;
                int changed3 = (Integer) obj2;
                return LinkLargeItemsKt.callItemImageLinkLargeView(this.title, this.description, this.modifier, this.textType, this.subtitle, this.tintColor, this.leadingContent, this.trailingContent, this.isEnabled, this.isSelected, this.isDivided, this.iconShapeType, this.onClick, this.changedFlags, this.changedFlags1, this.defaultFlags, composer3, changed3);
            // Every classId other than 0, 1 or 2 lands here; for example, 5 calls
            // callItemVectorLinkLargeView.
            default:
                l composer4 = (l) obj;
                int changed4 = (Integer) obj2;
                return LinkLargeItemsKt.callItemVectorLinkLargeView(this.title, this.description, this.modifier, this.textType, this.subtitle, this.tintColor, this.leadingContent, this.trailingContent, this.isEnabled, this.isSelected, this.isDivided, this.iconShapeType, this.onClick, this.changedFlags, this.changedFlags1, this.defaultFlags, composer4, changed4);
        }
    }
}
