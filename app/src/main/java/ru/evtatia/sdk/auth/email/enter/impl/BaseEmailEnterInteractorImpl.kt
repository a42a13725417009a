/*
 * Decides whether an e-mail entry action has expired by comparing its expiry time with the
 * repository's server time, producing either an expired result or a send-email action. It also
 * reports each edited address together with a validity flag. Both methods are final, so subclasses
 * keep these rules.
 */
package ru.evtatia.sdk.auth.email.enter.impl

import androidx.core.util.PatternsCompat

import org.threeten.bp.OffsetDateTime

import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository
import ru.evtatia.sdk.auth.email.enter.EmailEnter

internal abstract class BaseEmailEnterInteractorImpl(
    private val serverTimeRepository: ServerTimeRepository,
) : BaseEmailEnterInteractor {

    final override suspend fun checkExpiration(action: EmailEnter.Action.CheckExpiration): EmailEnter.Action {
        val expireAt: OffsetDateTime? = action.expireAt
        // A null expiry never expires, and an expiry equal to the server time is not before it, so
        // the e-mail is still sent.
        if (expireAt != null && expireAt.isBefore(serverTimeRepository.getCurrentDateTime())) {
            return EmailEnter.Action.Expired
        } else {
            return EmailEnter.Action.SendEmail(action.processType, action.processId)
        }
    }

    final override suspend fun validateEmail(email: String): EmailEnter.Action {
        // An address is valid when it has at least 6 characters and matches the e-mail pattern
        return EmailEnter.Action.EmailChanged(email, (email.length >= 6 && PatternsCompat.EMAIL_ADDRESS.toRegex().matches(
            email
        )))
    }
}
