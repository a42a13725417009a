// Stand-in for FirebaseUI Auth's identity-provider screens (com.firebase.ui.auth.ui.idp;
// firebase-ui-auth can't be read here). Sign-in is not rebuilt: the provider picker holds AuthUI,
// and the welcome-back prompt holds its provider's sign-in and hands AuthUI on; R1 makes the
// intent that opens the prompt with the flow's parameters and the user.
package com.firebase.ui.auth.ui.idp

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.viewmodel.ProviderSignInBase
import java.io.Serializable

class AuthMethodPickerActivity : AppCompatActivity() {
    val authUI: AuthUI by lazy { AuthUI.getInstance() }
}

class WelcomeBackIdpPrompt : AppCompatActivity() {
    /** The sign-in of the provider the user signed in with before. */
    @JvmField
    var W1: ProviderSignInBase<*> = ProviderSignInBase<Any>(null)

    /** The AuthUI this prompt signs in with. */
    fun N1(): AuthUI = AuthUI.getInstance()

    companion object {
        /** The intent that opens the prompt, with the flow's parameters, the user and the response. */
        @JvmStatic
        fun R1(context: Context, flowParams: Any?, user: Any?, response: Any?): Intent =
            Intent(context, WelcomeBackIdpPrompt::class.java).apply {
                (flowParams as? android.os.Parcelable)?.let { putExtra("extra_flow_params", it) }
                ?: (flowParams as? Serializable)?.let { putExtra("extra_flow_params", it) }
                (user as? android.os.Parcelable)?.let { putExtra("extra_user", it) }
                ?: (user as? Serializable)?.let { putExtra("extra_user", it) }
                (response as? android.os.Parcelable)?.let { putExtra("extra_idp_response", it) }
            }
    }
}
