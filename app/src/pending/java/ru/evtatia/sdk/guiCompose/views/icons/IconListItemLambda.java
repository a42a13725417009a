/*
 * Captures the arguments of one of two composable views so they can be replayed later as a
 * two-argument function. invoke casts its first argument to l and its second to Integer, then
 * passes them after the stored values to either the icon badge view or the item list view. Each
 * constructor fixes the variant itself, so the casts in invoke match the types that constructor
 * stored.
 */
package ru.evtatia.sdk.guiCompose.views.icons;

import A0.b_2;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.listItems.other.ItemListViewKt;

public final class IconListItemLambda implements Function2 {

    // 0: icon view, 1: list item view
    public final int index;
    /**
     * Holds a b_2 for variant 0 and a String for variant 1; invoke casts it back according to
     * index.
     */
    public final Object content;
    public final boolean flagOne;
    public final boolean flagTwo;
    /**
     * Holds an IconShapeType for variant 0 and a Function2 for variant 1.
     */
    public final Object extra;
    public final int firstInt;
    public final int secondInt;
    public final Modifier modifier;

    public IconListItemLambda(b_2 obj, Modifier modifier, boolean flag1, IconShapeType ext, boolean flag2, int int1, int int2) {
        this.index = 0;
        this.content = obj;
        this.modifier = modifier;
        this.flagOne = flag1;
        this.extra = ext;
        this.flagTwo = flag2;
        this.firstInt = int1;
        this.secondInt = int2;
    }

    public IconListItemLambda(String obj, Modifier modifier, boolean flag1, boolean flag2, Function2 ext, int int1, int int2) {
        this.index = 1;
        this.content = obj;
        this.modifier = modifier;
        this.flagOne = flag1;
        this.flagTwo = flag2;
        this.extra = ext;
        this.firstInt = int1;
        this.secondInt = int2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.index) {
            // Java tries every case label before default, so placing default first does not change
            // dispatch; index 1 arrives here.
            default:
                l composer = (l) p1;
                // A null second argument throws NullPointerException when it is unboxed into this
                // int.
                int changedValue = (Integer) p2;
                return ItemListViewKt.recomposeItemListViewWithContent((String) this.content, this.modifier, this.flagOne, this.flagTwo, (Function2) this.extra, this.firstInt, this.secondInt, composer, changedValue);

            case 0:
                l composer2 = (l) p1;
                int changedValue2 = (Integer) p2;
                return IconViewsKt.recomposeIconBadgeView((b_2) this.content, this.modifier, this.flagOne, (IconShapeType) this.extra, this.flagTwo, this.firstInt, this.secondInt, composer2, changedValue2);
        }
    }
}
