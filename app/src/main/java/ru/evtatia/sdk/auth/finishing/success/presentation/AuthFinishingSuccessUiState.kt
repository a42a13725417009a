/*
 * Describes what the auth-finishing success screen can show: progress, loaded application info, or
 * an error whose failure text is already ready for display.
 */
package ru.evtatia.sdk.auth.finishing.success.presentation

import ru.evtatia.sdk.auth.model.ApplicationInfo

sealed interface AuthFinishingSuccessUiState {

    data object Progress : AuthFinishingSuccessUiState {
        override fun toString(): String {
            return "Progress"
        }
    }

    data class Content(val applicationInfo: ApplicationInfo) : AuthFinishingSuccessUiState

    sealed interface Error : AuthFinishingSuccessUiState {
        /**
         * Both error variants share this message, so callers can read it without checking which
         * error occurred.
         */
        val failure: String

        data class ErrorAcquire(override val failure: String) : Error {
            override fun toString(): String {
                return "ErrorAcquire(failure=$failure)"
            }
        }

        data class ErrorAccount(val accessToken: String, override val failure: String) : Error {
            override fun toString(): String {
                // The token is replaced with asterisks so it stays out of printed or logged text.
                return "ErrorAccount(accessToken=***, failure=$failure)"
            }
        }
    }
}
