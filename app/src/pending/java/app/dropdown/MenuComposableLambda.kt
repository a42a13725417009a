/*
 * Composable lambda that renders DropDown with the stored menu holder, expanded flag, modifier and
 * enabled flag, so it can be passed as content.
 */
package app.dropdown

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class MenuComposableLambda(
    val menuState: ContentHolderD,
    val expanded: Boolean,
    val modifier: Modifier,
    val enabled: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DropDown(menuState, expanded, modifier, enabled)
    }
}
