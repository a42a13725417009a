/*
 * Captures a content object, a modifier, two flags and two ints, and when invoked passes them with
 * its two arguments to a large icon view or to the item list view. Variants 0, 1 and 2 pick the
 * plain, fade and secondary large icon views from IconLargeViewsKt and treat content as a b_2.
 * Every other variant calls ItemListViewKt and treats content as a String.
 */
package ru.evtatia.sdk.guiCompose.views.icons;

import A0.b_2;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.listItems.other.ItemListViewKt;

public final class LargeIconViewLambda implements Function2 {
    // selects which composable this lambda recomposes
    public final int index;
    public final Object content;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final int firstInt;
    public final int secondInt;
    public final Modifier modifier;

    /**
     * The constructor does not check content against the variant. A mismatch, such as variant 3
     * with a b_2, surfaces as ClassCastException only when invoke runs.
     */
    public LargeIconViewLambda(Object obj, Modifier modifier, boolean flag1, boolean flag2, int int1, int int2, int variant) {
        this.index = variant;
        this.content = obj;
        this.modifier = modifier;
        this.flagOne = flag1;
        this.flagTwo = flag2;
        this.firstInt = int1;
        this.secondInt = int2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.index) {
            case 1:
                l composer = (l) p1;
                int changedValue = (Integer) p2;
                return IconLargeViewsKt.recomposeIconLargeFadeView((b_2) this.content, this.modifier, this.flagOne, this.flagTwo, this.firstInt, this.secondInt, composer, changedValue);

            case 2:
                l composer1 = (l) p1;
                int changedValue1 = (Integer) p2;
                return IconLargeViewsKt.recomposeIconLargeSecondaryView((b_2) this.content, this.modifier, this.flagOne, this.flagTwo, this.firstInt, this.secondInt, composer1, changedValue1);

            // Although it is written among the cases, default runs only for indexes other than 0,
            // 1 and 2, because Java matches case labels before falling back to default.
            default:
                l composer2 = (l) p1;
                int changedValue2 = (Integer) p2;
                return ItemListViewKt.recomposeItemListView((String) this.content, this.modifier, this.flagOne, this.flagTwo, this.firstInt, this.secondInt, composer2, changedValue2);

            case 0:
                l composer3 = (l) p1;
                int changedValue3 = (Integer) p2;
                return IconLargeViewsKt.recomposeIconLargeView((b_2) this.content, this.modifier, this.flagOne, this.flagTwo, this.firstInt, this.secondInt, composer3, changedValue3);
        }
    }
}
