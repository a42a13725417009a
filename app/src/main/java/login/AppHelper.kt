package login

import android.content.Context
import com.google.firebase.auth.FirebaseAuth

/** The sign-in's helper: signing out also ends the Firebase sign-in (Google and the other providers). */
class AppHelper {
    fun signOut(context: Context) {
        FirebaseAuth.getInstance().signOut()
    }
}
