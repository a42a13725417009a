/*
 * Packs twelve composable restarts into one Function2: a code input, eight default and large
 * headline variants, two small headlines and a pager indicator. Each constructor fills the same
 * five slots and sets lambdaId. invoke casts the first argument to l, unboxes the second as an
 * int, and switches on lambdaId to call the matching function with the captured slots in a fixed
 * order. The value slots are typed Object so the pager path can reuse them for non-String values,
 * so each constructor's stored types must match the casts in the cases it can reach.
 */
package ru.evtatia.sdk.guiCompose.views.form;

import L.l0_2;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.headlines.HeadlinesDefaultKt;
import ru.evtatia.sdk.guiCompose.views.headlines.HeadlinesLargeKt;
import ru.evtatia.sdk.guiCompose.views.headlines.HeadlinesSmallKt;
import ru.evtatia.sdk.guiCompose.views.pagers.PageIndicatorType;
import ru.evtatia.sdk.guiCompose.views.pagers.PagerIndicatorKt;

public final class FormComposableLambda implements Function2 {
    /**
     * $$default and $$default2 are forwarded as the fourth and fifth arguments in every case.
     */
    public final int $$default;
    public final int $$default2;
    public final int $$changed;
    /**
     * Holds a Modifier for ids 0 to 10 but a PageIndicatorType on the pager path, so the name does
     * not fit every use.
     */
    public final Object $modifier;
    /**
     * Holds the text String for ids 0 to 10, or the l0_2 pager state on the pager path.
     */
    public final Object $value;
    // Selects which composable this shared lambda restarts
    public final int lambdaId;

    /**
     * Always sets lambdaId 0, the confirmation code input; the first int goes to $$changed, which
     * case 0 passes first.
     */
    public FormComposableLambda(int i, int i2, int i3, Modifier modifier, String str) {
        this.lambdaId = 0;
        this.$$changed = i;
        this.$value = str;
        this.$modifier = modifier;
        this.$$default = i2;
        this.$$default2 = i3;
    }

    /**
     * Only ids whose case casts $value to String fit this constructor, e.g. 5 restarts the large
     * primary headline; an id of 11 or more would reach the pager cast on a String and throw
     * ClassCastException.
     */
    public FormComposableLambda(String text, Modifier modifier, int i, int i2, int i3, int i4) {
        this.lambdaId = i4;
        this.$value = text;
        this.$modifier = modifier;
        this.$$changed = i;
        this.$$default = i2;
        this.$$default2 = i3;
    }

    /**
     * Fixed to id 11, which falls to the default branch; the int after the pager state becomes
     * $$changed and is passed second, matching the pager function's parameter order.
     */
    public FormComposableLambda(l0_2 pagerState, int i, PageIndicatorType pageIndicatorType, int i2, int i3) {
        this.lambdaId = 11;
        this.$value = pagerState;
        this.$$changed = i;
        this.$modifier = pageIndicatorType;
        this.$$default = i2;
        this.$$default2 = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        // Both conversions happen before the switch, so a wrong argument type fails for every id,
        // not just one case.
        l $composer = (l) composerObject;
        int $changed = ((Integer) changedObject).intValue();
        // Ids 1 to 10 differ only in the target function; all pass $$changed, the text, the
        // modifier, $$default, $$default2 and then the two invoke values.
        switch (this.lambdaId) {
            case 0:
                return ConfirmCodeInputViewKt.invokeConfirmCodeInputView(this.$$changed, (String) this.$value, (Modifier) this.$modifier, this.$$default, this.$$default2, $composer, $changed);
            case 1:
                String str = (String) this.$value;
                Modifier modifier = (Modifier) this.$modifier;
                return HeadlinesDefaultKt.invokePrimaryDefaultView(this.$$changed, str, modifier, this.$$default, this.$$default2, $composer, $changed);
            case 2:
                String str2 = (String) this.$value;
                Modifier modifier2 = (Modifier) this.$modifier;
                return HeadlinesDefaultKt.invokeSecondaryDefaultView(this.$$changed, str2, modifier2, this.$$default, this.$$default2, $composer, $changed);
            case 3:
                String str3 = (String) this.$value;
                Modifier modifier3 = (Modifier) this.$modifier;
                return HeadlinesDefaultKt.invokeSecondaryInverseDefaultView(this.$$changed, str3, modifier3, this.$$default, this.$$default2, $composer, $changed);
            case 4:
                String str4 = (String) this.$value;
                Modifier modifier4 = (Modifier) this.$modifier;
                return HeadlinesDefaultKt.invokePrimaryInverseDefaultView(this.$$changed, str4, modifier4, this.$$default, this.$$default2, $composer, $changed);
            case 5:
                String str5 = (String) this.$value;
                Modifier modifier5 = (Modifier) this.$modifier;
                return HeadlinesLargeKt.invokePrimaryLargeView(this.$$changed, str5, modifier5, this.$$default, this.$$default2, $composer, $changed);
            case 6:
                String str6 = (String) this.$value;
                Modifier modifier6 = (Modifier) this.$modifier;
                return HeadlinesLargeKt.invokeSecondaryLargeView(this.$$changed, str6, modifier6, this.$$default, this.$$default2, $composer, $changed);
            case 7:
                String str7 = (String) this.$value;
                Modifier modifier7 = (Modifier) this.$modifier;
                return HeadlinesLargeKt.invokeSecondaryInverseLargeView(this.$$changed, str7, modifier7, this.$$default, this.$$default2, $composer, $changed);
            case 8:
                String str8 = (String) this.$value;
                Modifier modifier8 = (Modifier) this.$modifier;
                return HeadlinesLargeKt.invokePrimaryInverseLargeView(this.$$changed, str8, modifier8, this.$$default, this.$$default2, $composer, $changed);
            case 9:
                String str9 = (String) this.$value;
                Modifier modifier9 = (Modifier) this.$modifier;
                return HeadlinesSmallKt.renderHeadlinePrimaryInverseSmallView(this.$$changed, str9, modifier9, this.$$default, this.$$default2, $composer, $changed);
            case 10:
                String str10 = (String) this.$value;
                Modifier modifier10 = (Modifier) this.$modifier;
                return HeadlinesSmallKt.renderHeadlinePrimarySmallView(this.$$changed, str10, modifier10, this.$$default, this.$$default2, $composer, $changed);
            // Any id outside 0 to 10 lands here, including the 11 set by the pager constructor.
            default:
                return PagerIndicatorKt.invokePagerIndicator((l0_2) this.$value, this.$$changed, (PageIndicatorType) this.$modifier, this.$$default, this.$$default2, $composer, $changed);
        }
    }
}
