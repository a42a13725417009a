/*
 * Stores the arguments of either a vertical button or a bottom navigation view and forwards them,
 * with the two call arguments, when called as a two-argument function. The constructor chosen sets
 * the variant and decides what the untyped text and icon fields and the general callback field
 * hold. Invoke casts them back to match.
 */
package ru.evtatia.sdk.guiCompose.views.buttons;

import androidx.compose.ui.Modifier;

import b0.l;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.navigation.YooBottomNavigationViewKt;

import w3.s_2;

// The untyped fields hold the arguments of whichever variant was constructed.
public final class NavigationButtonContent implements Function2 {
    public final int changed;
    public final int defaults;
    public final Object text;
    public final Object icon;
    public final long color;
    public final Modifier modifier;
    public final boolean enabled;
    /**
     * Typed as kotlin.Function so it can hold both the Function0 click handler of variant 0 and
     * the Function1 selection handler of variant 1.
     */
    public final Function callback;
    public final int variant;

    public NavigationButtonContent(String text, A0.b_2 icon, Modifier modifier, boolean enabled, long color, Function0 onClick, int changed, int defaults) {
        this.variant = 0;
        this.text = text;
        this.icon = icon;
        this.modifier = modifier;
        this.enabled = enabled;
        this.color = color;
        this.callback = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 1 stores the s_2 value in text and the item List in icon. This constructor takes
     * color before enabled, the reverse of the other constructor's order.
     */
    public NavigationButtonContent(s_2 state, List items, Modifier modifier, long color, boolean enabled, Function1 onSelect, int changed, int defaults) {
        this.variant = 1;
        this.text = state;
        this.icon = items;
        this.modifier = modifier;
        this.color = color;
        this.enabled = enabled;
        this.callback = onSelect;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object obj) {
        switch (this.variant) {
            case 0: {
                l currentComposer = (l) composer;
                int intValue = ((Integer) obj).intValue();
                // The Function0 and String casts succeed because variant 0 is set only by the
                // first constructor, which takes those types.
                return ButtonsKt.verticalButtonViewAdapter((String) this.text, (A0.b_2) this.icon, this.modifier, this.enabled, this.color, (Function0) this.callback, this.changed, this.defaults, currentComposer, intValue);
            }
            default: {
                l currentComposer = (l) composer;
                int intValue = ((Integer) obj).intValue();
                return YooBottomNavigationViewKt.bottomNavigationViewContent((s_2) this.text, (List) this.icon, this.modifier, this.color, this.enabled, (Function1) this.callback, this.changed, this.defaults, currentComposer, intValue);
            }
        }
    }
}
