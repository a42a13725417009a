package ru.evtatia.sdk.auth.migration.model

import com.google.gson.annotations.SerializedName

/**
 * Whether a value was typed in or picked from the suggestions the server offered.
 */
enum class InputType {
    @SerializedName("Raw") RAW,
    @SerializedName("Suggestion") SUGGESTION
}
