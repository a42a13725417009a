// Stand-in for FirebaseUI Auth's e-mail sign-in screens (com.firebase.ui.auth.ui.email;
// firebase-ui-auth can't be read here). Sign-in is not rebuilt: EmailActivity shows the fragments
// the app hands it; the e-mail link catcher and the welcome-back prompts end at once, cancelled.
package com.firebase.ui.auth.ui.email

import android.app.Activity
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

class EmailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = android.R.id.content + 1 })
    }

    /** Shows a fragment under a tag, on the back stack if asked (animate is not drawn). */
    fun Q1(fragment: Fragment, tag: String, addToBackStack: Boolean, animate: Boolean) {
        val transaction = supportFragmentManager.beginTransaction().replace(android.R.id.content + 1, fragment, tag)
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }
}

abstract class CancelledSignInActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}

class EmailLinkCatcherActivity : CancelledSignInActivity()

class WelcomeBackEmailLinkPrompt : CancelledSignInActivity()

class WelcomeBackPasswordPrompt : CancelledSignInActivity()
