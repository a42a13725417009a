package ru.evtatia.sdk.two_fa.exception

/** Why a request of the second factor failed. */
sealed class Failure {
    /** The code was wrong; [attemptsLeft] more may be tried. */
    data class InvalidCode(val attemptsLeft: Int) : Failure()

    /** The sign-in service refused the request or could not be reached. */
    data class Service(val failure: ru.evtatia.sdk.auth.model.Failure) : Failure()
}
