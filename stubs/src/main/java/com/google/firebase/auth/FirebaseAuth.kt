// Stand-in for Firebase Auth's FirebaseAuth (firebase-auth, not served here). Sign-in is Firebase's
// service and is not rebuilt: this keeps the app it belongs to, the reCAPTCHA helper that the app's
// code stores in it (minified fields a_4 and l, read back through j()), and its language code; no
// user is ever signed in.
package com.google.firebase.auth

import com.google.firebase.FirebaseApp

class FirebaseAuth(@JvmField val a_4: FirebaseApp?) {
    /** The reCAPTCHA helper, set by the app's code under this object's lock. */
    @JvmField
    var l: Any? = null

    var languageCode: String? = null

    /** The reCAPTCHA helper, or null before the app's code makes one. */
    fun j(): Any? = l

    /** The app's tenant or language code handed to reCAPTCHA checks. */
    fun a(): String? = languageCode

    /** No sign-in service is here, so no user is signed in. */
    val currentUser: Any?
        get() = null

    /** Signing out: no user is ever signed in here, so there is nothing to end. */
    fun signOut() {}

    companion object {
        private val instances = HashMap<String, FirebaseAuth>()

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseAuth = synchronized(instances) {
            instances.getOrPut(app.name) { FirebaseAuth(app) }
        }

        /** The default app's; this build sets up no default Firebase app (no google-services values), and then it has none. */
        @JvmStatic
        fun getInstance(): FirebaseAuth = synchronized(instances) {
            instances.getOrPut(FirebaseApp.DEFAULT_APP_NAME) { FirebaseAuth(runCatching { FirebaseApp.getInstance() }.getOrNull()) }
        }
    }
}
