/*
 * Answers whether an app token exists, using two dependencies taken from a process-wide
 * ComponentHolder. The first constructor that finds both the SDK component and
 * HtmlResponseConverter.sessionHolder available builds the holder under the class lock, and later
 * constructors reuse it. hasAppToken suspends on the use case and treats any non-null result as
 * true.
 */
package payment.spay

import android.content.Context
import providers.DependencyProvider
import spay.sdk.SPaySdkApp

class AppTokenChecker(context: Context) {
    companion object {
        // Shared by all instances; created once the SDK component is available
        @Volatile
        var component: ComponentHolder? = null
    }

    val storage: AuthRedirectResolver
    val getAppTokenUseCase: ResultAwaiter

    /**
     * Synchronizes on the class, so parallel constructors share a single holder.
     */
    init {
        synchronized(AppTokenChecker::class.java) {
            var comp = component
            if (comp == null) {
                val sdkComponent = SPaySdkApp.instance.sdkComponent
                if (sdkComponent != null) {
                    val sessionHolder = HtmlResponseConverter.sessionHolder
                    if (sessionHolder != null) {
                        comp = ComponentHolder(sdkComponent, sessionHolder, context)
                        component = comp
                    }
                }
            }
            // If no holder exists yet and either source was null, this throws
            // NullPointerException.
            val finalComp = comp!!
            storage = (finalComp.storageProvider as DependencyProvider<*>).get() as AuthRedirectResolver
            getAppTokenUseCase = (finalComp.appTokenUseCaseProvider as DependencyProvider<*>).get() as ResultAwaiter
        }
    }

    suspend fun hasAppToken(): Boolean {
        val token = getAppTokenUseCase.awaitResult()
        return token != null
    }
}
