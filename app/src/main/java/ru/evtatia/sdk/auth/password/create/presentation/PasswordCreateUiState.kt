package ru.evtatia.sdk.auth.password.create.presentation

import ru.evtatia.sdk.auth.password.create.PasswordCreate

/** What the password creation screen shows: the two fields, the rules each one meets, progress. */
sealed interface PasswordCreateUiState {

    data class Content(
        val isProgress: Boolean,
        val firstPassword: String,
        val secondPassword: String,
        val isValidLength: Boolean = false,
        val isValidLetters: Boolean = false,
        val isValidNumbersContains: Boolean = false,
        val isValidFirstPassword: Boolean = true,
        val isValidSecondPassword: Boolean = true,
    ) : PasswordCreateUiState
}

/** The rules are always shown as met or not; the fields' errors only once the user tried to go on. */
internal fun PasswordCreate.State.mapToUiState(): PasswordCreateUiState.Content {
    val showErrors = (this as? PasswordCreate.State.Content)?.showErrors ?: false
    return PasswordCreateUiState.Content(
        isProgress = this is PasswordCreate.State.Progress,
        firstPassword = firstPassword,
        secondPassword = secondPassword,
        isValidLength = isValidLength,
        isValidLetters = isValidLetters,
        isValidNumbersContains = isValidNumbersContains,
        isValidFirstPassword = !showErrors || isValidFirstPassword,
        isValidSecondPassword = !showErrors || isValidSecondPassword,
    )
}
