package ru.evtatia.sdk.auth.model

/**
 * A country that a phone number can belong to: its calling code as the user sees it ("+7"), its
 * ISO region code ("RU") for the phone library, and its name.
 */
data class CountryCallingCode(
    val phonePrefix: String,
    val countryCode: String,
    val title: String
)
