/*
 * Shows the reset-process alert with a fixed title and action label; only the body text varies,
 * chosen by ResourceMapper from the given ProcessType.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.views.dialogs.YmAlertDialog

@Composable
fun ExpireDialog(
        resourceMapper: ResourceMapper,
        processType: ProcessType,
        onPositiveClick: () -> Unit,
        onDismissRequest: () -> Unit,
) {
    // Both callbacks pass straight through, and nothing here tracks whether the dialog is shown,
    // so the caller hides it by no longer composing it.
    YmAlertDialog(
            title = stringResource(id = R.string.auth_reset_process_dialog_title),
            text = resourceMapper.resetProcessDialog(processType),
            actionPositiveText = stringResource(id = R.string.auth_reset_process_dialog_action),
            onPositiveClick = onPositiveClick,
            onDismissRequest = onDismissRequest
    )
}
