/*
 * Bundles the arguments for either a flat coloured button or a card details view and replays them
 * when called with two arguments. The constructor used fixes the variant. Invoke then casts the
 * untyped fields back to that constructor's parameter types and calls the matching function.
 */
package ru.evtatia.sdk.guiCompose.views.buttons;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.cards.CardDetailsViewKt;

// The untyped fields hold the arguments of whichever variant was constructed.
public final class CardButtonContent implements Function2 {
    public final long color;
    public final String text;
    public final Object modifier;
    public final Object onClick;
    public final boolean enabled;
    public final int changed;
    public final int defaults;
    /**
     * The button constructor sets 0 and the card constructor sets 1. Invoke treats any value other
     * than 0 as the card case.
     */
    public final int variant;

    /**
     * Stores variant 0. Here modifier and onClick hold values of their own declared meaning, and
     * the first branch of invoke casts them back.
     */
    public CardButtonContent(String text, Modifier modifier, boolean enabled, long color, Function0 onClick, int changed, int defaults) {
        this.variant = 0;
        this.text = text;
        this.modifier = modifier;
        this.enabled = enabled;
        this.color = color;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * In this case modifier holds the subtitle String and onClick holds the icon. The default
     * branch of invoke must therefore cast them back to String and A0.b_2, not to Modifier and
     * Function0.
     */
    public CardButtonContent(long color, String title, String subtitle, A0.b_2 icon, boolean enabled, int changed, int defaults) {
        this.variant = 1;
        this.color = color;
        this.text = title;
        this.modifier = subtitle;
        this.onClick = icon;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object obj) {
        switch (this.variant) {
            case 0: {
                l currentComposer = (l) composer;
                int intValue = ((Integer) obj).intValue();
                return ButtonsKt.flatColoredButtonViewAdapter(this.text, (Modifier) this.modifier, this.enabled, this.color, (Function0) this.onClick, this.changed, this.defaults, currentComposer, intValue);
            }
            default: {
                l currentComposer = (l) composer;
                int intValue = ((Integer) obj).intValue();
                return CardDetailsViewKt.callCardDetailsContent(this.color, this.text, (String) this.modifier, (A0.b_2) this.onClick, this.enabled, this.changed, this.defaults, currentComposer, intValue);
            }
        }
    }
}
