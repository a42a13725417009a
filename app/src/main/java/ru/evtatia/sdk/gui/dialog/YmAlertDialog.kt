package ru.evtatia.sdk.gui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import kotlinx.parcelize.Parcelize

/**
 * The kit's alert dialog: a title, a message and up to two buttons, each part shown only when its
 * text is given. One per FragmentManager: create returns the dialog already added, so that a
 * recreated screen can attach its listener again.
 */
class YmAlertDialog : DialogFragment() {

    @Parcelize
    data class DialogContent(
        val title: String? = null,
        val content: String? = null,
        val positiveButtonText: String? = null,
        val negativeButtonText: String? = null
    ) : Parcelable

    interface DialogListener {
        fun onPositiveClick()

        fun onNegativeClick() {}

        fun onDismiss() {}
    }

    private var listener: DialogListener? = null

    fun attachListener(listener: DialogListener) {
        this.listener = listener
    }

    fun show(manager: FragmentManager) {
        if (!isAdded) show(manager, TAG)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        @Suppress("DEPRECATION")
        val content = requireArguments().getParcelable<DialogContent>(KEY_CONTENT) ?: DialogContent()
        return AlertDialog.Builder(requireContext()).apply {
            content.title?.let { setTitle(it) }
            content.content?.let { setMessage(it) }
            content.positiveButtonText?.let { setPositiveButton(it) { _, _ -> listener?.onPositiveClick() } }
            content.negativeButtonText?.let { setNegativeButton(it) { _, _ -> listener?.onNegativeClick() } }
        }.create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    companion object {
        private const val TAG = "YmAlertDialog"
        private const val KEY_CONTENT = "content"

        fun create(manager: FragmentManager, content: DialogContent): YmAlertDialog =
            manager.findFragmentByTag(TAG) as? YmAlertDialog
                ?: YmAlertDialog().apply { arguments = bundleOf(KEY_CONTENT to content) }
    }
}
