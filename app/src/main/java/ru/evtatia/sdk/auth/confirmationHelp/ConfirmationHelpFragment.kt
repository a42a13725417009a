package ru.evtatia.sdk.auth.confirmationHelp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.base.BaseFragment
import ru.evtatia.sdk.auth.confirmationHelp.impl.ConfirmationHelpViewModelFactory
import ru.evtatia.sdk.auth.confirmationHelp.presentation.ConfirmationHelpController
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.march.RuntimeViewModel

/** Hosts the help of a code confirmation step (no code came): what to do, and the way to support. */
class ConfirmationHelpFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            @Suppress("UNCHECKED_CAST")
            val viewModel = ViewModelProvider(this@ConfirmationHelpFragment, ConfirmationHelpViewModelFactory())
                .get(RuntimeViewModel::class.java) as RuntimeViewModel<ConfirmationHelp.State, ConfirmationHelp.Action, ConfirmationHelp.Effect>
            val title = getString(R.string.auth_phone_confirmation_help_title)
            val description = getString(if (arguments?.getBoolean("email") == true) R.string.auth_email_confirmation_help_description else R.string.auth_phone_confirmation_help_description)
            setContent {
                YooTheme {
                    ConfirmationHelpController(viewModel, title, description, true) { findNavController().popBackStack() }
                }
            }
        }
}
