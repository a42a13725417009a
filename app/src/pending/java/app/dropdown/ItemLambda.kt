/*
 * Composable lambda that draws one DropDownTrigger from a stored label, selection flag, color and
 * click handler.
 */
package app.dropdown

import androidx.compose.runtime.Composable

internal class ItemLambda(val label: String, val selected: Boolean, val color: Long, val onClick: () -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DropDownTrigger(label, selected, color, onClick)
    }
}
