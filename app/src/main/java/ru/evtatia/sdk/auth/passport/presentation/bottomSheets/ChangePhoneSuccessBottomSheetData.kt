/*
 * Holds the phone number, which may be null, for the phone-change success sheet.
 */
package ru.evtatia.sdk.auth.passport.presentation.bottomSheets

internal data class ChangePhoneSuccessBottomSheetData(
    val phone: String?,
)
