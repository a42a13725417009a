package dialogs

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

/**
 * The app's message dialogs (UiUtilsKt's error and message helpers): a message with one OK button
 * that only closes the dialog.
 */
object AlertDialogFactory {

    fun create(context: Context, msgRes: Int): AlertDialog =
        AlertDialog.Builder(context)
            .setMessage(msgRes)
            .setPositiveButton(android.R.string.ok, null)
            .create()

    /**
     * The icon and the message text take [contentColor]; the dialog window takes [backgroundColor].
     */
    fun createWithIcon(
        context: Context,
        message: String?,
        icon: Drawable?,
        contentColor: Int,
        backgroundColor: Int
    ): AlertDialog {
        icon?.mutate()?.colorFilter = PorterDuffColorFilter(contentColor, PorterDuff.Mode.SRC_ATOP)
        val dialog = AlertDialog.Builder(context)
            .setIcon(icon)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
        dialog.setOnShowListener {
            dialog.window?.setBackgroundDrawable(ColorDrawable(backgroundColor))
            dialog.findViewById<TextView>(android.R.id.message)?.setTextColor(contentColor)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(contentColor)
        }
        return dialog
    }
}
