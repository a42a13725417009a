/*
 * Confirmation step of a checkout response: the confirmation URL and its type, both as optional
 * strings.
 */
package com.nordator.app.network.data.checkout.response

import com.google.gson.annotations.SerializedName

data class Confirmation (

    @SerializedName("confirmation_url") var confirmationUrl : String? = null,
    @SerializedName("type") var type            : String? = null

)
