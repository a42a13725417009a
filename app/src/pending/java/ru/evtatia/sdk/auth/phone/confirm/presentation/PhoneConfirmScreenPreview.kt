/*
 * Renders the phone confirmation screen in an IDE preview, using a sample Content state that shows
 * an error message under the theme built from webbankirPalette.
 */
package ru.evtatia.sdk.auth.phone.confirm.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.ui.compose.webbankirPalette
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.notice.Notice

@Preview
@Composable
private fun PhoneConfirmScreenPreview() {
    // remember keeps the same Channel across recompositions, and this preview never sends to it.
    val message = remember { Channel<Notice>() }
    // This value is not remembered, so the resend time is reset to the current moment on every
    // recomposition.
    val time = OffsetDateTime.now()

    YooTheme(palette = webbankirPalette) {
        // Every callback is a no-op, so interactions in the preview change nothing. The state
        // starts with an empty code and an expected length of six.
        PhoneConfirmScreen(
            PhoneConfirmUiState.Content(
                confirmCode = "",
                phone = "79990001122",
                codeLength = 6,
                nextAvailableFrom = time,
                isProgress = false,
                failure = "Это не тот код. Осталось 2 попытки"
            ),
            message = message,
            processType = ProcessType.CHANGE_EMAIL,
            productType = Config.ProductType.WEBBANKIR,
            onAction = {},
            onInput = {},
            onSend = {},
            onTopHelpClick = {},
            onBack = {},
        )
    }
}
