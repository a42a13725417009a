/*
 * Keeps a tip's title, subtitle, modifier, two flags, icon shape and click callback. On invoke it
 * passes them, with the first argument cast to l and the unboxed second argument, to
 * TipsKt.recomposeTip or TipsKt.recomposeTipCard. Both targets get the identical argument list in
 * the same order.
 */
package ru.evtatia.sdk.guiCompose.views.tips;

import androidx.compose.ui.Modifier;

import b0.l;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType;

// Recomposition callback for the text tips; switchIndex selects which one is restarted.
public final class TipContentLambda implements Function2 {
    public final int switchIndex;
    public final String title;
    public final Modifier modifier;
    public final String subtitle;
    public final boolean enabled;
    public final boolean visible;
    public final IconShapeType iconShape;
    public final Function0 onClick;
    public final int changed;
    public final int changedMask;

    /**
     * switchIndex is the last parameter although it is the first field set; 0 picks recomposeTip
     * and every other value picks recomposeTipCard.
     */
    public TipContentLambda(String title, Modifier modifier, String subtitle, boolean enabled, boolean visible, IconShapeType iconShape, Function0 onClick, int changed, int changedMask, int switchIndex) {
        this.switchIndex = switchIndex;
        this.title = title;
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.visible = visible;
        this.iconShape = iconShape;
        this.onClick = onClick;
        this.changed = changed;
        this.changedMask = changedMask;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        // Only 0 is tested explicitly, so 1, 5 and -1 all take the card branch; a new variant
        // needs its own case ahead of default.
        switch (this.switchIndex) {
            case 0: {
                l composer = (l) composerArg;
                int flags = ((Integer) flagsArg).intValue();
                return TipsKt.recomposeTip(this.title, this.modifier, this.subtitle, this.enabled, this.visible, this.iconShape, this.onClick, this.changed, this.changedMask, composer, flags);
            }
            default: {
                l composer = (l) composerArg;
                int flags = ((Integer) flagsArg).intValue();
                return TipsKt.recomposeTipCard(this.title, this.modifier, this.subtitle, this.enabled, this.visible, this.iconShape, this.onClick, this.changed, this.changedMask, composer, flags);
            }
        }
    }
}
