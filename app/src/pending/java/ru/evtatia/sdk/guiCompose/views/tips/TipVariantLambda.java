/*
 * Carries the arguments shared by seven icon tip layouts: title, modifier, a b_2 icon, two flags,
 * icon shape, click callback and two int masks. Each invoke casts the first argument to l, unboxes
 * the second, and forwards everything in one fixed order to the TipsKt method that switchIndex
 * names. The branches differ only in their target, so a change to the fields must be made in all
 * seven calls.
 */
package ru.evtatia.sdk.guiCompose.views.tips;

import A0.b_2;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType;

// Recomposition callback for the icon tips; switchIndex selects which variant is restarted.
public final class TipVariantLambda implements Function2 {
    public final int switchIndex;
    public final String title;
    public final Modifier modifier;
    /**
     * Typed b_2 here, whereas TabBarLambda keeps its b_2 in an untyped Object field, so the
     * compiler checks this type instead of a cast in invoke.
     */
    public final b_2 icon;
    public final boolean enabled;
    public final boolean visible;
    public final IconShapeType iconShape;
    public final Function0 onClick;
    public final int changed;
    public final int changedMask;

    /**
     * switchIndex is the last parameter; values 0 to 5 map to the icon tip, card, banner, inline,
     * compact and large variants.
     */
    public TipVariantLambda(String title, Modifier modifier, b_2 icon, boolean enabled, boolean visible, IconShapeType iconShape, Function0 onClick, int changed, int changedMask, int switchIndex) {
        this.switchIndex = switchIndex;
        this.title = title;
        this.modifier = modifier;
        this.icon = icon;
        this.enabled = enabled;
        this.visible = visible;
        this.iconShape = iconShape;
        this.onClick = onClick;
        this.changed = changed;
        this.changedMask = changedMask;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        // Each case repeats the same two casts before its call, so a bad second argument fails the
        // same way whichever variant is chosen.
        switch (this.switchIndex) {
            case 0: {
                l composer = (l) composerArg;
                int flags = ((Integer) flagsArg).intValue();
                return TipsKt.recomposeIconTip(this.title, this.modifier, this.icon, this.enabled, this.visible, this.iconShape, this.onClick, this.changed, this.changedMask, composer, flags);
            }
            case 1: {
                l composer = (l) composerArg;
                int flags = ((Integer) flagsArg).intValue();
                return TipsKt.recomposeIconTipCard(this.title, this.modifier, this.icon, this.enabled, this.visible, this.iconShape, this.onClick, this.changed, this.changedMask, composer, flags);
            }
            case 2: {
                l composer = (l) composerArg;
                int flags = ((Integer) flagsArg).intValue();
                return TipsKt.recomposeIconTipBanner(this.title, this.modifier, this.icon, this.enabled, this.visible, this.iconShape, this.onClick, this.changed, this.changedMask, composer, flags);
            }
            case 3: {
                l composer = (l) composerArg;
                int flags = ((Integer) flagsArg).intValue();
                return TipsKt.recomposeIconTipInline(this.title, this.modifier, this.icon, this.enabled, this.visible, this.iconShape, this.onClick, this.changed, this.changedMask, composer, flags);
            }
            case 4: {
                l composer = (l) composerArg;
                int flags = ((Integer) flagsArg).intValue();
                return TipsKt.recomposeIconTipCompact(this.title, this.modifier, this.icon, this.enabled, this.visible, this.iconShape, this.onClick, this.changed, this.changedMask, composer, flags);
            }
            case 5: {
                l composer = (l) composerArg;
                int flags = ((Integer) flagsArg).intValue();
                return TipsKt.recomposeIconTipLarge(this.title, this.modifier, this.icon, this.enabled, this.visible, this.iconShape, this.onClick, this.changed, this.changedMask, composer, flags);
            }
            // Reached by 6 and by any value outside 0 to 5, such as 9 or -1, all of which draw the
            // outlined variant; a new variant needs a case number before this default, or it
            // collapses into outlined.
            default: {
                l composer = (l) composerArg;
                int flags = ((Integer) flagsArg).intValue();
                return TipsKt.recomposeIconTipOutlined(this.title, this.modifier, this.icon, this.enabled, this.visible, this.iconShape, this.onClick, this.changed, this.changedMask, composer, flags);
            }
        }
    }
}
