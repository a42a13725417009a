package ru.evtatia.sdk.auth.account.model

import com.google.gson.annotations.SerializedName

/**
 * Language of the account's interface.
 */
enum class Language {
    @SerializedName("ru") RU,
    @SerializedName("en") EN
}
