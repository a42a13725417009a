package storage

/** Where the signed-in user's access token is kept; null when nobody is signed in. */
interface TokenStorage {
    fun getToken(): String?

    fun save(token: String)

    fun clear()
}
