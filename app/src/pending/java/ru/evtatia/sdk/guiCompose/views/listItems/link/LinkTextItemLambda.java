/*
 * Holds the arguments of a link list item whose value is either a String or a Function2, and
 * replays them through Function2. The value field is typed Object and is cast only inside invoke,
 * according to classId, so a type mismatch surfaces when the item is invoked, not when it is
 * built. In the positions other link holders use for their flag ints, it carries iconResId,
 * valueResId and labelResId.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.link;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType;

public final class LinkTextItemLambda implements Function2 {
    // Selects which link item composable is restarted.
    public final int classId;
    public final String title;
    public final Modifier modifier;
    public final TextType textType;
    public final String descriptionText;
    public final long textColor;
    public final A0.b_2 trailingContent;
    public final boolean isEnabled;
    public final boolean isSelected;
    public final boolean isDivided;
    public final Function0 onClick;
    public final int iconResId;
    public final int valueResId;
    public final int labelResId;
    // A String for the value view, a Function2 for the custom view.
    public final Object value;

    /**
     * value sits sixth. Pass a String when classId is 0 and a Function2 otherwise, because invoke
     * casts to those types and throws ClassCastException on anything else.
     */
    public LinkTextItemLambda(String title, Modifier modifier, TextType textType, String descriptionText, long textColor, Object value, A0.b_2 trailingContent, boolean isEnabled, boolean isSelected, boolean isDivided, Function0 onClick, int iconResId, int valueResId, int labelResId, int classId) {
        this.classId = classId;
        this.title = title;
        this.modifier = modifier;
        this.textType = textType;
        this.descriptionText = descriptionText;
        this.textColor = textColor;
        this.value = value;
        this.trailingContent = trailingContent;
        this.isEnabled = isEnabled;
        this.isSelected = isSelected;
        this.isDivided = isDivided;
        this.onClick = onClick;
        this.iconResId = iconResId;
        this.valueResId = valueResId;
        this.labelResId = labelResId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        l composer = (l) obj;
        // Unboxing throws NullPointerException if the second argument is null; this happens before
        // the switch.
        int changed = (Integer) obj2;
        switch (this.classId) {
            case 0:
                return LinkItemsKt.restartValueLinkView(this.title, this.modifier, this.textType, this.descriptionText, this.textColor, (String) this.value, this.trailingContent, this.isEnabled, this.isSelected, this.isDivided, this.onClick, this.iconResId, this.valueResId, this.labelResId, composer, changed);
            // Any classId other than 0, for example 1, treats value as a Function2.
            default:
                return LinkItemsKt.restartCustomLinkView(this.title, this.modifier, this.textType, this.descriptionText, this.textColor, (Function2) this.value, this.trailingContent, this.isEnabled, this.isSelected, this.isDivided, this.onClick, this.iconResId, this.valueResId, this.labelResId, composer, changed);
        }
    }
}
