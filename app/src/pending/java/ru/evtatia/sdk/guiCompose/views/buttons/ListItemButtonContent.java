/*
 * Packs the arguments of either a progress button or a large list item and replays them when
 * called as a two-argument function. Each constructor sets the variant and fills leading, content
 * and trailing with values of different types. Invoke casts the fields back per variant, casts the
 * first call argument to l, unboxes the second as an Integer and appends both after the stored
 * values.
 */
package ru.evtatia.sdk.guiCompose.views.buttons;

import H.O_2;

import U.f0_2;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.theme.RippleType;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ContentElement;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ListItemsConstructorKt;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.RightElement;

// The untyped fields hold the arguments of whichever variant was constructed.
public final class ListItemButtonContent implements Function2 {
    public final boolean enabled;
    public final Object leading;
    public final Object content;
    public final Object trailing;
    public final Modifier modifier;
    public final Function0 onClick;
    public final int defaults;
    public final boolean loading;
    public final int variant;
    public final int changed;

    /**
     * Variant 0 stores the text in leading, the f0_2 style in content and the RippleType in
     * trailing. The first branch of invoke casts them back using that same mapping.
     */
    public ListItemButtonContent(String text, Modifier modifier, f0_2 style, boolean enabled, boolean loading, RippleType rippleType, Function0 onClick, int changed, int defaults) {
        this.variant = 0;
        this.leading = text;
        this.modifier = modifier;
        this.content = style;
        this.enabled = enabled;
        this.loading = loading;
        this.trailing = rippleType;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 1 keeps each value in the field of the same name, so this is the only shape where
     * the field names match their contents.
     */
    public ListItemButtonContent(O_2 leading, ContentElement.Large content, RightElement trailing, Modifier modifier, boolean enabled, boolean loading, Function0 onClick, int changed, int defaults) {
        this.variant = 1;
        this.leading = leading;
        this.content = content;
        this.trailing = trailing;
        this.modifier = modifier;
        this.enabled = enabled;
        this.loading = loading;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object obj) {
        // Only the two constructors set the variant, always to 0 or 1. The default branch is
        // therefore reached only for the list-item shape, and its casts match what was stored.
        switch (this.variant) {
            case 0: {
                l currentComposer = (l) composer;
                int intValue = ((Integer) obj).intValue();
                return ProgressButtonKt.invokeProgressButton((String) this.leading, this.modifier, (f0_2) this.content, this.enabled, this.loading, (RippleType) this.trailing, this.onClick, this.changed, this.defaults, currentComposer, intValue);
            }
            default: {
                l currentComposer = (l) composer;
                int intValue = ((Integer) obj).intValue();
                return ListItemsConstructorKt.largeTextContentComposable((O_2) this.leading, (ContentElement.Large) this.content, (RightElement) this.trailing, this.modifier, this.enabled, this.loading, this.onClick, this.changed, this.defaults, currentComposer, intValue);
            }
        }
    }
}
