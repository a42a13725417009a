package ru.evtatia.sdk.auth.password.create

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
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.base.BaseFragment
import ru.evtatia.sdk.auth.password.create.impl.EnrollmentPasswordCreateInteractor
import ru.evtatia.sdk.auth.password.create.impl.ChangePasswordCreateInteractor
import ru.evtatia.sdk.auth.account.passwordChange.PasswordChangeApi
import ru.evtatia.sdk.auth.account.passwordChange.PasswordChangeRepository
import ru.evtatia.sdk.auth.password.create.impl.PasswordRecoveryPasswordCreateInteractor
import ru.evtatia.sdk.auth.password.create.impl.PasswordCreateViewModelFactory
import ru.evtatia.sdk.auth.password.create.presentation.PasswordCreateController
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.march.RuntimeViewModel

/** Hosts the password creation screen of the process given in its arguments (processType, processId, expireAt). */
class PasswordCreateFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            val args = requireArguments()
            val entry = requireActivity() as AuthEntryActivity
            val interactor = when (args.getString("processType")) {
                ProcessType.PASSWORD_RECOVERY.name -> PasswordRecoveryPasswordCreateInteractor(entry.passwordRecoveryRepository, ServerTimeRepository())
                ProcessType.CHANGE_PASSWORD.name -> ChangePasswordCreateInteractor(
                    PasswordChangeRepository(entry.retrofit.create(PasswordChangeApi::class.java), args.getString("accessToken")!!), ServerTimeRepository()
                )
                else -> EnrollmentPasswordCreateInteractor(entry.enrollmentRepository, ServerTimeRepository())
            }
            @Suppress("UNCHECKED_CAST")
            val viewModel = ViewModelProvider(this@PasswordCreateFragment, PasswordCreateViewModelFactory(interactor, null))
                .get(RuntimeViewModel::class.java) as RuntimeViewModel<PasswordCreate.State, PasswordCreate.Action, PasswordCreate.Effect>
            val agreement = getString(R.string.auth_user_agreement)
            setContent {
                YooTheme {
                    PasswordCreateController(
                        viewModel, false, RemoteConfig(userAgreementTitle = agreement, userWithEmailAgreementTitle = agreement),
                        ProcessType.valueOf(args.getString("processType")!!), Config.ProductType.DEFAULT,
                        args.getString("processId")!!, OffsetDateTime.parse(args.getString("expireAt")), ResourceMapper(context),
                        { findNavController().popBackStack() }, ::showEffect
                    )
                }
            }
        }

    private fun showEffect(effect: PasswordCreate.Effect) {
        when (effect) {
            is PasswordCreate.Effect.ShowNextStep -> showNextStep(effect.process)
            is PasswordCreate.Effect.ResetProcess -> resetProcess()
            else -> Unit
        }
    }
}
