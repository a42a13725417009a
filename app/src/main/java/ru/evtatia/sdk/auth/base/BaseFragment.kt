package ru.evtatia.sdk.auth.base

import ru.evtatia.sdk.auth.account.model.ChangePhoneSuccess
import ru.evtatia.sdk.auth.account.model.ChangePhoneSetPhone
import ru.evtatia.sdk.auth.account.model.ChangePhoneConfirmPhone
import ru.evtatia.sdk.auth.account.model.ChangeEmailConfirmEmail
import ru.evtatia.sdk.auth.account.model.ChangeEmailEnterPassword
import ru.evtatia.sdk.auth.account.model.ChangeEmailSetEmail
import ru.evtatia.sdk.auth.account.model.ChangeEmailSuccess
import ru.evtatia.sdk.auth.account.model.ChangePasswordEnterPassword
import ru.evtatia.sdk.auth.account.model.ChangePasswordSetPassword
import ru.evtatia.sdk.auth.account.model.ChangePasswordSuccess
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessConfirmEmail
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessConfirmPhone
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessSetEmail
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessSetPassword
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessSetPhone
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessSuccess
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessSuggestAccount
import ru.evtatia.sdk.auth.login.model.LoginProcessChooseAccount
import ru.evtatia.sdk.auth.login.model.LoginProcessConfirmEmail
import ru.evtatia.sdk.auth.login.model.LoginProcessConfirmPhone
import ru.evtatia.sdk.auth.login.model.LoginProcessEnterIdentifier
import ru.evtatia.sdk.auth.login.model.LoginProcessEnterPassword
import ru.evtatia.sdk.auth.login.model.LoginProcessFailure
import ru.evtatia.sdk.auth.login.model.LoginProcessSuccess
import ru.evtatia.sdk.auth.model.FeatureFailure
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcessChooseAccount
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcessConfirmPhone
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcessEnterPhone
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcessSetPassword
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcessSuccess
import ru.evtatia.sdk.auth.utils.ResourceMapper
import org.threeten.bp.OffsetDateTime

/** Base of the sign-in SDK's screen fragments. */
abstract class BaseFragment : Fragment() {

    /**
     * Shows the screen of the step [process] is at (an enrollment's suggested accounts and a
     * recovery's found ones on the account step); the screens of the other steps are not in the
     * build yet, so those stay where they are.
     */
    protected fun showNextStep(process: Process) {
        val (destination, args) = when (process) {
            is LoginProcessEnterIdentifier -> R.id.loginEnterFragment to bundleOf()
            is LoginProcessChooseAccount -> R.id.selectAccountFragment to
                args(ProcessType.LOGIN, "accounts" to ArrayList(process.accounts))
            is LoginProcessEnterPassword -> R.id.passwordEnterFragment to args(ProcessType.LOGIN)
            is LoginProcessConfirmPhone -> R.id.phoneConfirmFragment to codeArgs(ProcessType.LOGIN, "phone" to process.phone, process.secretLength, process.nextResendFrom)
            is LoginProcessConfirmEmail -> R.id.emailConfirmFragment to codeArgs(ProcessType.LOGIN, "email" to process.email, process.secretLength, process.nextResendFrom)
            is EnrollmentProcessSetPhone -> R.id.phoneEnterFragment to args(ProcessType.ENROLLMENT)
            is EnrollmentProcessConfirmPhone -> R.id.phoneConfirmFragment to codeArgs(ProcessType.ENROLLMENT, "phone" to process.phone, process.secretLength, process.nextResendFrom)
            is EnrollmentProcessSuggestAccount -> R.id.selectAccountFragment to
                args(ProcessType.ENROLLMENT, "accounts" to ArrayList(process.accounts))
            is EnrollmentProcessSetPassword -> R.id.passwordCreateFragment to args(ProcessType.ENROLLMENT)
            is EnrollmentProcessSetEmail -> R.id.emailEnterFragment to args(ProcessType.ENROLLMENT)
            is EnrollmentProcessConfirmEmail -> R.id.emailConfirmFragment to codeArgs(ProcessType.ENROLLMENT, "email" to process.email, process.secretLength, process.nextResendFrom)
            is PasswordRecoveryProcessEnterPhone -> R.id.phoneEnterFragment to args(ProcessType.PASSWORD_RECOVERY)
            is PasswordRecoveryProcessChooseAccount -> R.id.selectAccountFragment to
                args(ProcessType.PASSWORD_RECOVERY, "accounts" to ArrayList(process.accounts))
            is PasswordRecoveryProcessConfirmPhone -> R.id.phoneConfirmFragment to codeArgs(ProcessType.PASSWORD_RECOVERY, "phone" to process.phone, process.secretLength, process.nextResendFrom)
            is PasswordRecoveryProcessSetPassword -> R.id.passwordCreateFragment to args(ProcessType.PASSWORD_RECOVERY)
            is LoginProcessSuccess -> R.id.authFinishingSuccessFragment to args(ProcessType.LOGIN)
            is EnrollmentProcessSuccess -> R.id.authFinishingSuccessFragment to args(ProcessType.ENROLLMENT)
            is PasswordRecoveryProcessSuccess -> R.id.passwordFinishFragment to args(ProcessType.PASSWORD_RECOVERY)
            is ChangePhoneSetPhone -> R.id.phoneEnterFragment to args(ProcessType.CHANGE_PHONE)
            is ChangePhoneConfirmPhone -> R.id.phoneConfirmFragment to codeArgs(ProcessType.CHANGE_PHONE, "phone" to process.phone, process.secretLength, process.nextResendFrom)
            is ChangeEmailEnterPassword -> R.id.passwordEnterFragment to args(ProcessType.CHANGE_EMAIL)
            is ChangeEmailSetEmail -> R.id.emailEnterFragment to args(ProcessType.CHANGE_EMAIL)
            is ChangeEmailConfirmEmail -> R.id.emailConfirmFragment to codeArgs(ProcessType.CHANGE_EMAIL, "email" to process.email, process.secretLength, process.nextResendFrom)
            is ChangePasswordEnterPassword -> R.id.passwordEnterFragment to args(ProcessType.CHANGE_PASSWORD)
            is ChangePasswordSetPassword -> R.id.passwordCreateFragment to args(ProcessType.CHANGE_PASSWORD)
            // A finished change goes back to the profile that started it, which loads the account again
            // (and shows the new phone, or the change's message).
            is ChangePhoneSuccess -> return backToProfile(PHONE_CHANGED, true)
            is ChangeEmailSuccess -> return backToProfile(SUCCESS_MESSAGE, getString(R.string.auth_change_email_success_title_change, process.account.email.title))
            is ChangePasswordSuccess -> return backToProfile(SUCCESS_MESSAGE, getString(R.string.auth_change_password_finish_title))
            is LoginProcessFailure -> R.id.authFinishingFailureFragment to
                bundleOf("failure" to ResourceMapper(requireContext()).map(FeatureFailure(process.error)))
            else -> return
        }
        args.putString("processId", process.id)
        args.putString("expireAt", process.expireAt.toString())
        // A change of the signed-in account carries its token on to each step's screen.
        arguments?.getString("accessToken")?.let { args.putString("accessToken", it) }
        findNavController().navigate(destination, args, getNavOptions())
    }

    /** The arguments of a step's screen: its process type, and [more]. */
    private fun args(type: ProcessType, vararg more: Pair<String, Any?>) = bundleOf("processType" to type.name, *more)

    /** The arguments of a code screen: where the code went ([to]: phone or e-mail), its length, when it may be sent again. */
    private fun codeArgs(type: ProcessType, to: Pair<String, String>, secretLength: Int, nextResendFrom: OffsetDateTime) =
        args(type, to, "secretLength" to secretLength, "nextResendFrom" to nextResendFrom.toString())

    private fun backToProfile(key: String, value: Any) {
        findNavController().getBackStackEntry(R.id.passportProfileFragment).savedStateHandle[key] = value
        findNavController().popBackStack(R.id.passportProfileFragment, false)
    }

    /** The process starts again from the loading screen. */
    protected fun resetProcess() {
        findNavController().navigate(R.id.authLoadingFragment, null, getNavOptions())
    }

    companion object {
        /** Set on the profile's back stack entry when a phone change it started has finished. */
        const val PHONE_CHANGED = "phoneChanged"

        /** Set on the profile's back stack entry to the message of an e-mail or password change it started that has finished. */
        const val SUCCESS_MESSAGE = "successMessage"

        /** Set on the profile's back stack entry to the account whose name the nickname screen it opened has set. */
        const val ACCOUNT = "account"

        /** How the SDK's screens replace each other in its navigation graph. */
        @JvmStatic
        fun getNavOptions(): NavOptions = NavOptions.Builder().build()
    }
}
