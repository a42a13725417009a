/*
 * Holds the arguments of one of eight view functions in ItemImageRoundIconServicesViewKt,
 * BoxIconViewKt, FlatButtonKt, ChipLargeViewsKt, ChipsKt and ItemDetailSecondaryViewKt, and calls
 * it through a two-argument Kotlin function over an l and an Integer. Each constructor fills the
 * shared fields and either sets the index itself or takes it as a parameter. Its invoke reads the
 * index and passes the fields, with primaryExtra and secondaryExtra cast to what that target
 * expects, plus its own two arguments. Constructor and index must agree, or the casts fail.
 */
package ru.evtatia.sdk.auth.ui.compose;

import A0.b_2;
import U.f0_2;

import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import ru.evtatia.sdk.guiCompose.theme.RippleType;
import ru.evtatia.sdk.guiCompose.views.box.BoxIconViewKt;
import ru.evtatia.sdk.guiCompose.views.box.BoxIconViewStyle;
import ru.evtatia.sdk.guiCompose.views.buttons.FlatButtonKt;
import ru.evtatia.sdk.guiCompose.views.chips.ChipIconLargeViewStyle;
import ru.evtatia.sdk.guiCompose.views.chips.ChipIconViewStyle;
import ru.evtatia.sdk.guiCompose.views.chips.ChipLargeViewsKt;
import ru.evtatia.sdk.guiCompose.views.chips.ChipsKt;
import ru.evtatia.sdk.guiCompose.views.listItems.other.ItemDetailSecondaryViewKt;

public final class ComposeViewDispatch implements Function2 {
    // Selects which function this instance forwards to.
    public final int index;
    // Arguments whose types depend on the index.
    public final Object primaryExtra;
    public final Modifier modifier;
    public final String text;
    public final boolean enabled;
    public final Object secondaryExtra;
    public final Function0 onClick;
    /**
     * Passed unchanged as the first of the two ints each target receives ahead of the l; defaults
     * is the second.
     */
    public final int changed;
    public final int defaults;

    /**
     * Takes the index from i3 and stores the icon in primaryExtra and the enum in secondaryExtra.
     * Only cases 5 and 6 cast these to b_2 and a chip style, and the enum must be that case's
     * style class, e.g. ChipIconViewStyle for 6.
     */
    public ComposeViewDispatch(b_2 icon, Modifier modifier, String str, boolean z, Enum style, Function0 function0, int i, int i2, int i3) {
        this.index = i3;
        this.primaryExtra = icon;
        this.modifier = modifier;
        this.text = str;
        this.enabled = z;
        this.secondaryExtra = style;
        this.onClick = function0;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each case casts obj to l and unboxes obj2, so a null Integer throws
        // NullPointerException. The extras are then cast per case, so a mismatched constructor and
        // index throws ClassCastException.
        switch (this.index) {
            case 0:
                ComposeViewDispatch composeViewDispatch = this;
                b0.l $composer = (b0.l) obj;
                int intValue = (Integer) obj2;
                // Case 0 matches the constructor that sets index 0, with its second String as
                // primaryExtra and its List as secondaryExtra. Modifier comes first here, unlike
                // the other cases.
                return ItemImageRoundIconServicesViewKt.servicesViewLambda$lambda3(composeViewDispatch.modifier, composeViewDispatch.text, (String) composeViewDispatch.primaryExtra, (List) composeViewDispatch.secondaryExtra, composeViewDispatch.onClick, composeViewDispatch.enabled, composeViewDispatch.changed, composeViewDispatch.defaults, $composer, intValue);
            case 1:
                ComposeViewDispatch composeViewDispatch2 = this;
                b0.l $composer2 = (b0.l) obj;
                int intValue2 = (Integer) obj2;
                // Case 1 matches the constructor that sets index 1. The onClick argument comes
                // before the Function3 read from secondaryExtra.
                return BoxIconViewKt.invokeBoxIconMain$lambda$3(composeViewDispatch2.text, composeViewDispatch2.modifier, composeViewDispatch2.enabled, (BoxIconViewStyle) composeViewDispatch2.primaryExtra, composeViewDispatch2.onClick, (Function3) composeViewDispatch2.secondaryExtra, composeViewDispatch2.changed, composeViewDispatch2.defaults, $composer2, intValue2);
            case 2:
                ComposeViewDispatch composeViewDispatch3 = this;
                b0.l $composer3 = (b0.l) obj;
                int intValue3 = (Integer) obj2;
                // Cases 2 and 3 use the constructor that takes the index as i3 with a
                // BoxIconViewStyle. They differ only in the cast of secondaryExtra: b_2 here, and
                // List in case 3.
                return BoxIconViewKt.invokeBoxIconView$lambda$3(composeViewDispatch3.text, composeViewDispatch3.modifier, (BoxIconViewStyle) composeViewDispatch3.primaryExtra, (b_2) composeViewDispatch3.secondaryExtra, composeViewDispatch3.enabled, composeViewDispatch3.onClick, composeViewDispatch3.changed, composeViewDispatch3.defaults, $composer3, intValue3);
            case 3:
                ComposeViewDispatch composeViewDispatch4 = this;
                b0.l $composer4 = (b0.l) obj;
                int intValue4 = (Integer) obj2;
                return BoxIconViewKt.invokeBoxIconLargeView$lambda$3(composeViewDispatch4.text, composeViewDispatch4.modifier, (BoxIconViewStyle) composeViewDispatch4.primaryExtra, (List) composeViewDispatch4.secondaryExtra, composeViewDispatch4.enabled, composeViewDispatch4.onClick, composeViewDispatch4.changed, composeViewDispatch4.defaults, $composer4, intValue4);
            case 4:
                ComposeViewDispatch composeViewDispatch5 = this;
                b0.l $composer5 = (b0.l) obj;
                int intValue5 = (Integer) obj2;
                // Case 4 matches the constructor that sets index 4, with the f0_2 in primaryExtra
                // and the RippleType in secondaryExtra.
                return FlatButtonKt.flatButtonLambda$lambda$1(composeViewDispatch5.text, composeViewDispatch5.modifier, (f0_2) composeViewDispatch5.primaryExtra, composeViewDispatch5.enabled, (RippleType) composeViewDispatch5.secondaryExtra, composeViewDispatch5.onClick, composeViewDispatch5.changed, composeViewDispatch5.defaults, $composer5, intValue5);
            case 5:
                ComposeViewDispatch composeViewDispatch6 = this;
                b0.l $composer6 = (b0.l) obj;
                int intValue6 = (Integer) obj2;
                // Cases 5 and 6 share the layout of the first constructor and differ only in the
                // style class and target function.
                return ChipLargeViewsKt.rerunChipIconLargeView$lambda$5((b_2) composeViewDispatch6.primaryExtra, composeViewDispatch6.modifier, composeViewDispatch6.text, composeViewDispatch6.enabled, (ChipIconLargeViewStyle) composeViewDispatch6.secondaryExtra, composeViewDispatch6.onClick, composeViewDispatch6.changed, composeViewDispatch6.defaults, $composer6, intValue6);
            case 6:
                ComposeViewDispatch composeViewDispatch7 = this;
                b0.l $composer7 = (b0.l) obj;
                int intValue7 = (Integer) obj2;
                return ChipsKt.rerunChipIconView$lambda$5((b_2) composeViewDispatch7.primaryExtra, composeViewDispatch7.modifier, composeViewDispatch7.text, composeViewDispatch7.enabled, (ChipIconViewStyle) composeViewDispatch7.secondaryExtra, composeViewDispatch7.onClick, composeViewDispatch7.changed, composeViewDispatch7.defaults, $composer7, intValue7);
            default:
                ComposeViewDispatch composeViewDispatch8 = this;
                b0.l $composer8 = (b0.l) obj;
                int intValue8 = (Integer) obj2;
                // Every index above 6 or below 0 lands here. The constructor that sets index 7
                // stores the two extra Strings in the order this call reads them.
                return ItemDetailSecondaryViewKt.rerenderItemDetailSecondaryView$lambda$2(composeViewDispatch8.text, (String) composeViewDispatch8.primaryExtra, (String) composeViewDispatch8.secondaryExtra, composeViewDispatch8.modifier, composeViewDispatch8.enabled, composeViewDispatch8.onClick, composeViewDispatch8.changed, composeViewDispatch8.defaults, $composer8, intValue8);
        }
    }

    /**
     * Sets the index to 1, so an instance built here always reaches invokeBoxIconMain.
     */
    public ComposeViewDispatch(String str, Modifier modifier, boolean z, BoxIconViewStyle boxIconViewStyle, Function0 function0, Function3 function3, int i, int i2) {
        this.index = 1;
        this.text = str;
        this.modifier = modifier;
        this.enabled = z;
        this.primaryExtra = boxIconViewStyle;
        this.onClick = function0;
        this.secondaryExtra = function3;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Takes the index from i3. The Object extra must be a b_2 for index 2 or a List for index 3,
     * since those casts follow in invoke.
     */
    public ComposeViewDispatch(String str, Modifier modifier, BoxIconViewStyle boxIconViewStyle, Object obj, boolean z, Function0 function0, int i, int i2, int i3) {
        this.index = i3;
        this.text = str;
        this.modifier = modifier;
        this.primaryExtra = boxIconViewStyle;
        this.secondaryExtra = obj;
        this.enabled = z;
        this.onClick = function0;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Sets index 0. The second String becomes primaryExtra and the List secondaryExtra, both read
     * back by case 0.
     */
    public ComposeViewDispatch(Modifier modifier, String str, String str2, List list, Function0 function0, boolean z, int i, int i2) {
        this.index = 0;
        this.modifier = modifier;
        this.text = str;
        this.primaryExtra = str2;
        this.secondaryExtra = list;
        this.onClick = function0;
        this.enabled = z;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Sets index 4, which reaches flatButtonLambda.
     */
    public ComposeViewDispatch(String str, Modifier modifier, f0_2 buttonParams, boolean z, RippleType rippleType, Function0 function0, int i, int i2) {
        this.index = 4;
        this.text = str;
        this.modifier = modifier;
        this.primaryExtra = buttonParams;
        this.enabled = z;
        this.secondaryExtra = rippleType;
        this.onClick = function0;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Sets index 7, which invoke handles in its default branch.
     */
    public ComposeViewDispatch(String str, String str2, String str3, Modifier modifier, boolean z, Function0 function0, int i, int i2) {
        this.index = 7;
        this.text = str;
        this.primaryExtra = str2;
        this.secondaryExtra = str3;
        this.modifier = modifier;
        this.enabled = z;
        this.onClick = function0;
        this.changed = i;
        this.defaults = i2;
    }
}
