/*
 * Shows or hides content with enter and exit animations inside Compose-style restart groups.
 * drawAnimatedPanel records a three-bit change slot for each argument, skips when nothing changed,
 * and otherwise passes everything to J_2.c with the content wrapped in VisibilityContent.
 * drawAnimatedPanelDefault supplies Modifier.Companion and animations from L_2, then calls it.
 * Each method leaves a block on its recompose scope so the runtime can rerun it with the same
 * arguments.
 */
package app.ui.components;

import payment.HintPosition;

import app.dropdown.ItemUpdateLambda;

import androidx.compose.animation.J_2;
import androidx.compose.animation.L_2;
import androidx.compose.animation.s0_2;
import androidx.compose.animation.u0_2;
import androidx.compose.ui.Modifier;

import composables.ComposableContent;
import composables.ComposableLambdaFactory;

import runtime.Composer;
import runtime.ComposerImpl;
import runtime.RecomposeScope;

public final class AnimatedPanel {
    public static final AnimatedPanel instance = new AnimatedPanel();

    public final void drawAnimatedPanel(boolean z, Modifier modifier, s0_2 enterAnimation, u0_2 exitAnimation, ComposableContent composableContent, Composer composer, int i) {
        ComposerImpl composer2 = (ComposerImpl) composer;
        composer2.startRestartGroup(2111760363);
        int i2;
        // For z, 4 means changed and 2 means unchanged; each later argument uses the same pair,
        // shifted left three bits per position.
        if ((i & 14) == 0) {
            i2 = (composer2.changedBoolean(z) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 112) == 0) {
            i2 |= composer2.changed(modifier) ? 32 : 16;
        }
        if ((i & 896) == 0) {
            i2 |= composer2.changed(enterAnimation) ? 256 : 128;
        }
        if ((i & 7168) == 0) {
            i2 |= composer2.changed(exitAnimation) ? 2048 : 1024;
        }
        if ((57344 & i) == 0) {
            i2 |= composer2.changedInstance(composableContent) ? 16384 : 8192;
        }
        // With all five unchanged, i2 is 2|16|128|1024|8192 = 9362; if z changed, 4 replaces 2,
        // giving 9364, which the mask cuts to 9360, so the panel redraws.
        if ((46811 & i2) == 9362 && composer2.isSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            J_2.c(z, modifier, enterAnimation, exitAnimation, null, ComposableLambdaFactory.remember(326314003, composer2, new VisibilityContent(composableContent)), composer2, 196608 | (i2 & 14) | (i2 & 112) | (i2 & 896) | (i2 & 7168), 16);
        }
        RecomposeScope u = composer2.endRestartGroup();
        if (u != null) {
            u.block = new HintPosition(this, z, modifier, enterAnimation, exitAnimation, composableContent, i);
        }
    }

    public final void drawAnimatedPanelDefault(boolean z, Modifier modifier, ComposableContent composableContent, Composer composer, int i) {
        ComposerImpl composer2 = (ComposerImpl) composer;
        composer2.startRestartGroup(-759242995);
        // The 48 sets bits 4 and 5 of the modifier slot, so after the 5851 mask that slot reads as
        // 16 (unchanged) whatever modifier the caller passed.
        int i2 = ((i & 14) == 0 ? (composer2.changedBoolean(z) ? 4 : 2) | i : i) | 48;
        if ((i & 896) == 0) {
            i2 |= composer2.changedInstance(composableContent) ? 256 : 128;
        }
        if ((i & 7168) == 0) {
            i2 |= composer2.changed(this) ? 2048 : 1024;
        }
        Modifier modifier2;
        if ((i2 & 5851) == 1170 && composer2.isSkipping()) {
            composer2.skipToGroupEnd();
            // When skipped, the caller's modifier is kept, so the recompose block reuses it.
            modifier2 = modifier;
        } else {
            modifier2 = Modifier.Companion;
            s0_2 enterAnimation = L_2.b(null, 3);
            u0_2 exitAnimation = L_2.c(null, 3);
            // Shifting by six moves the content slot (bits 7-9) onto drawAnimatedPanel's content
            // slot (bits 13-15), so a changed 256 becomes 16384, and moves the this slot (bits
            // 10-12) to bits 16-18; 3456 sets both animation slots.
            int i3 = i2 << 6;
            drawAnimatedPanel(z, modifier2, enterAnimation, exitAnimation, composableContent, composer2, (i2 & 14) | 3456 | (i2 & 112) | (57344 & i3) | (i3 & 458752));
        }
        RecomposeScope u = composer2.endRestartGroup();
        if (u != null) {
            u.block = new ItemUpdateLambda(this, z, modifier2, composableContent, i, 8);
        }
    }
}
