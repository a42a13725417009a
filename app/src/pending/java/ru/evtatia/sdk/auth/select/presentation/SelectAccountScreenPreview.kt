/*
 * Compose previews that render SelectAccountScreen in its Content state with stub data and no-op
 * callbacks. Each preview remembers its own Notice channel, builds the same enrollment-process
 * arguments and differs only in palette, product type, remote config, account list and the SMS
 * flag. One preview uses the Webbankir palette and config; the other two use the default product
 * type with no remote config.
 */
package ru.evtatia.sdk.auth.select.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.ui.compose.accounts
import ru.evtatia.sdk.auth.ui.compose.accountsMax
import ru.evtatia.sdk.auth.ui.compose.previewConfigWebbankir
import ru.evtatia.sdk.auth.ui.compose.webbankirPalette
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.notice.Notice

@Preview
@Composable
private fun SelectAccountScreenContentWebbankirPreview() {
    // remember keeps one Channel instance across recompositions instead of creating a new one on
    // each pass.
    val channel = remember { Channel<Notice>() }
    // The Webbankir palette from YooTheme pairs with the Webbankir product type and its preview
    // remote config; the other previews call the screen without a theme wrapper.
    YooTheme(palette = webbankirPalette) {
        val uiState = SelectAccountUiState.Content
        SelectAccountScreen(
            uiState = uiState,
            channel = channel,
            processType = ProcessType.ENROLLMENT,
            productType = Config.ProductType.WEBBANKIR,
            remoteConfig = previewConfigWebbankir.remoteConfig,
            accounts = accountsMax.toTypedArray(),
            isDefaultPaymentMerchantVisible = true,
            isSmsNotAllowed = false,
            onClickAction = {},
            onClickRegistration = {},
            onClickAccountAction = {}
        )
    }
}

@Preview
@Composable
private fun SelectAccountScreenProgressDefaultPreview() {
    val channel = remember { Channel<Notice>() }
    val uiState = SelectAccountUiState.Content
	// Default product with a null remoteConfig, the shorter accounts list and SMS marked as not
	// allowed.
	SelectAccountScreen(
		uiState = uiState,
		channel = channel,
		processType = ProcessType.ENROLLMENT,
		productType = Config.ProductType.DEFAULT,
		remoteConfig = null,
		accounts = accounts.toTypedArray(),
		isDefaultPaymentMerchantVisible = true,
		isSmsNotAllowed = true,
		onClickAction = {},
		onClickRegistration = {},
		onClickAccountAction = {}
	)
}

@Preview
@Composable
private fun SelectAccountScreenProgressDefaultPreview2() {
    val channel = remember { Channel<Notice>() }
    val uiState = SelectAccountUiState.Content
	// Differs from the preview above only by passing accountsMax instead of accounts.
	SelectAccountScreen(
		uiState = uiState,
		channel = channel,
		processType = ProcessType.ENROLLMENT,
		productType = Config.ProductType.DEFAULT,
		remoteConfig = null,
		accounts = accountsMax.toTypedArray(),
		isDefaultPaymentMerchantVisible = true,
		isSmsNotAllowed = true,
		onClickAction = {},
		onClickRegistration = {},
		onClickAccountAction = {}
	)
}
