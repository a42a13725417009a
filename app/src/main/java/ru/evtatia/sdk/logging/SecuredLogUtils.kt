package ru.evtatia.sdk.logging

/**
 * Masks personal data in a log line before it is written: e-mail addresses, bearer tokens, and runs
 * of digits long enough to be a phone number or a confirmation code keep only their last two signs.
 */
internal object SecuredLogUtils {

    private val email = Regex("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+")
    private val bearer = Regex("(Bearer\\s+)\\S+")
    private val digits = Regex("\\+?\\d[\\d\\s()-]{4,}\\d")

    fun prepareSecureLog(message: String): String = message
        .replace(bearer) { it.groupValues[1] + "***" }
        .replace(email) { mask(it.value) }
        .replace(digits) { mask(it.value) }

    private fun mask(value: String): String = "*".repeat(value.length - 2) + value.takeLast(2)
}
