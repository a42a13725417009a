/*
 * Gson-mapped user record whose display helper falls back to a generated placeholder when the
 * first name is null or empty.
 */
package com.nordator.app.network.data.author

import com.google.gson.annotations.SerializedName

import kotlin.random.Random

data class User (
    @SerializedName("first_name")
    var firstName: String? = null,
    @SerializedName("last_name")
    var lastName: String? = null,
    @SerializedName("avatar")
    var avatar: String? = null
) {

    /**
     * The fallback is not stable: each call on an unnamed user gives "User" followed by a new
     * random number from 0 up to but not including Int.MAX_VALUE.
     */
    fun getFirstNameSafe(): String {
        return if (!firstName.isNullOrEmpty()) {
            firstName!!
        } else {
            "$USER_NAME_PLACEHOLDER${Random.nextInt(0, Int.MAX_VALUE)}"
        }
    }

    companion object {
        private const val USER_NAME_PLACEHOLDER = "User"
    }

}
