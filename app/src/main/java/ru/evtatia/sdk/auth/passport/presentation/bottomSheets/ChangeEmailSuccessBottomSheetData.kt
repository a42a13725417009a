/*
 * Immutable values for the email-change success sheet; the email may be null.
 */
package ru.evtatia.sdk.auth.passport.presentation.bottomSheets

internal data class ChangeEmailSuccessBottomSheetData(
    val email: String?,
    val userHadEmail: Boolean,
    val marketingAccepted: Boolean,
)
