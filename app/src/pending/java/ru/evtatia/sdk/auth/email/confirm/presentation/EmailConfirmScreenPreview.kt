/*
 * Shows Compose previews of the email confirmation screen, one for each branding: the default
 * setup, and the Webbankir palette, remote config and product type. Each preview builds a fixed
 * Content state with an empty code and email, a resend time five seconds ahead and every callback
 * left empty. Pressing anything in the preview therefore changes nothing.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.channels.Channel
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.ui.compose.remoteConfigDefault
import ru.evtatia.sdk.auth.ui.compose.remoteConfigWebbankir
import ru.evtatia.sdk.auth.ui.compose.webbankirPalette
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.notice.Notice

@Composable
fun EmailConfirmScreenDefaultPreview() {
    // remember keeps one channel across recompositions instead of creating a new, unconnected
    // channel on every pass.
    val noticeChannel = remember {
        Channel<Notice>()
    }
    YooTheme {
        // nextAvailableFrom is read from the clock each time this runs. The countdown therefore
        // starts about five seconds out whenever the preview is composed, for example now plus 5
        // s.
        EmailConfirmScreen(
            state = EmailConfirmUiState.Content(
                confirmCode = "",
                email = "",
                nextAvailableFrom = OffsetDateTime.now().plusSeconds(5),
                isConfirmEnabled = true,
                isProgress = false,
                offersIsChecked = true,
                failure = null
            ),
            noticeChannel = noticeChannel,
            isProgress = true,
            remoteConfig = remoteConfigDefault,
            processType = ProcessType.CHANGE_EMAIL,
            productType = Config.ProductType.DEFAULT,
            navigateBack = { },
            openAgreement = { },
            sendEmailCode = { },
            setCode = { },
            timeFormat = { },
            submitted = { },
            onPaste = { },
            onAutofillResolved = { }
        )
    }
}

@Composable
fun EmailConfirmScreenWebbankirPreview() {
    val noticeChannel = remember {
        Channel<Notice>()
    }
    // Only the palette, remote config and product type differ from the default preview. State,
    // channel setup and callbacks are the same.
    YooTheme(webbankirPalette) {
        EmailConfirmScreen(
            state = EmailConfirmUiState.Content(
                confirmCode = "",
                email = "",
                nextAvailableFrom = OffsetDateTime.now().plusSeconds(5),
                isConfirmEnabled = true,
                isProgress = false,
                offersIsChecked = true,
                failure = null
            ),
            noticeChannel = noticeChannel,
            isProgress = true,
            remoteConfig = remoteConfigWebbankir,
            processType = ProcessType.CHANGE_EMAIL,
            productType = Config.ProductType.WEBBANKIR,
            navigateBack = { },
            openAgreement = { },
            sendEmailCode = { },
            setCode = { },
            timeFormat = { },
            submitted = { },
            onPaste = { },
            onAutofillResolved = { }
        )
    }
}
