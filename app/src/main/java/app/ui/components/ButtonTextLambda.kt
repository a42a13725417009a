/*
 * Shared row-scoped content lambda that shows a fixed "Ok" label inside a button.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val ButtonTextLambda: @Composable RowScope.() -> Unit = {
    Text("Ok")
}
