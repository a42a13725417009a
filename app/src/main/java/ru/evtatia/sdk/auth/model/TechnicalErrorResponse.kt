package ru.evtatia.sdk.auth.model

import com.google.gson.annotations.SerializedName

/**
 * Error response body with an optional retryAfter that Gson reads from the "retryAfter" key; when
 * the key is absent, the value is null.
 */
internal data class TechnicalErrorResponse(
    @SerializedName("retryAfter") val retryAfter: Long?
) : ErrorResponse()
