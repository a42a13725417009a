/*
 * Provides a button style to composed content through a CompositionLocal and reads it back.
 * StyledButton resolves enabled, picks one of the two ButtonStyles constants and provides it while
 * composing content; currentStyle consumes the nearest provided value.
 */
package style;

import app.coroutines.UiLambda;
import app.ui.compose.ComposableInvoker;

import theme.AppTheme;

import runtime.Composer;
import runtime.ComposerImpl;
import runtime.CompositionLocal;
import runtime.ProvidedValue;
import runtime.ProvidedValuesComposer;
import runtime.RecomposeScope;

import composables.ComposableContent;
import composables.ComposableLambdaFactory;

public abstract class ProvidedStyleKt {
    /**
     * Shared key that StyledButton provides into and currentStyle reads from.
     */
    public static final CompositionLocal staticProvider = new CompositionLocal(FailureResult.instance);

    public static final void StyledButton(boolean enabled,
                                          ComposableContent content,
                                          Composer composer,
                                          int i) {

        ComposerImpl composer2 = (ComposerImpl) composer;
        composer2.startRestartGroup(-327817747);
        int i2;
        // enabled is never checked with changedBoolean; its slot is set to 2 (unchanged) unless
        // the caller already set it.
        if ((i & 14) == 0) {
            i2 = i | 2;
        } else {
            i2 = i;
        }
        if ((i & 112) == 0) {
            i2 |= composer2.changedInstance(content) ? 32 : 16;
        }

        // Mask 91 keeps bits 0, 1, 3, 4 and 6; enabled at 2 plus unchanged content at 16 sums to
        // 18, which lets the call skip.
        if ((i2 & 91) == 18 && composer2.isSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            composer2.startDefaults();

            // Unless bit 0 of i is set and defaults are still valid, the passed enabled is
            // replaced by AppTheme.isEnabled, so the argument counts only on that path.
            if ((i & 1) != 0 && !composer2.isDefaultsInvalid()) {
                composer2.skipToGroupEnd();
            } else {
                enabled = AppTheme.isEnabled(composer2);
            }

            composer2.endDefaults();

            RouteInfoState defaultStyle = ButtonStyles.enabledStyle;
            RouteInfoState currentStyle;
            // true selects disabledStyle and false selects enabledStyle.
            if (enabled) {
                currentStyle = ButtonStyles.disabledStyle;
            } else {
                currentStyle = ButtonStyles.enabledStyle;
            }

            ProvidedValue[] values = new ProvidedValue[]{
                    ProvidedStyleKt.staticProvider.provides(currentStyle)
            };

            ProvidedValuesComposer.provide(
                    values,
                    ComposableLambdaFactory.create(
                            1467984557,
                            composer2,
                            new UiLambda(
                                    19,
                                    currentStyle,
                                    content
                            )
                    ),
                    composer2,
                    56
            );
        }

        RecomposeScope scope = composer2.endRestartGroup();
        // The recompose block captures the resolved enabled, which may differ from the value first
        // passed in.
        if (scope != null) {
            scope.block = new ComposableInvoker(
                    enabled,
                    content,
                    i,
                    6
            );
        }
    }

    public static final RouteInfoState currentStyle(Composer composer) {
        CompositionLocal local = ProvidedStyleKt.staticProvider;
        // The cast throws ClassCastException if the consumed value is not a RouteInfoState.
        return (RouteInfoState) ((ComposerImpl) composer)
                .consume(local);
    }
}
