package ru.evtatia.sdk.auth.passport.presentation.bottomSheets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.YmModalBottomSheet
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButtonView

/** The outcome of a social account's binding: its title and a button that closes the sheet, as the other profile sheets. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SocialAccountBindingBottomSheet(data: SocialAccountBindingBottomSheetData, sheetState: SheetState, onDismiss: () -> Unit) {
    YmModalBottomSheet(sheetState = sheetState, onDismiss = onDismiss) {
        Text(
            modifier = Modifier.fillMaxWidth().padding(YooTheme.dimens.spaceM),
            text = data.title,
            style = YooTheme.typography.title3
        )
        PrimaryButtonView(
            text = data.actionText,
            modifier = Modifier.fillMaxWidth().padding(start = YooTheme.dimens.spaceM, end = YooTheme.dimens.spaceM, bottom = YooTheme.dimens.spaceM),
            onClick = onDismiss
        )
    }
}
