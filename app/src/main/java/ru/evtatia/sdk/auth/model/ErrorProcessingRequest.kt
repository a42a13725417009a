package ru.evtatia.sdk.auth.model

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ErrorProcessingRequest(
    @SerializedName("retryAfter") val retryAfter: Int?
) : ProcessError()
