/*
 * Column content for a dropdown menu that draws one DropDownTrigger per item, marking the item
 * whose position equals the selected-index state. Each item's click is a kind 0 DispatchLambda,
 * which closes the menu through the expanded state and stores that position in the holder's
 * selectedIndex.
 */
package app.dropdown

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class DropdownMenuContent(
    val items: List<String>,
    val itemColor: Long,
    val selectedIndexState: MutableState<Int>,
    val indexHolder: ContentHolderD,
    val expandedState: MutableState<Boolean>,
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(p1: ColumnScope) {
        items.forEachIndexed { index, item ->
            DropDownTrigger(
                label = item,
                selected = index == selectedIndexState.value,
                textColor = itemColor,
                onClick = DispatchLambda(indexHolder, index, expandedState, 0),
            )
        }
    }
}
