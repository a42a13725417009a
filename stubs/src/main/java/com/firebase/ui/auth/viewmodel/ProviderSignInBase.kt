// Stand-in for FirebaseUI Auth's ProviderSignInBase (com.firebase.ui.auth.viewmodel; firebase-ui-auth
// can't be read here): the sign-in of one identity provider. No sign-in service is here: a started
// sign-in ends in a failure naming the provider.
package com.firebase.ui.auth.viewmodel

import android.app.Activity
import com.google.firebase.auth.FirebaseAuth

open class ProviderSignInBase<T>(val arguments: T?) {
    /** The outcome of the last sign-in: null before any, else the failure. */
    var lastFailure: Exception? = null
        private set

    open fun startSignIn(auth: FirebaseAuth, activity: Activity, providerId: String) {
        lastFailure = IllegalStateException("no sign-in service here for $providerId")
    }
}
