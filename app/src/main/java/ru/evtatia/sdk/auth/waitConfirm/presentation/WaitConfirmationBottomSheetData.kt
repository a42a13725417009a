/*
 * Carries the estimation that keys the sheet's view model and initial content.
 */
package ru.evtatia.sdk.auth.waitConfirm.presentation

import org.threeten.bp.OffsetDateTime

data class WaitConfirmationBottomSheetData(
    val estimation: OffsetDateTime,
)
