/*
 * Renders three Compose previews of PasswordCreateScreen, each wrapping the screen in YooTheme
 * with a fixed Content state, an idle notice channel, a remote configuration, a process type and a
 * product type. The previews differ only in these inputs, so each one shows how a given process
 * and product combination looks. Every callback passed to the screen is an empty lambda, so
 * interactions in the preview do nothing.
 */
package ru.evtatia.sdk.auth.password.create.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.Config.ProductType
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.ui.compose.remoteConfigDefault
import ru.evtatia.sdk.auth.ui.compose.remoteConfigWebbankir
import ru.evtatia.sdk.auth.ui.compose.webbankirPalette
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.notice.Notice

/**
 * Shows the registration process for the DEFAULT product under YooTheme's default palette, paired
 * with remoteConfigWebbankir.
 */
@Preview
@Composable
@Suppress("FunctionNaming")
private fun PasswordCreateScreenDefaultPreview() {
    // remember keeps one Channel across recompositions. Nothing in these previews sends to it, so
    // the screen never receives a Notice.
    val noticeChannel = remember { Channel<Notice>() }

    YooTheme {
        // Each preview passes the same Content value, false and two empty strings, so any visual
        // difference comes only from theme, config, process and product.
        val state = PasswordCreateUiState.Content(false, "", "")
        val processType = ProcessType.REGISTRATION
        val productType = ProductType.DEFAULT
        val configuration = remoteConfigWebbankir

        // All callbacks are no-ops in the preview
        PasswordCreateScreen(
            state,
            noticeChannel,
            false,
            configuration,
            processType,
            productType,
            {},
            {},
            {},
            {},
            {},
            {},
            {}
        )
    }
}

/**
 * Shows the enrollment process for the WEBBANKIR product, themed with webbankirPalette and
 * remoteConfigWebbankir.
 */
@Preview
@Composable
@Suppress("FunctionNaming")
private fun PasswordCreateScreenWebbankirPreview() {
    val noticeChannel = remember { Channel<Notice>() }

    YooTheme(webbankirPalette) {
        val state = PasswordCreateUiState.Content(false, "", "")
        val processType = ProcessType.ENROLLMENT
        val productType = ProductType.WEBBANKIR
        val configuration = remoteConfigWebbankir

        // All callbacks are no-ops in the preview
        PasswordCreateScreen(
            state,
            noticeChannel,
            false,
            configuration,
            processType,
            productType,
            {},
            {},
            {},
            {},
            {},
            {},
            {}
        )
    }
}

/**
 * Shows the password recovery process for the DEFAULT product under the default palette, using
 * remoteConfigDefault.
 */
@Preview
@Composable
@Suppress("FunctionNaming")
private fun PasswordCreateScreenDefaultPasswordRecoveryPreview() {
    val noticeChannel = remember { Channel<Notice>() }

    YooTheme {
        val state = PasswordCreateUiState.Content(false, "", "")
        val processType = ProcessType.PASSWORD_RECOVERY
        val productType = ProductType.DEFAULT
        val configuration = remoteConfigDefault

        // All callbacks are no-ops in the preview
        PasswordCreateScreen(
            state,
            noticeChannel,
            false,
            configuration,
            processType,
            productType,
            {},
            {},
            {},
            {},
            {},
            {},
            {}
        )
    }
}
