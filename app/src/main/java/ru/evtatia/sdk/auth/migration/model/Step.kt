package ru.evtatia.sdk.auth.migration.model

import com.google.gson.annotations.SerializedName

/**
 * Step of a migration process, read from the "step" field.
 */
enum class Step {
    @SerializedName("SetPhone") SET_PHONE,
    @SerializedName("ConfirmPhone") CONFIRM_PHONE,
    @SerializedName("SetPassword") SET_PASSWORD,
    @SerializedName("SetEmail") SET_EMAIL,
    @SerializedName("ConfirmEmail") CONFIRM_EMAIL,
    @SerializedName("SetYandexToken") SET_YANDEX_TOKEN,
    @SerializedName("AcquireAuthorization") ACQUIRE_AUTHORIZATION,
    @SerializedName("MigrationFailure") MIGRATION_FAILURE,
    @SerializedName("MigrationSuccess") MIGRATION_SUCCESS
}
