/*
 * Reports and stores whether the user counts as authorized, serving as a PaymentRepository. A
 * marker key in SharedPreferences decides the state. SecureStore supplies the stored auth token,
 * the access token and the login, and a missing login together with a missing token demotes a
 * marked user. setUserState only writes or removes the marker.
 */
package ru.evtatia.sdk.kassa.payments.payment

import android.content.SharedPreferences
import ru.evtatia.sdk.kassa.payments.model.AuthorizedUser
import ru.evtatia.sdk.kassa.payments.model.UnauthorizedUser
import ru.evtatia.sdk.kassa.payments.model.UserState
import ru.evtatia.sdk.kassa.payments.secure.SecureStore

private const val KEY_CURRENT_USER = "current_user_name"

internal class UserAuthStorage(
    private val tokensStorage: SecureStore,
    private val sharedPreferences: SharedPreferences
) : PaymentRepository {

    override fun getUserState(): UserState {
        return if (sharedPreferences.contains(KEY_CURRENT_USER)) {
            val decryptedToken = tokensStorage.preferences.getString("userAuthToken", null)
                ?.let { tokensStorage.accessTokenDecryptor(it) }
            // Without both tokens the user stays authorized only while a login is stored
            if (decryptedToken.isNullOrEmpty() || tokensStorage.getAccessToken().isNullOrEmpty()) {
                val userLogin = tokensStorage.getUserLogin()
                if (userLogin.isNullOrEmpty()) {
                    // Clearing the marker makes later calls return UnauthorizedUser at once.
                    setUserState(UnauthorizedUser)
                    return UnauthorizedUser
                }
            }
            AuthorizedUser()
        } else {
            UnauthorizedUser
        }
    }

    override fun setUserState(value: UserState) {
        val editor = sharedPreferences.edit()
        when (value) {
            UnauthorizedUser -> editor.remove(KEY_CURRENT_USER)
            is AuthorizedUser -> editor.putString(KEY_CURRENT_USER, "")
        }
        // apply() saves in the background without waiting.
        editor.apply()
    }
}
