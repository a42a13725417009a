/*
 * Carries a response whose payload sits under a top-level data key.
 */
package com.nordator.app.network.dto.base

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResponseWrapperDto<T>(
    @SerializedName("data")
    val data: T,
)
