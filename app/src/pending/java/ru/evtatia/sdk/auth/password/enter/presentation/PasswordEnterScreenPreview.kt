/*
 * Renders PasswordEnterScreen for the IDE preview with fixed sample arguments and no-op callbacks,
 * without any view model.
 */
package ru.evtatia.sdk.auth.password.enter.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.ui.compose.remoteConfigWebbankir
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.views.notice.Notice

@Preview
@Composable
private fun PasswordEnterScreenPreview() {
    // Nothing sends into this channel, so the preview never shows a notice.
    val channel = remember { Channel<Notice>() }
    val context = LocalContext.current
    PasswordEnterScreen(
        uiState = PasswordEnterUiState.Content(isMandatoryExpire = false, login = ""),
        channel = channel,
        remoteConfig = remoteConfigWebbankir,
        isEnabled = false,
        processType = ProcessType.ENROLLMENT,
        productType = Config.ProductType.WEBBANKIR,
        account = null,
        showServices = false,
        resourceMapper = ResourceMapper(context),
        onSupportClicked = {},
        onPasswordRecovery = {},
        onPasswordChanged = {},
        onCheckExpiration = {}
    )
}
