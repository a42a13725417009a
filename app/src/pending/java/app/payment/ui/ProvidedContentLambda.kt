/*
 * Runs a content lambda either directly or beneath an adjusted LocalContentTextStyle. In the
 * adjusting branch, the current style is read from the composer, passed through adjustTextStyle
 * and provided, and content is rendered through a nested instance built with mode 1. Because of
 * that, the nested call takes the direct path and never provides the style a second time.
 */
package app.payment.ui

import composable.ComposableContent
import composable.ComposableLambdaFactory
import material.LocalContentTextStyle
import runtime.UiComposer
import runtime.UiComposerImpl
import runtime.provideLocals
import text.TextStyleSpec
import theme.adjustTextStyle

/**
 * Renders [content] directly for modes 0 and 1; any other mode provides an
 * adjusted text style and renders [content] through a mode 1 instance.
 *
 * @param mode Selects which of the two behaviours is used.
 */
class ProvidedContentLambda(
    val content: ComposableContent,
    val mode: Int,
) : (UiComposer, Int) -> Unit {
    override fun invoke(composer: UiComposer, changed: Int) {
        when (mode) {
            0 -> {
                // Modes 0 and 1 run identical bodies. They skip when the flags masked with 0xB
                // equal 2 and the composer is skipping; otherwise content receives 0 as its
                // changed flags.
                if ((changed and 0xB) == 2 && (composer as UiComposerImpl).isSkipping()) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    content(composer, 0)
                }
            }
            1 -> {
                if ((changed and 0xB) == 2 && (composer as UiComposerImpl).isSkipping()) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    content(composer, 0)
                }
            }
            else -> {
                // The adjusting branch uses the same skip test before it reads or provides
                // anything.
                if ((changed and 0xB) == 2 && (composer as UiComposerImpl).isSkipping()) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    val textStyleLocal = LocalContentTextStyle
                    val composerImpl = composer as UiComposerImpl
                    // The consumed local is cast to TextStyleSpec, so any other value would throw
                    // ClassCastException. The nested instance uses mode 1, which keeps it from
                    // re-entering this branch.
                    provideLocals(
                        arrayOf(
                            textStyleLocal.provides(
                                adjustTextStyle(composerImpl.consume(textStyleLocal) as TextStyleSpec),
                            ),
                        ),
                        ComposableLambdaFactory.composableLambda(
                            734609044,
                            composerImpl,
                            ProvidedContentLambda(content, 1),
                        ),
                        composerImpl,
                        56,
                    )
                }
            }
        }
    }
}
