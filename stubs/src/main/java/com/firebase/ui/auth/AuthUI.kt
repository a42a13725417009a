// Stand-in for FirebaseUI Auth (com.firebase.ui.auth, firebase-ui-auth; its POM can't be read here
// because it imports an unserved BOM). Sign-in is Firebase's service and is not rebuilt: AuthUI
// holds the FirebaseAuth stand-in and the identity providers' configs, and KickoffActivity, the
// entry of a sign-in flow, ends at once with "cancelled", since no sign-in service is here.
package com.firebase.ui.auth

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth

class AuthUI private constructor(val app: FirebaseApp) {
    val auth: FirebaseAuth = FirebaseAuth.getInstance(app)

    /** The config of one identity provider, e.g. "password", "google.com", "phone". */
    class IdpConfig(val providerId: String)

    companion object {
        @JvmStatic
        fun getInstance(): AuthUI = getInstance(FirebaseApp.getInstance())

        @JvmStatic
        fun getInstance(app: FirebaseApp): AuthUI = AuthUI(app)
    }
}

class KickoffActivity : AppCompatActivity() {
    /** The flow's starter, set by the app's sign-in code. */
    @JvmField
    var Z1: Any? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}
