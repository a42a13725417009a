/*
 * Lists the states a product's moderation and publication can be in, and Gson maps each snake_case
 * JSON string to the constant annotated with it.
 */
package com.nordator.app.network.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * A string that matches no annotation decodes to null.
 */
@Keep
enum class ProductStatusDto {
    @SerializedName("draft")
    DRAFT,
    @SerializedName("waiting_for_moderation")
    WAITING_FOR_MODERATION,
    @SerializedName("on_moderation")
    ON_MODERATION,
    @SerializedName("changes_are_needed")
    CHANGES_ARE_NEEDED,
    @SerializedName("generating")
    GENERATING,
    @SerializedName("approved")
    APPROVED,
    @SerializedName("delisted")
    DELISTED,
    @SerializedName("deleted")
    DELETED
}
