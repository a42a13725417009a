package ru.evtatia.sdk.auth.qrAuth.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.base.BaseFragment
import ru.evtatia.sdk.auth.qrAuth.success.impl.QrAuthSuccessViewModelFactory
import ru.evtatia.sdk.auth.qrAuth.success.presentation.QrAuthSuccessController
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.march.RuntimeViewModel

/** Hosts the screen after a QR sign-in was accepted: its button and back end the entry. */
class QrAuthSuccessFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            @Suppress("UNCHECKED_CAST")
            val viewModel = ViewModelProvider(this@QrAuthSuccessFragment, QrAuthSuccessViewModelFactory())
                .get(RuntimeViewModel::class.java) as RuntimeViewModel<QrAuthSuccess.State, QrAuthSuccess.Action, QrAuthSuccess.Effect>
            setContent {
                YooTheme {
                    @Suppress("UNCHECKED_CAST")
                    QrAuthSuccessController(viewModel, null, QrAuthSuccessAction(this@QrAuthSuccessFragment, 2) as () -> Unit) {}
                }
            }
        }

    /** The screen's close, done and back (QrAuthSuccessAction's three branches): each ends the entry. */
    companion object {
        @JvmStatic
        fun onCloseClicked(fragment: QrAuthSuccessFragment): Any = fragment.requireActivity().finish()

        @JvmStatic
        fun onDoneClicked(fragment: QrAuthSuccessFragment): Any = fragment.requireActivity().finish()

        @JvmStatic
        fun onBackPressed(fragment: QrAuthSuccessFragment): Any = fragment.requireActivity().finish()
    }
}
