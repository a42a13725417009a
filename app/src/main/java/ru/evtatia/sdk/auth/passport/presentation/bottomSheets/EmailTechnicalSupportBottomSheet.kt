/*
 * Shows a modal bottom sheet with an explanation text and one button that closes the sheet and
 * opens the feedback form in a browser through an ACTION_VIEW intent. When no activity can handle
 * that intent, an alert notice is sent into the caller's channel instead of the exception
 * escaping. A private preview keeps a visibility flag, a sheet state and a coroutine scope, and
 * composes the sheet only while the flag is set.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ru.evtatia.sdk.auth.passport.presentation.bottomSheets

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.baseHost
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.YmModalBottomSheet
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.dismiss
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButtonView
import ru.evtatia.sdk.guiCompose.views.notice.Notice

/**
 * Only the host part varies, taken from baseHost; the form path is fixed.
 */
internal val FEEDBACK_URL = "https://forms.$baseHost/form/novyj-centr-avtorizacii-reshenie-problem"

@Composable
fun EmailTechnicalSupportBottomSheet(
    data: EmailTechnicalSupportBottomSheetData,
    sheetState: SheetState,
    notices: Channel<Notice>,
    onDismiss: () -> Unit
) {
    // Read here during composition because the button's click lambda runs outside composition and
    // cannot read LocalContext itself.
    val context = LocalContext.current
    YmModalBottomSheet(
        sheetState,
        onDismiss = onDismiss
    ) {
        // The same medium spacing pads both views; the button omits top padding because the text's
        // bottom padding already separates them.
        val sm = YooTheme.dimens.spaceM
        Text(
            text = data.explanationText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = sm, top = sm, end = sm, bottom = sm),
            style = YooTheme.typography.body.copy(
                color = YooTheme.colors.type.secondary
            )
        )
        PrimaryButtonView(
            stringResource(R.string.auth_email_confirm_support_button),
            Modifier
                .fillMaxWidth()
                .padding(start = sm, end = sm, bottom = sm)
        ) {
            // Dismissal comes before the launch attempt, so the sheet closes even when no browser
            // can be opened.
            onDismiss()
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(FEEDBACK_URL))
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // trySend does not suspend, so it can be called from this plain click handler; its
                // result is not checked.
                notices.trySend(
                    Notice.alert(
                        context.getString(R.string.auth_error_no_browser)
                    )
                )
            }
        }
    }
}

@Composable
private fun EmailTechnicalSupportBottomSheetPreview() {
    // This flag only decides whether the sheet is composed; sheetState tracks its show and hide
    // animation separately.
    var isSheetShown by remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    // Remembered so the sheet keeps receiving the same channel across recompositions.
    val notices = remember { Channel<Notice>() }
    YooTheme(darkTheme = false) {
        Scaffold { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(YooTheme.colors.theme.tintBg),
                contentAlignment = Alignment.Center
            ) {
                PrimaryButtonView("Показать шторку") { isSheetShown = true }
            }
        }
        if (isSheetShown) {
            val data = EmailTechnicalSupportBottomSheetData(
                explanationText = stringResource(R.string.auth_password_recovery_dialog_title)
            )
            // On dismiss, the sheet state and scope go to dismiss, whose trailing lambda clears
            // the flag and removes the sheet from composition.
            EmailTechnicalSupportBottomSheet(
                data = data,
                sheetState = sheetState,
                notices = notices,
                onDismiss = { dismiss(sheetState, scope) { isSheetShown = false } }
            )
        }
    }
}
