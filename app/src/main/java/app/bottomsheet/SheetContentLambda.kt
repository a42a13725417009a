/*
 * Wraps the caller's composable content in a Box with a fixed test tag, so tests can find the
 * sheet body.
 */
package app.bottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

internal class SheetContentLambda(
    private val content: @Composable () -> Unit,
) {
    /**
     * This is a ColumnScope extension, so callers invoke it with with(instance) inside a column's
     * content lambda.
     */
    @Composable
    fun ColumnScope.invoke() {
        Box(
            modifier = Modifier.testTag("BottomSheetContentTestTag"),
        ) {
            content()
        }
    }
}
