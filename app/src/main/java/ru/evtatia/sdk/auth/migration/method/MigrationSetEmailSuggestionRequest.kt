/*
 * Email request that names a suggestion by its id, tagged with InputType.SUGGESTION.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.migration.model.InputType

data class MigrationSetEmailSuggestionRequest(@SerializedName("id") val id: String) :
        MigrationSetEmailRequest(InputType.SUGGESTION)
