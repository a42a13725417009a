package auth

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * The sign-in sheet with the arguments app.helpers.AppHelpers.newSignInFragment gives it; the sheet
 * (com.nordator.app.presentation.common.SignInFragment) is pending, so it is created by name.
 */
fun Fragment.newSignInFragment(): DialogFragment =
    (childFragmentManager.fragmentFactory.instantiate(requireContext().classLoader, "com.nordator.app.presentation.common.SignInFragment") as DialogFragment).apply {
        arguments = bundleOf("title" to "", "preview" to "", "desc" to -1, "signUpMode" to true, "fullscreen" to true, "transparentBackground" to false)
    }

fun DialogFragment.show(manager: FragmentManager) = show(manager, javaClass.simpleName)
