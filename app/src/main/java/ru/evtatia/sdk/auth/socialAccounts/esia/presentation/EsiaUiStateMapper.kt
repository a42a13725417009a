/*
 * Maps each domain Esia.State one-to-one onto EsiaUiState; the exhaustive when fails compilation
 * if a domain state is added unmapped.
 */
package ru.evtatia.sdk.auth.socialAccounts.esia.presentation

import ru.evtatia.sdk.auth.socialAccounts.esia.Esia

internal fun Esia.State.mapToUiState(): EsiaUiState {
    return when (this) {
        Esia.State.Empty -> EsiaUiState.Empty
        Esia.State.Waiting -> EsiaUiState.Waiting
    }
}
