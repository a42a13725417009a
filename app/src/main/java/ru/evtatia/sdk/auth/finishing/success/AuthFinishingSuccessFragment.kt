package ru.evtatia.sdk.auth.finishing.success

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.AuthEntryActivity
import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.base.BaseFragment
import ru.evtatia.sdk.auth.finishing.success.impl.AuthFinishingSuccessInteractorImpl
import ru.evtatia.sdk.auth.finishing.success.impl.AuthFinishingSuccessViewModelFactory
import ru.evtatia.sdk.auth.finishing.success.presentation.AuthFinishingSuccessController
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.march.RuntimeViewModel

/**
 * Hosts the end of a successful login or enrollment (arguments processType, processId): it
 * acquires the account's access token and ends the sign-in with it as the entry's result
 * ([AuthEntryActivity.EXTRA_ACCESS_TOKEN], [AuthEntryActivity.EXTRA_ACCOUNT]).
 */
class AuthFinishingSuccessFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            val args = requireArguments()
            val entry = requireActivity() as AuthEntryActivity
            val interactor = AuthFinishingSuccessInteractorImpl(entry.loginRepository, entry.enrollmentRepository, entry.accountRepository)
            @Suppress("UNCHECKED_CAST")
            val viewModel = ViewModelProvider(this@AuthFinishingSuccessFragment, AuthFinishingSuccessViewModelFactory(interactor, null))
                .get(RuntimeViewModel::class.java) as RuntimeViewModel<AuthFinishingSuccess.State, AuthFinishingSuccess.Action, AuthFinishingSuccess.Effect>
            // The process is past its last step: back, as the screen's close, ends the sign-in (not the step's screen before it).
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { requireActivity().finish() }
            setContent {
                YooTheme {
                    AuthFinishingSuccessController(
                        viewModel, ResourceMapper(context), ProcessType.valueOf(args.getString("processType")!!),
                        args.getString("processId")!!, args.getString("accessToken").orEmpty(), null, null,
                        ::showEffect, ::resetProcess
                    ) { requireActivity().finish() }
                }
            }
        }

    private fun showEffect(effect: AuthFinishingSuccess.Effect) {
        when (effect) {
            is AuthFinishingSuccess.Effect.Finish -> requireActivity().apply {
                setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra(AuthEntryActivity.EXTRA_ACCESS_TOKEN, effect.accessToken).putExtra(AuthEntryActivity.EXTRA_ACCOUNT, effect.account)
                )
                finish()
                // The screen is done: its progress stops while the entry closes.
                (view as? ComposeView)?.post { (view as? ComposeView)?.setContent {} }
            }
        }
    }
}
