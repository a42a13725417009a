package ru.evtatia.sdk.auth.password.enter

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
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ru.evtatia.sdk.auth.Origin
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.base.BaseFragment
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryIdentifierRequest
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoverySuccessResponse
import ru.evtatia.sdk.auth.password.enter.impl.PasswordEnterInteractorImpl
import ru.evtatia.sdk.auth.password.enter.impl.ChangeEmailPasswordEnterInteractor
import ru.evtatia.sdk.auth.password.enter.impl.ChangePasswordEnterInteractor
import ru.evtatia.sdk.auth.account.emailChange.EmailChangeApi
import ru.evtatia.sdk.auth.account.emailChange.EmailChangeRepository
import ru.evtatia.sdk.auth.account.passwordChange.PasswordChangeApi
import ru.evtatia.sdk.auth.account.passwordChange.PasswordChangeRepository
import ru.evtatia.sdk.auth.password.enter.impl.PasswordEnterViewModelFactory
import ru.evtatia.sdk.auth.password.enter.presentation.PasswordEnterController
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.march.RuntimeViewModel

/** Hosts the password screen of the process given in its arguments (processType, processId, expireAt). */
class PasswordEnterFragment : BaseFragment() {

    private lateinit var viewModel: RuntimeViewModel<PasswordEnter.State, PasswordEnter.Action, PasswordEnter.Effect>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            val args = requireArguments()
            val entry = requireActivity() as AuthEntryActivity
            val interactor = when (args.getString("processType")) {
                ProcessType.CHANGE_EMAIL.name -> ChangeEmailPasswordEnterInteractor(
                    EmailChangeRepository(entry.retrofit.create(EmailChangeApi::class.java), args.getString("accessToken")!!), ServerTimeRepository()
                )
                ProcessType.CHANGE_PASSWORD.name -> ChangePasswordEnterInteractor(
                    PasswordChangeRepository(entry.retrofit.create(PasswordChangeApi::class.java), args.getString("accessToken")!!), ServerTimeRepository()
                )
                else -> PasswordEnterInteractorImpl(entry.loginRepository, ServerTimeRepository())
            }
            @Suppress("UNCHECKED_CAST")
            viewModel = ViewModelProvider(this@PasswordEnterFragment, PasswordEnterViewModelFactory(interactor, null))
                .get(RuntimeViewModel::class.java) as RuntimeViewModel<PasswordEnter.State, PasswordEnter.Action, PasswordEnter.Effect>
            setContent {
                YooTheme {
                    PasswordEnterController(
                        viewModel, Config(supportEmail = getString(R.string.auth_support_email)), false,
                        ProcessType.valueOf(args.getString("processType")!!), null, args.getString("processId")!!,
                        OffsetDateTime.parse(args.getString("expireAt")), ResourceMapper(context),
                        { findNavController().popBackStack() }, ::showEffect
                    )
                }
            }
        }

    private fun showEffect(effect: PasswordEnter.Effect) {
        when (effect) {
            is PasswordEnter.Effect.ShowNextStep -> showNextStep(effect.process)
            is PasswordEnter.Effect.ResetProcess -> resetProcess()
            is PasswordEnter.Effect.ShowPasswordRecovery -> startPasswordRecovery()
            else -> Unit
        }
    }

    /** A forgotten password: a recovery process starts at the sign-in service and its first step shows (a failure shows as the screen's). */
    private fun startPasswordRecovery() {
        viewLifecycleOwner.lifecycleScope.launch {
            val result = (requireActivity() as AuthEntryActivity).passwordRecoveryRepository
                .passwordRecovery(PasswordRecoveryIdentifierRequest(Origin.WALLET))
            ((result as? Result.Success)?.value as? PasswordRecoverySuccessResponse)?.let { showNextStep(it.process) }
            (result as? Result.Fail)?.let { viewModel.handleAction(PasswordEnter.Action.ProcessFailure(it.value)) }
        }
    }
}
