package ru.evtatia.sdk.auth.account.socialAccount.model

import com.google.gson.annotations.SerializedName

/**
 * An outside account service that the user can sign in with or bind.
 */
enum class OauthServiceProvider {
    @SerializedName("Sber") SBER,
    @SerializedName("Esia") ESIA,
    @SerializedName("Vk") VK,
    @SerializedName("Apple") APPLE
}
