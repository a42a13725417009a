package ru.evtatia.sdk.auth.model

import com.google.gson.annotations.SerializedName

/**
 * An application that asks the signed-in user for access: its client id, the [title] that the
 * consent screen names (the client id when the service gives none) and the [scopes] whose titles
 * it lists.
 */
data class ApplicationInfo(
    @SerializedName("clientId") val clientId: String,
    @SerializedName("scopes") val scopes: List<Scope>,
    @SerializedName("title") private val givenTitle: String? = null
) {
    val title: String get() = givenTitle ?: clientId
}
