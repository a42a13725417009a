/*
 * Restarts ten headline composables that show text with a subtitle and an action, sharing one
 * parameter list. The captured values are text, a modifier, the subtitle, an action type, a
 * Function0 action and two passthrough ints. invoke casts its first argument to l, unboxes the
 * second as an int, and calls the target chosen by lambdaId, forwarding the captured values in
 * field order before the two call-time values. Ids 0 to 3 are default-size, 4 to 7 the large
 * counterparts in the same order, 8 the small inverse view, and anything else the small plain
 * view.
 */
package ru.evtatia.sdk.guiCompose.views.headlines;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HeadlinesVariantLambda implements Function2 {
    // Selects which headline composable this shared lambda restarts
    public final int lambdaId;
    public final int $$changed;
    public final int $$default;
    public final Function0 $action;
    public final int $actionType;
    public final String $subtitle;
    public final String $text;
    public final Modifier $this_headlineSmallVariant;

    /**
     * The last int becomes lambdaId and is not forwarded; the int after the subtitle is
     * $actionType, and the two ints before the id are $$changed and $$default.
     */
    public HeadlinesVariantLambda(String str, Modifier modifier, String str2, int i, Function0 function0, int i2, int i3, int i4) {
        this.lambdaId = i4;
        this.$text = str;
        this.$this_headlineSmallVariant = modifier;
        this.$subtitle = str2;
        this.$actionType = i;
        this.$action = function0;
        this.$$changed = i2;
        this.$$default = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each case repeats the cast and unbox, so a wrong argument type fails the same way for
        // every id.
        switch (this.lambdaId) {
            case 0:
                l composer = (l) obj;
                int intValue = ((Integer) obj2).intValue();
                return HeadlinesDefaultKt.invokePrimaryActionInverseDefaultView(this.$text, this.$this_headlineSmallVariant, this.$subtitle, this.$actionType, this.$action, this.$$changed, this.$$default, composer, intValue);
            case 1:
                l composer2 = (l) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return HeadlinesDefaultKt.invokeSecondaryActionInverseDefaultView(this.$text, this.$this_headlineSmallVariant, this.$subtitle, this.$actionType, this.$action, this.$$changed, this.$$default, composer2, intValue2);
            case 2:
                l composer3 = (l) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return HeadlinesDefaultKt.invokeSecondaryActionDefaultView(this.$text, this.$this_headlineSmallVariant, this.$subtitle, this.$actionType, this.$action, this.$$changed, this.$$default, composer3, intValue3);
            case 3:
                l composer4 = (l) obj;
                int intValue4 = ((Integer) obj2).intValue();
                return HeadlinesDefaultKt.invokePrimaryActionDefaultView(this.$text, this.$this_headlineSmallVariant, this.$subtitle, this.$actionType, this.$action, this.$$changed, this.$$default, composer4, intValue4);
            case 4:
                l composer5 = (l) obj;
                int intValue5 = ((Integer) obj2).intValue();
                return HeadlinesLargeKt.invokePrimaryActionInverseLargeView(this.$text, this.$this_headlineSmallVariant, this.$subtitle, this.$actionType, this.$action, this.$$changed, this.$$default, composer5, intValue5);
            case 5:
                l composer6 = (l) obj;
                int intValue6 = ((Integer) obj2).intValue();
                return HeadlinesLargeKt.invokeSecondaryActionInverseLargeView(this.$text, this.$this_headlineSmallVariant, this.$subtitle, this.$actionType, this.$action, this.$$changed, this.$$default, composer6, intValue6);
            case 6:
                l composer7 = (l) obj;
                int intValue7 = ((Integer) obj2).intValue();
                return HeadlinesLargeKt.invokeSecondaryActionLargeView(this.$text, this.$this_headlineSmallVariant, this.$subtitle, this.$actionType, this.$action, this.$$changed, this.$$default, composer7, intValue7);
            case 7:
                l composer8 = (l) obj;
                int intValue8 = ((Integer) obj2).intValue();
                return HeadlinesLargeKt.invokePrimaryActionLargeView(this.$text, this.$this_headlineSmallVariant, this.$subtitle, this.$actionType, this.$action, this.$$changed, this.$$default, composer8, intValue8);
            case 8:
                l composer9 = (l) obj;
                int intValue9 = ((Integer) obj2).intValue();
                return HeadlinesSmallKt.renderHeadlinePrimaryActionInverseSmallView(this.$text, this.$this_headlineSmallVariant, this.$subtitle, this.$actionType, this.$action, this.$$changed, this.$$default, composer9, intValue9);
            // Ids 9 and above, and negatives, call the small plain action view.
            default:
                l composer10 = (l) obj;
                int intValue10 = ((Integer) obj2).intValue();
                return HeadlinesSmallKt.renderHeadlinePrimaryActionSmallView(this.$text, this.$this_headlineSmallVariant, this.$subtitle, this.$actionType, this.$action, this.$$changed, this.$$default, composer10, intValue10);
        }
    }
}
