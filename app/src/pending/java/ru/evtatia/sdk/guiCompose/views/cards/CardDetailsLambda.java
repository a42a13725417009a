/*
 * Holds every argument of one of two composable calls so that the call can be replayed later. The
 * first constructor sets variant 0, and invoke then forwards the stored values to
 * CardDetailsViewKt.callCardDetailsView. The second constructor sets variant 1, which sends them
 * to InformersKt.invokeInformerAlertView. Both targets get the stored changed and defaults values,
 * followed by the Composer and the unboxed update flags passed to invoke.
 */
package ru.evtatia.sdk.guiCompose.views.cards;

import A0.b_2;

import androidx.compose.ui.Modifier;

import b0.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.informers.InformersKt;

/**
 * Restart lambda shared by the card details view (variant 0) and the informer view (variant 1).
 */
public final class CardDetailsLambda implements Function2 {
    /**
     * Fixed by the constructor that built the object. 0 picks the card details call, and any other
     * value falls to the informer branch.
     */
    public final int variant;
    public final b_2 icon;
    public final Modifier modifier;
    public final long color;
    public final String title;
    public final String subtitle;
    /**
     * Typed Object because variant 0 stores a b_2 here and variant 1 stores a Function0. invoke
     * casts it back by variant, so a mismatch would throw ClassCastException.
     */
    public final Object extra;
    public final boolean flag;
    /**
     * Captured once at construction and passed unchanged on every replay, together with defaults.
     */
    public final int changed;
    public final int defaults;

    public CardDetailsLambda(b_2 icon, Modifier modifier, long color, String title, String subtitle, b_2 extra, boolean flag, int changed, int defaults) {
        this.variant = 0;
        this.icon = icon;
        this.modifier = modifier;
        this.color = color;
        this.title = title;
        this.subtitle = subtitle;
        this.extra = extra;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object updateFlags) {
        // The second argument must be a boxed Integer, or the cast throws before any call is made.
        int flags = ((Integer) updateFlags).intValue();
        switch (this.variant) {
            case 0:
                return CardDetailsViewKt.callCardDetailsView(this.icon, this.modifier, this.color, this.title, this.subtitle, (b_2) this.extra, this.flag, this.changed, this.defaults, (Composer) composer, flags);
            default:
                // The informer takes title first and icon fourth, unlike the card call, so the
                // same fields go in a different order.
                return InformersKt.invokeInformerAlertView(this.title, this.modifier, this.subtitle, this.icon, this.color, this.flag, (Function0) this.extra, this.changed, this.defaults, (Composer) composer, flags);
        }
    }

    /**
     * Sets variant 1 and stores extra as a Function0, which is what the default branch of invoke
     * casts it to.
     */
    public CardDetailsLambda(String title, Modifier modifier, String subtitle, b_2 icon, long color, boolean flag, Function0 extra, int changed, int defaults) {
        this.variant = 1;
        this.title = title;
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.icon = icon;
        this.color = color;
        this.flag = flag;
        this.extra = extra;
        this.changed = changed;
        this.defaults = defaults;
    }
}
