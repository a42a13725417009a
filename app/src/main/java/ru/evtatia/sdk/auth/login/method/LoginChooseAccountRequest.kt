/*
 * Request body naming the chosen account by its "uid".
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName

data class LoginChooseAccountRequest(
    @SerializedName("uid") val uid: String
)
