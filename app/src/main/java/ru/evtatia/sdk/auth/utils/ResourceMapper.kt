package ru.evtatia.sdk.auth.utils

import android.content.Context
import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.model.ErrorAccountNotFound
import ru.evtatia.sdk.auth.model.ErrorInvalidPassword
import ru.evtatia.sdk.auth.model.ErrorInvalidSecret
import ru.evtatia.sdk.auth.model.ErrorInvalidPasswordOrAccount
import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.auth.model.FeatureFailure
import ru.evtatia.sdk.auth.model.NetworkConnectionFailure

/**
 * Turns the sign-in SDK's failures and process types into the texts that its screens show.
 */
class ResourceMapper(private val context: Context) {

    fun map(failure: Failure): String = ((failure as? FeatureFailure)?.error as? ErrorInvalidSecret)
        ?.let { context.getString(R.string.auth_invalid_secret_error, it.attemptsLeft) } ?: context.getString(
        when {
            failure is NetworkConnectionFailure -> R.string.auth_network_error
            failure is FeatureFailure && failure.error is ErrorAccountNotFound -> R.string.auth_account_not_found_error
            failure is FeatureFailure && (failure.error is ErrorInvalidPassword || failure.error is ErrorInvalidPasswordOrAccount) ->
                R.string.auth_invalid_password_error
            else -> R.string.auth_default_error
        }
    )

    /** The name the screens give another sign-in service. */
    fun mapServiceProviderToStringName(service: OauthServiceProvider): String = context.getString(
        when (service) {
            OauthServiceProvider.SBER -> R.string.auth_service_sber
            OauthServiceProvider.ESIA -> R.string.auth_service_esia
            OauthServiceProvider.VK -> R.string.auth_service_vk
            OauthServiceProvider.APPLE -> R.string.auth_service_apple
        }
    )

    /** The message of the dialog that offers to start an expired process again. */
    fun resetProcessDialog(processType: ProcessType): String = context.getString(
        when (processType) {
            ProcessType.ENROLLMENT, ProcessType.REGISTRATION -> R.string.auth_reset_process_dialog_enrollment
            ProcessType.PASSWORD_RECOVERY -> R.string.auth_reset_process_dialog_password_recovery
            else -> R.string.auth_reset_process_dialog_login
        }
    )
}
