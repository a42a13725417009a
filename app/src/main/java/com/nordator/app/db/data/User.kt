/*
 * Holds a user record read through Gson, where snake_case keys map onto renamed fields, such as
 * is_partner onto author.
 */
package com.nordator.app.db.data

import com.google.gson.annotations.SerializedName

data class User(
    var id: Int? = null,
    var username: String? = null,
    var email: String? = null,
    var phone: String? = null,
    @SerializedName("first_name") var firstName: String? = null,
    @SerializedName("last_name") var lastName: String? = null,
    var avatar: String? = null,
    var confirmed: Boolean = false,
    @SerializedName("is_partner") var author: Boolean = false,
    @SerializedName("is_staff") var staff: Boolean = false,
    @SerializedName("token_amount") val tokenAmount: Int? = 1,
) {
    /**
     * True when email or phone holds non-blank text.
     */
    val hasContact: Boolean
        get() = !email.isNullOrBlank() || !phone.isNullOrBlank()

    /**
     * Prefers a non-blank email; otherwise returns phone as it is, even when blank or null.
     */
    val contact: String?
        get() = email.takeIf { !it.isNullOrBlank() } ?: phone
}
