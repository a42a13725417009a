/*
 * Carries the arguments for either an icon button or an unbind-card content function, and replays
 * them when called as a two-argument function. The constructor used sets the variant, and the
 * untyped fields are shared by both shapes. Invoke casts the fields back according to the variant,
 * then passes them on followed by the first call argument cast to l and the second unboxed as an
 * Integer.
 */
package ru.evtatia.sdk.guiCompose.views.buttons;

import U.V2_2;
import U.f0_2;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.notice.NoticeService;
import ru.evtatia.sdk.kassa.payments.unbind.ui.UnbindCardComposables;

// The untyped fields hold the arguments of whichever variant was constructed.
public final class IconButtonContent implements Function2 {
    public final boolean enabled;
    public final String text;
    public final Object icon;
    public final Object modifier;
    public final Object style;
    public final Function0 onClick;
    public final int changed;
    public final boolean loading;
    public final int variant;

    /**
     * Variant 0: icon, modifier and style hold what their names say, and invoke casts them back to
     * A0.b_2, Modifier and f0_2.
     */
    public IconButtonContent(String text, A0.b_2 icon, Modifier modifier, f0_2 style, boolean enabled, boolean loading, Function0 onClick, int changed) {
        this.variant = 0;
        this.text = text;
        this.icon = icon;
        this.modifier = modifier;
        this.style = style;
        this.enabled = enabled;
        this.loading = loading;
        this.onClick = onClick;
        this.changed = changed;
    }

    /**
     * Variant 1 reuses icon for the onDismiss callback, modifier for the V2_2 value and style for
     * the NoticeService. Reading these fields by their names gives the wrong idea of what they
     * hold in this shape.
     */
    public IconButtonContent(boolean enabled, String text, Function0 onClick, boolean loading, Function0 onDismiss, V2_2 notice, NoticeService noticeService, int changed) {
        this.variant = 1;
        this.enabled = enabled;
        this.text = text;
        this.onClick = onClick;
        this.loading = loading;
        this.icon = onDismiss;
        this.modifier = notice;
        this.style = noticeService;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object obj) {
        switch (this.variant) {
            case 0: {
                l currentComposer = (l) composer;
                int intValue = ((Integer) obj).intValue();
                return ButtonWithIconKt.buttonWithIconLambda(this.text, (A0.b_2) this.icon, (Modifier) this.modifier, (f0_2) this.style, this.enabled, this.loading, this.onClick, this.changed, currentComposer, intValue);
            }
            default: {
                l currentComposer = (l) composer;
                int intValue = ((Integer) obj).intValue();
                return UnbindCardComposables.unbindCardContent(this.enabled, this.text, this.onClick, this.loading, (Function0) this.icon, (V2_2) this.modifier, (NoticeService) this.style, this.changed, currentComposer, intValue);
            }
        }
    }
}
