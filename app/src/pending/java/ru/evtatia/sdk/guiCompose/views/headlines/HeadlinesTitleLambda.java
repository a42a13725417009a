/*
 * Restarts the primary link tag headline, in default size for id 0 or large size for any other id.
 * Both paths forward the captured text, modifier, subtitle, action type, action and copied
 * callbacks and the two passthrough ints, followed by the l cast from the first argument and the
 * int unboxed from the second.
 */
package ru.evtatia.sdk.guiCompose.views.headlines;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HeadlinesTitleLambda implements Function2 {
    // Selects which headline composable this shared lambda restarts
    public final int lambdaId;
    public final int $$changed;
    public final int $$default;
    public final Function0 $action;
    public final int $actionType;
    public final Function0 $copied;
    public final String $subtitle;
    public final String $text;
    public final Modifier $this_headlineSmallTitleView;

    /**
     * The two Function0 values are taken in the order action then copied; swapping them at a call
     * site would swap which callback each target receives.
     */
    public HeadlinesTitleLambda(String str, Modifier modifier, String str2, int i, Function0 function0, Function0 function02, int i2, int i3, int i4) {
        this.lambdaId = i4;
        this.$text = str;
        this.$this_headlineSmallTitleView = modifier;
        this.$subtitle = str2;
        this.$actionType = i;
        this.$action = function0;
        this.$copied = function02;
        this.$$changed = i2;
        this.$$default = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Any nonzero id, not only 1, takes the large path.
        switch (this.lambdaId) {
            case 0:
                l composer = (l) obj;
                int intValue = ((Integer) obj2).intValue();
                return HeadlinesDefaultKt.invokePrimaryLinkTagDefaultView(this.$text, this.$this_headlineSmallTitleView, this.$subtitle, this.$actionType, this.$action, this.$copied, this.$$changed, this.$$default, composer, intValue);
            default:
                l composer2 = (l) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return HeadlinesLargeKt.invokePrimaryLinkTagLargeView(this.$text, this.$this_headlineSmallTitleView, this.$subtitle, this.$actionType, this.$action, this.$copied, this.$$changed, this.$$default, composer2, intValue2);
        }
    }
}
