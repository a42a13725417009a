@file:JvmName("FragmentComposeViewKt")

package ru.evtatia.sdk.kassa.payments.ui.compose

import androidx.compose.runtime.Composable
import ru.evtatia.sdk.guiCompose.theme.YooTheme

/** The kassa SDK's screens draw their content in the UI kit's theme (light unless [darkTheme]). */
@Composable
fun MoneyPaymentComposeContent(darkTheme: Boolean = false, content: @Composable () -> Unit) {
    YooTheme(darkTheme = darkTheme, content = content)
}
