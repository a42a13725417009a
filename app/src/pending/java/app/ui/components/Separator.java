package app.ui.components;

import widgets.Surface;

import androidx.compose.ui.Modifier;

import composables.ComposableLambdaFactory;

import resources.ColorResources;

import runtime.Composer;
import runtime.ComposerImpl;
import runtime.RecomposeScope;

import graphics.BaseColors;

public final class Separator {
    public static final Separator instance = new Separator();

    /**
     * Bits of i2 mark defaulted parameters: 1 for modifier, 2 for f, 4 for j.
     */
    public final void drawSeparator(Modifier modifier, float f, long j, Composer composer, int i, int i2) {
        int i3;
        ComposerImpl composer2 = (ComposerImpl) composer;
        composer2.startRestartGroup(322302536);
        int defaultsInvalid = i2 & 1;
        if (defaultsInvalid != 0) {
            i3 = i | 6;
        } else {
            i3 = i;
            if ((i & 14) == 0) {
                i3 |= composer2.changed(modifier) ? 4 : 2;
            }
        }
        if ((i2 & 2) != 0) {
            i3 |= 48;
        } else if ((i & 112) == 0) {
            i3 |= composer2.changedFloat(f) ? 32 : 16;
        }
        if ((i & 896) == 0) {
            // A defaulted color is always recorded as unchanged.
            if ((i2 & 4) != 0 || !composer2.changedLong(j)) {
                i3 |= 128;
            } else {
                i3 |= 256;
            }
        }
        // 146 means all three parameters are unchanged, so the body can be skipped.
        if ((i3 & 731) == 146 && composer2.isSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            composer2.startDefaults();
            if ((i & 1) != 0 && !composer2.isDefaultsInvalid()) {
                composer2.skipToGroupEnd();
            } else {
                if (defaultsInvalid != 0) {
                    modifier = Modifier.Companion;
                }
                if ((i2 & 2) != 0) {
                    // The default thickness is 5.
                    f = 5;
                }
                if ((i2 & 4) != 0) {
                    // The default color is read from a resource, which needs a composer, so it is
                    // resolved here and not in the signature.
                    j = ColorResources.colorResource(composer2, 2131099681);
                }
            }
            composer2.endDefaults();
            Surface.render(null, null, BaseColors.surfaceColor, 0L, 0.0f, 0.0f, null, ComposableLambdaFactory.remember(1106592867, composer2, new ProgressIndicatorLambda(modifier, j, f)), composer2, 12583296, 123);
        }
        RecomposeScope u = composer2.endRestartGroup();
        if (u != null) {
            // The restart lambda keeps i and i2, so the same defaults apply again on
            // recomposition.
            u.block = new ContainerLambda(this, modifier, f, j, i, i2);
        }
    }
}
