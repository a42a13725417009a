package auth

import androidx.core.os.bundleOf
import com.nordator.app.presentation.common.SignInFragment

/** The sign-in sheet with the arguments app.helpers.AppHelpers.newSignInFragment gives it (AppHelpers is pending). */
fun newSignInFragment(): SignInFragment = SignInFragment().apply {
    arguments = bundleOf("title" to "", "preview" to "", "desc" to -1, "signUpMode" to true, "userName" to "", "userPhone" to "",
        "fullscreen" to true, "transparentBackground" to false, "showCloseButton" to false)
}
