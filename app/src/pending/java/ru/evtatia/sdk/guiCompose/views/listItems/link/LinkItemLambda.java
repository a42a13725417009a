/*
 * Captures every argument of a link list item call so the same call can be repeated later through
 * the Function2 interface. The constructor stores the values in final fields. invoke receives an l
 * and a boxed Integer, picks one of four LinkItemsKt methods by classId, and forwards the stored
 * fields in constructor order followed by those two arguments. Nothing is reassigned after
 * construction, so one instance replays identical arguments on each invoke.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.link;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType;

public final class LinkItemLambda implements Function2 {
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
    public final A0.b_2 leadingContent;
    public final A0.b_2 trailingContent;
    public final boolean isEnabled;
    public final boolean isSelected;
    public final boolean isDivided;
    public final IconShapeType iconShapeType;

    /**
     * classId comes last here even though the field is assigned first. changedFlags,
     * changedFlags1, defaultFlags and classId are all int, so passing them in the wrong order
     * still compiles and either forwards the wrong flags or routes to another method.
     */
    public LinkItemLambda(String title, Modifier modifier, TextType textType, String description, long tintColor, A0.b_2 leadingContent, A0.b_2 trailingContent, boolean isEnabled, boolean isSelected, boolean isDivided, IconShapeType iconShapeType, Function0 onClick, int changedFlags, int changedFlags1, int defaultFlags, int classId) {
        this.classId = classId;
        this.title = title;
        this.modifier = modifier;
        this.textType = textType;
        this.description = description;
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
        l composer = (l) obj;
        // Both casts run before the switch, so they apply to every classId: a null second argument
        // throws NullPointerException on unboxing, and a non-Integer one throws
        // ClassCastException.
        int changed = (Integer) obj2;
        switch (this.classId) {
            case 0:
                return LinkItemsKt.restartImageLinkView(this.title, this.modifier, this.textType, this.description, this.tintColor, this.leadingContent, this.trailingContent, this.isEnabled, this.isSelected, this.isDivided, this.iconShapeType, this.onClick, this.changedFlags, this.changedFlags1, this.defaultFlags, composer, changed);
            case 1:
                return LinkItemsKt.restartVectorPrimaryLinkView(this.title, this.modifier, this.textType, this.description, this.tintColor, this.leadingContent, this.trailingContent, this.isEnabled, this.isSelected, this.isDivided, this.iconShapeType, this.onClick, this.changedFlags, this.changedFlags1, this.defaultFlags, composer, changed);
            case 2:
                return LinkItemsKt.restartVectorLinkView(this.title, this.modifier, this.textType, this.description, this.tintColor, this.leadingContent, this.trailingContent, this.isEnabled, this.isSelected, this.isDivided, this.iconShapeType, this.onClick, this.changedFlags, this.changedFlags1, this.defaultFlags, composer, changed);
            // Any classId other than 0, 1 or 2, for example 3 or -1, reaches
            // restartVectorFadeLinkView, so an out-of-range value raises no error.
            default:
                return LinkItemsKt.restartVectorFadeLinkView(this.title, this.modifier, this.textType, this.description, this.tintColor, this.leadingContent, this.trailingContent, this.isEnabled, this.isSelected, this.isDivided, this.iconShapeType, this.onClick, this.changedFlags, this.changedFlags1, this.defaultFlags, composer, changed);
        }
    }
}
