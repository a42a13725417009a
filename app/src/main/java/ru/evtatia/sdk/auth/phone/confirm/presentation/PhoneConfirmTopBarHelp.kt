/*
 * Supplies the top-bar action slot for the phone confirmation screen as a composable function
 * object. It shows a help item only when the product type is not WEBBANKIR and the state is
 * Content.
 */
package ru.evtatia.sdk.auth.phone.confirm.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.ui.compose.TopBarHelpItem

internal class PhoneConfirmTopBarHelp(
    private val productType: Config.ProductType,
    private val state: PhoneConfirmUiState,
    private val onHelp: () -> Unit,
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(topBarDefault: RowScope) {
        // WEBBANKIR always gets an empty slot, whatever the state.
        if (productType != Config.ProductType.WEBBANKIR) {
            when (state) {
                is PhoneConfirmUiState.Content -> {
                    // The item's second argument is the negation of isProgress, so it is false
                    // while a request is running.
                    TopBarHelpItem(onHelp, !state.isProgress)
                }
                is PhoneConfirmUiState.Init -> Unit
            }
        }
    }
}
