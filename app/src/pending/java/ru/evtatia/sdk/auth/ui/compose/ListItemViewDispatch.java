/*
 * Keeps the arguments of one of four item views (FormSelectViewKt twice, ItemCopyViewKt and
 * ItemLinkViewKt) and calls it as a two-argument Kotlin function over an l and an Integer. All
 * four targets take the same nine inputs in the same order, so invoke only picks the function by
 * index. The constructors differ in parameter order and in whether they set the index themselves.
 */
package ru.evtatia.sdk.auth.ui.compose;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.listItems.other.ItemCopyViewKt;
import ru.evtatia.sdk.guiCompose.views.listItems.other.ItemLinkViewKt;

public final class ListItemViewDispatch implements Function2 {
    // Selects which function this instance forwards to.
    public final int index;
    public final Modifier modifier;
    public final String text;
    public final String secondaryText;
    public final boolean enabled;
    /**
     * Forwarded unchanged as the long argument of every target.
     */
    public final long color;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    /**
     * Sets index 0, which reaches the FormSelectViewKt of this same package, not the guiCompose
     * one used by index 1.
     */
    public ListItemViewDispatch(Modifier modifier, String str, String str2, boolean z, long j, Function0 function0, int i, int i2) {
        this.index = 0;
        this.modifier = modifier;
        this.text = str;
        this.secondaryText = str2;
        this.enabled = z;
        this.color = j;
        this.onClick = function0;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each branch casts obj to l and unboxes obj2, so a null Integer throws
        // NullPointerException. Index 3 and every value outside 0 to 2 take the default
        // ItemLinkViewKt branch.
        switch (this.index) {
            case 0:
                ListItemViewDispatch listItemViewDispatch = this;
                b0.l $composer = (b0.l) obj;
                int intValue = (Integer) obj2;
                return FormSelectViewKt.recomposeFormSelectView(listItemViewDispatch.modifier, listItemViewDispatch.text, listItemViewDispatch.secondaryText, listItemViewDispatch.enabled, listItemViewDispatch.color, listItemViewDispatch.onClick, listItemViewDispatch.changed, listItemViewDispatch.defaults, $composer, intValue);
            case 1:
                ListItemViewDispatch listItemViewDispatch2 = this;
                b0.l $composer2 = (b0.l) obj;
                int intValue2 = (Integer) obj2;
                // The fully qualified name is needed because the unqualified FormSelectViewKt in
                // case 0 resolves to the class in this package.
                return ru.evtatia.sdk.guiCompose.views.form.FormSelectViewKt.renderFormSelectView(listItemViewDispatch2.modifier, listItemViewDispatch2.text, listItemViewDispatch2.secondaryText, listItemViewDispatch2.enabled, listItemViewDispatch2.color, listItemViewDispatch2.onClick, listItemViewDispatch2.changed, listItemViewDispatch2.defaults, $composer2, intValue2);
            case 2:
                ListItemViewDispatch listItemViewDispatch3 = this;
                b0.l $composer3 = (b0.l) obj;
                int intValue3 = (Integer) obj2;
                return ItemCopyViewKt.updateItemCopyView(listItemViewDispatch3.modifier, listItemViewDispatch3.text, listItemViewDispatch3.secondaryText, listItemViewDispatch3.enabled, listItemViewDispatch3.color, listItemViewDispatch3.onClick, listItemViewDispatch3.changed, listItemViewDispatch3.defaults, $composer3, intValue3);
            default:
                ListItemViewDispatch listItemViewDispatch4 = this;
                b0.l $composer4 = (b0.l) obj;
                int intValue4 = (Integer) obj2;
                return ItemLinkViewKt.rerenderItemLinkView(listItemViewDispatch4.modifier, listItemViewDispatch4.text, listItemViewDispatch4.secondaryText, listItemViewDispatch4.enabled, listItemViewDispatch4.color, listItemViewDispatch4.onClick, listItemViewDispatch4.changed, listItemViewDispatch4.defaults, $composer4, intValue4);
        }
    }

    /**
     * Sets index 1 and takes the two Strings before the Modifier, unlike the index 0 constructor.
     */
    public ListItemViewDispatch(String str, String str2, Modifier modifier, boolean z, long j, Function0 function0, int i, int i2) {
        this.index = 1;
        this.text = str;
        this.secondaryText = str2;
        this.modifier = modifier;
        this.enabled = z;
        this.color = j;
        this.onClick = function0;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Takes the index from i3 and the long before the boolean. Values 2 and 3 reach ItemCopyViewKt
     * and ItemLinkViewKt, and no other constructor sets those indexes.
     */
    public ListItemViewDispatch(String str, String str2, Modifier modifier, long j, boolean z, Function0 function0, int i, int i2, int i3) {
        this.index = i3;
        this.text = str;
        this.secondaryText = str2;
        this.modifier = modifier;
        this.color = j;
        this.enabled = z;
        this.onClick = function0;
        this.changed = i;
        this.defaults = i2;
    }
}
