/*
 * Holds loosely typed fields that each method casts to whatever type its own task needs, so one
 * object can serve several unrelated roles depending on what was stored in it. The main role
 * reconciles installed media route provider services against a list of provider objects: it binds
 * new or existing ones and tears down those whose service has disappeared. Other methods open
 * asset file descriptors as streams and post event tasks to an executor. onComplete continues a
 * reCAPTCHA config task by choosing between reCAPTCHA verification and a direct verification
 * request. A field holding the wrong type for the method being called throws a ClassCastException
 * at the cast.
 */
package app.routing

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.content.res.AssetManager
import android.os.Build
import androidx.fragment.app.I_2
import app.adapter.BindingImplBase
import app.adapter.RecaptchaFlow
import app.billing.BillingDetailsCollectionConfiguration
import app.cards.CardAccountRangeRepositoryFactory
import app.eligibility.CbcEligibility
import app.forms.FormSettings
import app.logging.Logger
import app.mediarouting.TourSections
import app.mediarouting.ViewTracker
import app.mediarouting.WeakViewEntry
import app.payment3.ConfigRepository
import app.verification.CallbackInvoker
import com.google.android.gms.internal.firebase_auth_api.zzagm
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.FirebaseAuth
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.Executor

/**
 * Implemented as a task completion listener so onComplete can run from a Task without extra
 * arguments; everything it needs must already be in the fields.
 */
class RouteProviderRefresher : OnCompleteListener<Any?> {
    @JvmField
    var context: Any? = null
    @JvmField
    var router: Any? = null
    @JvmField
    var auth: Any? = null
    @JvmField
    var packageManager: Any? = null
    @JvmField
    var merchantName: Any? = null
    @JvmField
    var providers: Any? = null
    @JvmField
    var billingConfig: Any? = null
    @JvmField
    var enabled: Boolean = false

    /**
     * Each argument is stored into a field by position, and the methods read these fields back
     * only through casts, so what is stored here decides which methods can run.
     */
    constructor(
        cardAccountRangeRepositoryFactory: CardAccountRangeRepositoryFactory,
        initialValues: Map<*, *>,
        extraValues: Map<*, *>?,
        formSettings: FormSettings?,
        merchantName: String,
        cbcEligibility: CbcEligibility,
        billingDetailsCollectionConfiguration: BillingDetailsCollectionConfiguration,
        enabled: Boolean
    ) {
        this.context = cardAccountRangeRepositoryFactory
        this.router = initialValues
        this.auth = extraValues
        this.packageManager = formSettings
        this.merchantName = merchantName
        this.providers = cbcEligibility
        this.billingConfig = billingDetailsCollectionConfiguration
        this.enabled = enabled
    }

    /**
     * Leaves every field null and enabled false, so refreshProviders returns at once.
     */
    constructor()

    @Throws(IOException::class)
    fun openAssetStream(manager: AssetManager, s: String): FileInputStream? {
        return try {
            // openFd throws FileNotFoundException for assets stored compressed; only that message
            // triggers the router notification, and any FileNotFoundException yields null while
            // other IOExceptions propagate.
            manager.openFd(s).createInputStream()
        } catch (e: FileNotFoundException) {
            if (e.message?.contains("compressed") == true) {
                (router as AssetFileSource).onCompressedAsset()
            }
            null
        }
    }

    fun postEvent(i: Int, serializable: Serializable?) {
        // The event runs whenever and wherever the Executor kept in context decides, not on the
        // caller's stack.
        val runnable = PostEventTask(this, i, serializable)
        (context as Executor).execute(runnable)
    }

    fun refreshProviders() {
        // Nothing is scanned, added or removed while disabled.
        if (!enabled) {
            return
        }
        var serviceInfoList: List<ServiceInfo> = ArrayList<ServiceInfo>()
        val packageManager = this.packageManager as PackageManager
        // MediaRoute2 services are gathered only on API 30 and above; on older versions the list
        // stays empty and nothing is skipped for that reason.
        if (Build.VERSION.SDK_INT >= 30) {
            val intent = Intent("android.media.MediaRoute2ProviderService")
            val serviceInfos = ArrayList<ServiceInfo>()
            val list = packageManager.queryIntentServices(intent, 0)
            for (info in list) {
                serviceInfos.add(info.serviceInfo)
            }
            serviceInfoList = serviceInfos
        }
        val routeProviderIntent = Intent("android.media.MediaRouteProviderService")
        val infoList = packageManager.queryIntentServices(routeProviderIntent, 0)
        // Marks the end of the prefix of providers already matched in this scan; everything from
        // here on is unmatched so far.
        var providerIndex = 0
        @Suppress("UNCHECKED_CAST")
        val newProviders = providers as ArrayList<TourSections>
        val readyProviders = router as ViewTracker
        for (resolveInfo in infoList) {
            val serviceInfo = resolveInfo.serviceInfo
            if (serviceInfo == null) {
                continue
            }
            // Duplicates are skipped only when a global router exists and prefers MediaRoute2
            // providers.
            if (WeakViewEntry.globalRouter != null) {
                // Skip services that are also published as MediaRoute2 provider services
                val shouldSkip = WeakViewEntry.requireGlobalRouter().preferRouteTwoProviders && serviceInfoList.any {
                    serviceInfo.packageName == it.packageName &&
                    serviceInfo.name == it.name
                }
                if (shouldSkip) {
                    continue
                }
            }
            val providerIndexInList = findProviderIndex(newProviders, serviceInfo)
            // A new provider is inserted at the prefix end and registered with the tracker.
            // Example: providers [A,B,C] and services B then D give [B,A,C] after the swap, then
            // [B,D,A,C] with providerIndex 2.
            if (providerIndexInList < 0) {
                val newProvider = TourSections(context as Context, ComponentName(serviceInfo.packageName, serviceInfo.name))
                newProvider.listener = io.sentry.cache.a_2(this, newProvider)
                if (!newProvider.started) {
                    newProvider.started = true
                    newProvider.updateBinding()
                }
                newProviders.add(providerIndex++, newProvider)
                readyProviders.addProvider(newProvider, false)
            } else if (providerIndexInList >= providerIndex) {
                val existing = newProviders[providerIndexInList]
                if (!existing.started) {
                    existing.started = true
                    existing.updateBinding()
                }
                // A started provider with a request or controllers but no live connection is
                // rebound.
                if (existing.activeConnection == null && (existing.started && (existing.request != null || existing.controllers.isNotEmpty()))) {
                    existing.unbind()
                    existing.bind()
                }
                Collections.swap(newProviders, providerIndexInList, providerIndex++)
            }
        }
        // Providers past the last matched index no longer have a service and are removed
        if (providerIndex < newProviders.size) {
            // Walking from the end keeps the indexes still to be visited stable while removing; in
            // the example above C and then A are removed.
            for (i in newProviders.size - 1 downTo providerIndex) {
                val provider = newProviders[i]
                val route = readyProviders.findProviderRecord(provider)
                if (route != null) {
                    // The record is detached before the provider is dropped, so the tracker no
                    // longer holds it.
                    WeakViewEntry.checkCallingThread()
                    provider.callback = null
                    provider.setRequest(null)
                    readyProviders.updateDescriptor(route, null)
                    readyProviders.callbackHandler.post(514, route)
                    readyProviders.providerRecords.remove(route)
                }
                newProviders.remove(provider)
                provider.listener = null
                if (provider.started) {
                    provider.started = false
                    provider.updateBinding()
                }
            }
        }
    }

    /**
     * Matches by package and class name only, returning the first hit or -1.
     */
    private fun findProviderIndex(providers: ArrayList<TourSections>, serviceInfo: ServiceInfo): Int {
        for (i in 0 until providers.size) {
            val component = providers[i].componentName
            if (component.packageName == serviceInfo.packageName && component.className == serviceInfo.name) {
                return i
            }
        }
        return -1
    }

    override fun onComplete(task: Task<Any?>) {
        val recaptchaFlow = this.context as RecaptchaFlow
        // A failed config task is only logged; verification proceeds either way.
        if (!task.isSuccessful) {
            val str = task.exception.message
            Logger.warn("b", "Failed to initialize reCAPTCHA config: $str")
        }
        val auth = this.auth as FirebaseAuth
        val user = auth.j()
        val taskCompletionSource = this.router as TaskCompletionSource<*>
        val str = this.merchantName as String
        val paymentViewModel = this.providers as I_2
        val autoStart = this.enabled
        val bindingImplBase = this.billingConfig as BindingImplBase
        // The reCAPTCHA path is tried only when auth.j() returns non-null.
        if (user != null) {
            var isAvailable: Boolean
            val session = auth.j()
            // The config is read under the session's lock; isAvailable is true only when a config
            // exists and its zzc check on PHONE_PROVIDER passes.
            synchronized(session.lock) {
                val config = session.config as zzagm?
                isAvailable = config != null && config.zzc("PHONE_PROVIDER")
            }

            if (isAvailable) {
                // Success completes through ConfigRepository on the same TaskCompletionSource, and
                // failure falls back through CallbackInvoker with the same arguments; the return
                // keeps the fallback below from also running.
                auth.j().verifyWithRecaptcha(auth.a(), false, packageManager as RecaptchaAction)
                    .addOnSuccessListener(ConfigRepository(taskCompletionSource))
                    .addOnFailureListener(CallbackInvoker(recaptchaFlow, auth, str, paymentViewModel, autoStart, bindingImplBase, taskCompletionSource))
                return
            }
        }
        // Reached when auth.j() is null or the check fails, with false as the fifth argument.
        recaptchaFlow.requestVerification(auth, str, paymentViewModel, autoStart, false, bindingImplBase, taskCompletionSource)
    }
}
