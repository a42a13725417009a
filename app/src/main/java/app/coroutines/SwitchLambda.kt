package app.coroutines

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.nordator.app.presentation.screens.main.MainActivity
import com.nordator.app.presentation.splash.SplashProxyActivity
import com.nordator.app.presentation.checkout.data.PaymentMethod
import kotlin.jvm.internal.Lambda

/**
 * One two-argument function that dispatches on caseIndex; captured holds the single value each
 * case needs, and its runtime type must match the cast in that case or a ClassCastException is
 * thrown on invoke.
 * The cases whose classes are not in the build yet stand in SwitchLambdaPending (app/src/pending,
 * README) until they are.
 */
class SwitchLambda(
    val captured: Any?,
    val caseIndex: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Every case returns a value; cases with no result return Unit so the caller can treat all of
     * them as Function2.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            13 -> {
                val first = p1 as PaymentMethod
                val second = p2 as PaymentMethod
                val actual = captured as PaymentMethod?
                // The captured item is ordered before all others
                return if (first.id != actual?.id) {
                    if (second.id == actual?.id) 1 else 0
                } else {
                    -1
                }
            }
            23 -> {
                val data = p1 as Uri?
                val extras = p2 as Intent
                val proxyActivity = captured as SplashProxyActivity
                // The incoming data and extras are forwarded to the main activity unchanged.
                val mainIntent = Intent(proxyActivity, MainActivity::class.java)
                mainIntent.setData(data)
                mainIntent.putExtras(extras)
                // The intro flag is written before the main activity starts, so later launches
                // read it as shown.
                if (!proxyActivity.introSeen) {
                    proxyActivity.appPreferences().edit().putBoolean("intro_state", true).apply()
                }
                proxyActivity.startActivity(mainIntent)
                // finish removes the proxy from the back stack, so Back does not return to it.
                proxyActivity.finish()
                return Unit
            }

            26 -> {
                // Fails with ClassCastException if the captured context is not an Application.
                return captured as Context as Application
            }
            else -> throw IllegalStateException("SwitchLambda case $caseIndex is still pending")
        }
    }
}
