package ru.evtatia.sdk.auth.phone.confirm

import ru.evtatia.sdk.auth.phone.confirm.impl.ChangePhoneConfirmInteractor
import ru.evtatia.sdk.auth.account.phoneChange.PhoneChangeRepository
import ru.evtatia.sdk.auth.account.phoneChange.PhoneChangeApi
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.AuthEntryActivity
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.base.BaseFragment
import ru.evtatia.sdk.auth.phone.confirm.impl.EnrollmentPhoneConfirmInteractor
import ru.evtatia.sdk.auth.phone.confirm.impl.LoginPhoneConfirmInteractor
import ru.evtatia.sdk.auth.phone.confirm.impl.PasswordRecoveryPhoneConfirmInteractor
import ru.evtatia.sdk.auth.phone.confirm.impl.PhoneConfirmViewModelFactory
import ru.evtatia.sdk.auth.phone.confirm.presentation.PhoneConfirmController
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.theme.YooTheme

/**
 * Hosts the SMS code screen of the process given in its arguments (processType, processId,
 * expireAt, phone, secretLength, nextResendFrom).
 */
class PhoneConfirmFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            val args = requireArguments()
            val entry = requireActivity() as AuthEntryActivity
            val interactor = when (args.getString("processType")) {
                ProcessType.PASSWORD_RECOVERY.name -> PasswordRecoveryPhoneConfirmInteractor(entry.passwordRecoveryRepository, ServerTimeRepository())
                ProcessType.LOGIN.name -> LoginPhoneConfirmInteractor(entry.loginRepository, ServerTimeRepository())
                ProcessType.CHANGE_PHONE.name -> ChangePhoneConfirmInteractor(
                    PhoneChangeRepository(entry.retrofit.create(PhoneChangeApi::class.java), args.getString("accessToken")!!), ServerTimeRepository()
                )
                else -> EnrollmentPhoneConfirmInteractor(entry.enrollmentRepository, ServerTimeRepository())
            }
            setContent {
                YooTheme {
                    PhoneConfirmController(
                        args.getString("processId")!!, args.getString("phone"), args.getInt("secretLength"),
                        OffsetDateTime.parse(args.getString("expireAt")), OffsetDateTime.parse(args.getString("nextResendFrom")),
                        ProcessType.valueOf(args.getString("processType")!!), Config.ProductType.DEFAULT, ResourceMapper(context),
                        PhoneConfirmViewModelFactory(interactor, null), { findNavController().popBackStack() }, ::showEffect
                    )
                }
            }
        }

    private fun showEffect(effect: PhoneConfirm.Effect) {
        when (effect) {
            is PhoneConfirm.Effect.ShowNextStep -> showNextStep(effect.process)
            is PhoneConfirm.Effect.ResetProcess -> resetProcess()
            is PhoneConfirm.Effect.ShowHelp -> findNavController().navigate(R.id.confirmationHelpFragment)
            else -> Unit
        }
    }
}
