package auth

import androidx.core.os.bundleOf
import com.nordator.app.presentation.common.SignInFragment

/** The sign-in sheet with the arguments app.helpers.AppHelpers.newSignInFragment gives it (AppHelpers is pending). */
fun newSignInFragment(title: String = "", preview: String = "", desc: Int = -1): SignInFragment = SignInFragment().apply {
    arguments = bundleOf("title" to title, "preview" to preview, "desc" to desc, "signUpMode" to true, "userName" to "", "userPhone" to "",
        "fullscreen" to true, "transparentBackground" to false, "showCloseButton" to false)
}
