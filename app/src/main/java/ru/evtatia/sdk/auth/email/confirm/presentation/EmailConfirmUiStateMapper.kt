/*
 * Turns the domain confirmation state into a screen snapshot, adding the email and resend time
 * that the caller passes in. The three state kinds differ only in the enabled, progress and
 * failure fields. Code and offers flag are copied through unchanged.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.model.toFailure
import ru.evtatia.sdk.auth.email.confirm.EmailConfirm
import ru.evtatia.sdk.auth.utils.ResourceMapper

/**
 * This when has no else branch, so the compiler requires the three cases to cover every State.
 * Progress both disables confirm and clears failure, so an earlier error message vanishes while
 * progress is shown.
 */
internal fun EmailConfirm.State.mapToUiState(
    resourceMapper: ResourceMapper,
    email: String,
    nextAvailableFrom: OffsetDateTime,
) = when (this) {
    is EmailConfirm.State.Valid -> EmailConfirmUiState.Content(
        confirmCode = code,
        email = email,
        isConfirmEnabled = true,
        isProgress = false,
        offersIsChecked = offersIsChecked,
        failure = error?.let { resourceMapper.map(it.toFailure()) },
        nextAvailableFrom = nextAvailableFrom
    )

    is EmailConfirm.State.Invalid -> EmailConfirmUiState.Content(
        confirmCode = code,
        email = email,
        isConfirmEnabled = false,
        isProgress = false,
        offersIsChecked = offersIsChecked,
        failure = error?.let { resourceMapper.map(it.toFailure()) },
        nextAvailableFrom = nextAvailableFrom
    )

    is EmailConfirm.State.Progress -> EmailConfirmUiState.Content(
        confirmCode = code,
        email = email,
        isConfirmEnabled = false,
        isProgress = true,
        offersIsChecked = offersIsChecked,
        failure = null,
        nextAvailableFrom = nextAvailableFrom
    )
}
