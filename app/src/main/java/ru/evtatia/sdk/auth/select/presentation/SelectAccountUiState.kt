package ru.evtatia.sdk.auth.select.presentation

sealed class SelectAccountUiState {
    object Content : SelectAccountUiState()
}

/** A row of the account list. */
sealed class SelectAccountItem

/** The row that goes on with a new account. */
object NewAccountItem : SelectAccountItem()
