/*
 * Phone-setting request that chooses a suggested phone by its id and always sends type SUGGESTION.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.migration.model.InputType

internal data class MigrationSetPhoneSuggestionRequest(
    @SerializedName("id")
    val id: String
) : MigrationSetPhoneRequest(InputType.SUGGESTION)
