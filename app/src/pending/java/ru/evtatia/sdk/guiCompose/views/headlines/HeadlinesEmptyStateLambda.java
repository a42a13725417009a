/*
 * Restarts three composables that take text, a modifier, one extra object and an int: the default
 * and large primary link headlines, and the small empty state view. The extra object sits in
 * $action and is cast to Function0 for ids 0 and 1, or to b_2 for any other id, so the constructor
 * used decides which cast can succeed.
 */
package ru.evtatia.sdk.guiCompose.views.headlines;

import A0.b_2;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.emptystates.EmptyStateSmallViewKt;

public final class HeadlinesEmptyStateLambda implements Function2 {
    // Selects which composable this shared lambda restarts
    public final int lambdaId;
    // Holds the action callback, or the avatar source for the empty state variant
    public final Object $action;
    public final int $$changed;
    public final int $$default;
    public final int $actionType;
    public final String $text;
    public final Modifier $this_headlineSmallEmptyView;

    /**
     * Takes the id as its last argument; only ids 0 and 1 suit this constructor, because those
     * cases read $action as a Function0.
     */
    public HeadlinesEmptyStateLambda(String str, Modifier modifier, int i, Function0 function0, int i2, int i3, int i4) {
        this.lambdaId = i4;
        this.$text = str;
        this.$this_headlineSmallEmptyView = modifier;
        this.$actionType = i;
        this.$action = function0;
        this.$$changed = i2;
        this.$$default = i3;
    }

    /**
     * Always sets id 2, which reaches the default branch and reads $action as b_2; here the int
     * after the avatar source becomes $actionType.
     */
    public HeadlinesEmptyStateLambda(String str, Modifier modifier, b_2 avatarSource, int i, int i2, int i3) {
        this.lambdaId = 2;
        this.$text = str;
        this.$this_headlineSmallEmptyView = modifier;
        this.$action = avatarSource;
        this.$actionType = i;
        this.$$changed = i2;
        this.$$default = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Every case forwards $actionType in fourth place and $$changed and $$default just before
        // the two invoke values.
        switch (this.lambdaId) {
            case 0:
                l composer = (l) obj;
                int intValue = ((Integer) obj2).intValue();
                return HeadlinesDefaultKt.invokePrimaryLinkDefaultView(this.$text, this.$this_headlineSmallEmptyView, this.$actionType, (Function0) this.$action, this.$$changed, this.$$default, composer, intValue);
            case 1:
                l composer2 = (l) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return HeadlinesLargeKt.invokePrimaryLinkLargeView(this.$text, this.$this_headlineSmallEmptyView, this.$actionType, (Function0) this.$action, this.$$changed, this.$$default, composer2, intValue2);
            default:
                l composer3 = (l) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return EmptyStateSmallViewKt.invokeEmptyStateSmallView(this.$text, this.$this_headlineSmallEmptyView, (b_2) this.$action, this.$actionType, this.$$changed, this.$$default, composer3, intValue3);
        }
    }
}
