/*
 * Holds the title and action text for a social account binding sheet.
 */
package ru.evtatia.sdk.auth.passport.presentation.bottomSheets

internal data class SocialAccountBindingBottomSheetData(
    val title: String,
    val actionText: String
)
