package ru.evtatia.sdk.kassa.payments.navigation

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * The kassa SDK's router (written from its callers): a screen (fragment) opens over the current one,
 * [CloseScreen] ends the SDK's activity cancelled.
 */
class RouterImpl(private val activity: FragmentActivity) {

    fun navigate(screen: Any) {
        when (screen) {
            is Fragment -> activity.supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, screen).addToBackStack(null).commit()
            is CloseScreen -> activity.run { setResult(Activity.RESULT_CANCELED); finish() }
        }
    }
}
