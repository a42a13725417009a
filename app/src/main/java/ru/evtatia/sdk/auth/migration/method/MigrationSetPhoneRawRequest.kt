/*
 * Module-internal phone request carrying the number and the country code as separate fields,
 * tagged with InputType.RAW through the parent.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.migration.model.InputType

internal data class MigrationSetPhoneRawRequest(@SerializedName("phone") val phone: String,
                                       @SerializedName("countryCode") val countryCode: String
) :
        MigrationSetPhoneRequest(InputType.RAW)
