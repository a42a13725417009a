package ru.evtatia.sdk.auth.model

import kotlinx.parcelize.Parcelize

/** Process errors of a registration. */
sealed class RegistrationProcessError : ProcessError() {

    /** The registration process ran out of time: it has to start again. */
    @Parcelize
    data object ProcessExpired : RegistrationProcessError()
}
