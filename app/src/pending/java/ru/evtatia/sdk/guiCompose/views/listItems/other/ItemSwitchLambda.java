/*
 * Holds the arguments of a switch list item and replays them through Function2. invoke casts its
 * first argument to l and its second to Integer. It then passes title, modifier, the three
 * booleans, onClick and the two flag ints, followed by those two arguments, to one of two static
 * methods chosen by classId.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.other;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ItemSwitchLambda implements Function2 {
    // Selects which switch item composable is restarted.
    public final int classId;
    public final Function0 onClick;
    public final int changedFlags;
    public final int defaultFlags;
    public final String title;
    public final Modifier modifier;
    public final boolean isChecked;
    public final boolean isEnabled;
    public final boolean isDivided;

    /**
     * isChecked, isEnabled and isDivided are three adjacent booleans, so reordering them compiles
     * without error.
     */
    public ItemSwitchLambda(String title, Modifier modifier, boolean isChecked, boolean isEnabled, boolean isDivided, Function0 onClick, int changedFlags, int defaultFlags, int classId) {
        this.classId = classId;
        this.title = title;
        this.modifier = modifier;
        this.isChecked = isChecked;
        this.isEnabled = isEnabled;
        this.isDivided = isDivided;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        l composer = (l) obj;
        int changed = (Integer) obj2;
        switch (this.classId) {
            case 0:
                return ItemSecondarySwitchViewKt.ItemSecondarySwitchViewAdapter(this.title, this.modifier, this.isChecked, this.isEnabled, this.isDivided, this.onClick, this.changedFlags, this.defaultFlags, composer, changed);
            // Any classId other than 0, for example 1, calls invokeItemSwitchView.
            default:
                return ItemSwitchViewKt.invokeItemSwitchView(this.title, this.modifier, this.isChecked, this.isEnabled, this.isDivided, this.onClick, this.changedFlags, this.defaultFlags, composer, changed);
        }
    }
}
