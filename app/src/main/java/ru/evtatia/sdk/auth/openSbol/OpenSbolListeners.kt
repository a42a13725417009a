package ru.evtatia.sdk.auth.openSbol

import ru.evtatia.sdk.gui.dialog.YmAlertDialog

/** The consent dialog's answers: open Sber ID, or cancel. */
internal class OpenSberDialogListener(private val activity: OpenSbolActivity) : YmAlertDialog.DialogListener {

    override fun onPositiveClick() = activity.viewModel.handleAction(OpenSbol.Action.Open)

    override fun onNegativeClick() = activity.viewModel.handleAction(OpenSbol.Action.Cancel)
}

/** The waiting screen's button: opens Sber ID again. */
internal class OpenSbolActionListener(private val activity: OpenSbolActivity) : () -> Unit {

    override fun invoke() = activity.viewModel.handleAction(OpenSbol.Action.Open)
}
