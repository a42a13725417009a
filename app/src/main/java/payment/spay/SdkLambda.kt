/*
 * One Function1 whose action is chosen by kind: 0 opens RedirectActivity with the spaysdk payment
 * URI, 1 creates a Places client, 2 registers the application in a Koin module, and any other
 * value builds a NavHostController from a saved Bundle. p1 is ignored for kinds 0 and 1.
 */
package payment.spay

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.net.toUri
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import com.google.android.libraries.places.api.Places
import org.koin.core.module.Module
import org.koin.dsl.binds
import spay.sdk.RedirectActivity
import kotlin.reflect.KClass

class SdkLambda(
    private val context: Context,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val uri = "spaysdk://payment".toUri()
                // The intent is explicit for RedirectActivity but still carries the VIEW action
                // and the URI as its data.
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, uri, context, RedirectActivity::class.java)
                )
                
                return Unit
                
            }
            
            1 -> {
                return Places.createClient(context)
            }
            
            2 -> {
                // Kind 2 needs p1 to be a Koin Module, and context must be the Application for the
                // singleton's cast to succeed.
                val module = p1 as Module
                // Registers the application as a singleton reachable as Context and as Application
                module.single<Application> { context as Application } binds
                    arrayOf<KClass<*>>(Context::class, Application::class)
                return Unit
                
            }
            
            else -> {
                // Any kind other than 0 to 2 requires a Bundle here, or the cast throws.
                val savedInstanceState = p1 as Bundle
                
                // A NavController for Compose navigation, restored from the saved state.
                return NavHostController(context).apply {
                    navigatorProvider.addNavigator(ComposeNavigator())
                    navigatorProvider.addNavigator(DialogNavigator())
                    restoreState(savedInstanceState)
                }
            }
        }
    }
}
