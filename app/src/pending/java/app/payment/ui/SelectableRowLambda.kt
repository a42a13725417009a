/*
 * Renders a LoadingContent button aligned to the centre of its scope, shaped with the theme's
 * corner value and filled with ItemComposables.Content. It is used inside the Box built by
 * ColumnDividerLambda.
 */
package app.payment.ui

import androidx.compose.ui.Modifier
import material.LoadingContent
import runtime.UiComposer
import runtime.UiComposerImpl
import shapes.RoundedShape
import theme.themeShapes
import ui.LayoutAlignment

class SelectableRowLambda(
    val enabled: Boolean,
    val loading: Boolean,
    val onClick: () -> Unit,
) : (UiComposer, Int) -> Unit {
    override fun invoke(composer: UiComposer, changed: Int) {
        // The button skips only when the flags masked with 0xB equal 2 and the composer is
        // skipping.
        if ((changed and 0xB) == 2 && (composer as UiComposerImpl).isSkipping()) {
            (composer as UiComposerImpl).skipToGroupEnd()
        } else {
            val modifier = androidx.compose.foundation.layout.p_2.a.a(
                Modifier.a_2.a,
                LayoutAlignment.Companion.Center,
            )
            val shape = RoundedShape(themeShapes(composer).corner)
            // The button is clickable only when enabled is true and loading is false, so enabled =
            // true with loading = true gives false. ColumnDividerLambda passes its showIndicator
            // as loading, which disables the button while its spinner is shown.
            val buttonEnabled = enabled && !loading
            val content = ItemComposables.Content
            LoadingContent(
                onClick,
                modifier,
                buttonEnabled,
                shape,
                null,
                null,
                content,
                composer,
                805306368,
                472,
            )
        }
    }
}
