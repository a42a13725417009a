package ru.evtatia.sdk.auth.base

import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions

/** Base of the sign-in SDK's screen fragments. */
abstract class BaseFragment : Fragment() {

    companion object {
        /** How the SDK's screens replace each other in its navigation graph. */
        @JvmStatic
        fun getNavOptions(): NavOptions = NavOptions.Builder().build()
    }
}
