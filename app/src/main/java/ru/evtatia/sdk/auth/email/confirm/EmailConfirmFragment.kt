package ru.evtatia.sdk.auth.email.confirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.AuthEntryActivity
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.base.BaseFragment
import ru.evtatia.sdk.auth.email.confirm.impl.EmailConfirmViewModelFactory
import ru.evtatia.sdk.auth.email.confirm.impl.EnrollmentEmailConfirmInteractor
import ru.evtatia.sdk.auth.email.confirm.impl.LoginEmailConfirmInteractor
import ru.evtatia.sdk.auth.email.confirm.impl.ChangeEmailConfirmInteractor
import ru.evtatia.sdk.auth.account.emailChange.EmailChangeApi
import ru.evtatia.sdk.auth.account.emailChange.EmailChangeRepository
import ru.evtatia.sdk.auth.email.confirm.presentation.EmailConfirmController
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.march.RuntimeViewModel

/**
 * Hosts the e-mail code screen of the process given in its arguments (processType, processId,
 * expireAt, email, secretLength, nextResendFrom).
 */
class EmailConfirmFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            val args = requireArguments()
            val entry = requireActivity() as AuthEntryActivity
            val interactor = when (args.getString("processType")) {
                ProcessType.LOGIN.name -> LoginEmailConfirmInteractor(entry.loginRepository, ServerTimeRepository())
                ProcessType.CHANGE_EMAIL.name -> ChangeEmailConfirmInteractor(
                    EmailChangeRepository(entry.retrofit.create(EmailChangeApi::class.java), args.getString("accessToken")!!), ServerTimeRepository()
                )
                else -> EnrollmentEmailConfirmInteractor(entry.enrollmentRepository, ServerTimeRepository())
            }
            @Suppress("UNCHECKED_CAST")
            val viewModel = ViewModelProvider(this@EmailConfirmFragment, EmailConfirmViewModelFactory(interactor, null))
                .get(RuntimeViewModel::class.java) as RuntimeViewModel<EmailConfirm.State, EmailConfirm.Action, EmailConfirm.Effect>
            setContent {
                YooTheme {
                    EmailConfirmController(
                        viewModel, null, ResourceMapper(context), ProcessType.valueOf(args.getString("processType")!!),
                        Config.ProductType.DEFAULT, false, args.getString("processId")!!, args.getString("email")!!,
                        args.getInt("secretLength"), OffsetDateTime.parse(args.getString("expireAt")),
                        OffsetDateTime.parse(args.getString("nextResendFrom")), { findNavController().popBackStack() }, ::showEffect
                    )
                }
            }
        }

    private fun showEffect(effect: EmailConfirm.Effect) {
        when (effect) {
            is EmailConfirm.Effect.ShowNextStep -> showNextStep(effect.process)
            is EmailConfirm.Effect.ShowEmailEnter -> findNavController().popBackStack()
            is EmailConfirm.Effect.ResetProcess -> resetProcess()
            is EmailConfirm.Effect.ShowHelp -> findNavController().navigate(R.id.confirmationHelpFragment, bundleOf("email" to true))
            else -> Unit
        }
    }
}
