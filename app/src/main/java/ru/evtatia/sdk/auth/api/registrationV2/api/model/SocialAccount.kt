/*
 * Pairs an OAuth provider with an optional title, which stays null when JSON omits it, and is
 * Parcelable so it can pass between Android components.
 */
package ru.evtatia.sdk.auth.api.registrationV2.api.model

import com.fasterxml.jackson.annotation.JsonProperty
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider

@kotlinx.parcelize.Parcelize
data class SocialAccount(
    @JsonProperty("service")
    val service: OauthServiceProvider,

    @JsonProperty("title")
    val title: String? = null
) : android.os.Parcelable
