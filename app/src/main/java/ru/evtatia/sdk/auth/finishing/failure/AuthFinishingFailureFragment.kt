package ru.evtatia.sdk.auth.finishing.failure

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.base.BaseFragment
import ru.evtatia.sdk.auth.finishing.failure.impl.AuthFinishingFailureViewModelFactory
import ru.evtatia.sdk.auth.finishing.failure.presentation.AuthFinishingFailureController
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.march.RuntimeViewModel

/**
 * Hosts the last screen of a failed sign-in: the failure text given in its arguments ("failure"),
 * the support contacts of the settings (R.string.auth_support_phone, auth_support_email); it ends
 * the sign-in when the user is done.
 */
class AuthFinishingFailureFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            @Suppress("UNCHECKED_CAST")
            val viewModel = ViewModelProvider(this@AuthFinishingFailureFragment, AuthFinishingFailureViewModelFactory(true))
                .get(RuntimeViewModel::class.java) as RuntimeViewModel<AuthFinishingFailure.State, AuthFinishingFailure.Action, AuthFinishingFailure.Effect>
            val failure = requireArguments().getString("failure").orEmpty()
            setContent {
                YooTheme {
                    AuthFinishingFailureController(
                        viewModel, getString(R.string.auth_support_phone), getString(R.string.auth_support_email), failure
                    ) { requireActivity().finish() }
                }
            }
        }
}
