package ru.evtatia.sdk.auth.login

import androidx.core.os.bundleOf
import ru.evtatia.sdk.auth.login.model.LoginProcessChooseAccount
import ru.evtatia.sdk.auth.login.model.LoginProcessFailure
import ru.evtatia.sdk.auth.model.FeatureFailure
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.AuthEntryActivity
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.base.BaseFragment
import ru.evtatia.sdk.auth.login.impl.LoginEnterInteractorImpl
import ru.evtatia.sdk.auth.login.impl.LoginEnterViewModelFactory
import ru.evtatia.sdk.auth.login.presentation.LoginEnterController
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.march.RuntimeViewModel

/** Hosts the login screen of the process given in its arguments (processId, expireAt). */
class LoginEnterFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            val args = requireArguments()
            val interactor = LoginEnterInteractorImpl((requireActivity() as AuthEntryActivity).loginRepository, ServerTimeRepository())
            @Suppress("UNCHECKED_CAST")
            val viewModel = ViewModelProvider(this@LoginEnterFragment, LoginEnterViewModelFactory(interactor, null))
                .get(RuntimeViewModel::class.java) as RuntimeViewModel<LoginEnter.State, LoginEnter.Action, LoginEnter.Effect>
            setContent {
                YooTheme {
                    LoginEnterController(
                        viewModel, Config(enableAutoEnrollment = requireActivity().intent.getBooleanExtra(AuthEntryActivity.EXTRA_SIGN_UP_MODE, false)), ResourceMapper(context),
                        args.getString("processId")!!, OffsetDateTime.parse(args.getString("expireAt")), ProcessType.LOGIN,
                        false, { findNavController().popBackStack() }, ::showEffect
                    )
                }
            }
        }

    private fun showEffect(effect: LoginEnter.Effect) {
        when (effect) {
            is LoginEnter.Effect.ShowNextStep -> showNextStep(effect.process)
            is LoginEnter.Effect.ResetProcess -> resetProcess()
            else -> Unit
        }
    }
}
