package app.repository

import api.ProfileApi

/** The signed-in user's profile (the home AI tab reads its token balance). */
class UserRepository(val api: ProfileApi) {

    suspend fun fetchCurrentUser(): Result<com.nordator.app.db.data.User> = CurrentUserLoader(this).load()
}
