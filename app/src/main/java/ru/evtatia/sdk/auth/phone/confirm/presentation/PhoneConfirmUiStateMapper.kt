/*
 * Converts the domain confirmation state into the screen state, adding the phone, code length and
 * resend time passed in by the caller.
 */
package ru.evtatia.sdk.auth.phone.confirm.presentation

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirm
import ru.evtatia.sdk.auth.utils.ResourceMapper

internal fun PhoneConfirm.State.mapToUiState(
    resourceMapper: ResourceMapper,
    phone: String?,
    codeLength: Int,
    nextAvailableFrom: OffsetDateTime,
): PhoneConfirmUiState {
    // Both branches produce Content. Progress sets isProgress to true and leaves failure null.
    // Content sets isProgress to false and turns a non-null error into display text through
    // resourceMapper; a null error leaves failure null.
    return when (this) {
        is PhoneConfirm.State.Progress -> PhoneConfirmUiState.Content(
            confirmCode = confirmCode,
            phone = phone,
            codeLength = codeLength,
            nextAvailableFrom = nextAvailableFrom,
            isProgress = true,
        )

        is PhoneConfirm.State.Content -> PhoneConfirmUiState.Content(
            confirmCode = confirmCode,
            phone = phone,
            codeLength = codeLength,
            nextAvailableFrom = nextAvailableFrom,
            isProgress = false,
            failure = error?.let(resourceMapper::map),
        )
    }
}
