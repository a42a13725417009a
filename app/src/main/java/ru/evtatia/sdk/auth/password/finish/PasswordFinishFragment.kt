package ru.evtatia.sdk.auth.password.finish

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.base.BaseFragment
import ru.evtatia.sdk.auth.password.finish.impl.PasswordFinishViewModelFactory
import ru.evtatia.sdk.auth.password.finish.presentation.PasswordFinishController
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.march.RuntimeViewModel

/** Hosts the screen after a new password is set; its button goes back to sign in (a new login process). */
class PasswordFinishFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            val processType = ProcessType.valueOf(requireArguments().getString("processType")!!)
            @Suppress("UNCHECKED_CAST")
            val viewModel = ViewModelProvider(this@PasswordFinishFragment, PasswordFinishViewModelFactory(null))
                .get(RuntimeViewModel::class.java) as RuntimeViewModel<PasswordFinish.State, PasswordFinish.Action, PasswordFinish.Effect>
            // The recovery is over: back, as the screen's close, starts a new sign-in (not its password screen again).
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { resetProcess() }
            setContent {
                YooTheme {
                    PasswordFinishController(viewModel, processType, ::resetProcess) { resetProcess() }
                }
            }
        }
}
