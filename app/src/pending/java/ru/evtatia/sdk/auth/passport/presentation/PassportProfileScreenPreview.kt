/*
 * Compose previews render the passport profile screen in each of its three UI states: content,
 * progress and error. Each preview builds its state by hand and passes a remembered intent
 * channel. They all use the same three overlapping providers (SBER, VK, ESIA) and wire every
 * callback to a no-op, so interactions in a preview do nothing.
 */
package ru.evtatia.sdk.auth.passport.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.account.model.SocialAccount
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.ui.compose.getUserAccount

@Preview
@Composable
private fun PassportProfileScreenContentPreview() {
    // remember keeps the same channel instance across recompositions, so the screen receives a
    // stable inputIntent.
    val inputIntentChannel = remember { Channel<Any>() }
    val oauthServiceProvider = OauthServiceProvider.SBER
    // The sample account from getUserAccount is copied with a single SBER social account, and SBER
    // also appears among the overlapping providers, so this preview covers a provider that is
    // present in both lists.
    val uiState = PassportProfileUiState.Content(
        getUserAccount().copy(
            socialAccounts = listOf(
                SocialAccount(
                    title = "SBER",
                    provider = oauthServiceProvider
                )
            )
        )
    )

    PassportProfileScreen(
        uiState = uiState,
        inputIntent = inputIntentChannel,
        overlappingServiceProviders = listOf(
            OauthServiceProvider.SBER,
            OauthServiceProvider.VK,
            OauthServiceProvider.ESIA,
        ),
        onChangeEmailClicked = {},
        onChangePhoneClicked = {},
        onBackClicked = {},
        onLogoutClicked = {},
        onRetryClicked = {},
        onProviderToggle = { _, _ -> },
        onVkNativeAuthClicked = {}
    )
}

@Preview
@Composable
private fun PassportProfileScreenProgressPreview() {
    val inputIntentChannel = remember { Channel<Any>() }
    // Progress is an object, so this preview needs no sample data.
    val uiState = PassportProfileUiState.Progress

    PassportProfileScreen(
        uiState = uiState,
        inputIntent = inputIntentChannel,
        overlappingServiceProviders = listOf(
            OauthServiceProvider.SBER,
            OauthServiceProvider.VK,
            OauthServiceProvider.ESIA,
        ),
        onChangeEmailClicked = {},
        onChangePhoneClicked = {},
        onBackClicked = {},
        onLogoutClicked = {},
        onRetryClicked = {},
        onProviderToggle = { _, _ -> },
        onVkNativeAuthClicked = {}
    )
}

@Preview
@Composable
private fun PassportProfileScreenErrorPreview() {
    val inputIntentChannel = remember { Channel<Any>() }
    // The error text comes from stringResource, which works here because the preview runs in a
    // composable context; outside previews the mapper supplies this text from a failure.
    val uiState = PassportProfileUiState.Error(stringResource(R.string.auth_default_error))

    PassportProfileScreen(
        uiState = uiState,
        inputIntent = inputIntentChannel,
        overlappingServiceProviders = listOf(
            OauthServiceProvider.SBER,
            OauthServiceProvider.VK,
            OauthServiceProvider.ESIA,
        ),
        onChangeEmailClicked = {},
        onChangePhoneClicked = {},
        onBackClicked = {},
        onLogoutClicked = {},
        onRetryClicked = {},
        onProviderToggle = { _, _ -> },
        onVkNativeAuthClicked = {}
    )
}
