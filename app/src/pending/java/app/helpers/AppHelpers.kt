/*
 * Gathers unrelated helper implementations in one class: session marker files, a SHA-256
 * ScreenshotHost factory, a bitmap pool that keeps no bitmaps, a one-character offset mapping and
 * a rebuilt Firebase component list. The companion adds static helpers. They pick a build type
 * from the debuggable flag and installer, decide from JSON rules whether to skip, and build a 3DS
 * challenge timeout error, a session config and a SignInFragment with its arguments. Another turns
 * HTML tags into replacement text. The instance methods share no state, so they can be called in
 * any order.
 */
package app.helpers

import html.CheckoutState
import binding.BindingUtils
import binding.SearchOnboardingViewModel
import binding.WeakListenerFactory
import arrays.ArrayUtils
import app.checkout3.CheckoutStateListener
import app.coroutines.ContextHolder
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.os.Bundle
import textinput.OffsetMapping
import imagepool.BitmapPool
import com.google.firebase.components.ComponentRegistrar
import com.nordator.app.presentation.common.SignInFragment
import digest.ScreenshotHost
import buildinfo.BuildType
import app.media2.NameFilter
import app.media2.LoggerFactory
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaResolverCache
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import threedsresult.ErrorResult
import appinfo.AppContextProvider
import threeds.AdapterListener
import threeds.ChallengeError
import threeds.ChallengeParams
import parcel2.PaymentMethodParcel
import org.json.JSONObject
import components.ComponentInfo
import session.SessionConfig
import session.SessionRequest
import componentfactory.ConfigAppIdPair
import java.io.File
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import pools.PoolItemFactory

class AppHelpers : ContextHolder, OffsetMapping, WeakListenerFactory, BitmapPool, PoolItemFactory,
    ReceiverValue, JavaResolverCache {
    fun createSessionFile(sessionFolder: File, path: String) {
        // Creating the folder first lets listFiles read an existing directory; if listFiles still
        // returns null (not a directory or an I/O error), no marker is created.
        if (!sessionFolder.exists()) sessionFolder.mkdirs()
        val usidFile = File(sessionFolder, "$path.usid")
        val log = LoggerFactory.getLogger("file72")
        usidFile.absolutePath.also { log.javaClass }
        val files = sessionFolder.listFiles(NameFilter(this, 0))
        // the marker file is only created when the filter matches nothing
        if (files != null && files.isEmpty()) {
            try {
                // createNewFile returns false and changes nothing when the file already exists; an
                // IOException is printed and swallowed, so the caller never sees a failure.
                usidFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    override fun create(): Any {
        try {
            // Each call builds a new ScreenshotHost around a newly obtained SHA-256 MessageDigest.
            return ScreenshotHost(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            // Rethrown unchecked so create() needs no checked exception in its signature.
            throw RuntimeException(e)
        }
    }

    /**
     * Nothing is pooled, so trimming has nothing to release.
     */
    override fun trimMemory(i: Int) { }

    override fun e() { }

    override fun g() { }

    override fun c(
        i: Int,
        i2: Int,
        config: Bitmap.Config
    ): Bitmap {
        // Always allocates a fresh bitmap, since the pool holds nothing to reuse.
        return Bitmap.createBitmap(i, i2, config)
    }

    override fun i(
        i: Int,
        i2: Int,
        config: Bitmap.Config
    ): Bitmap {
        // Same as c: a new bitmap of the requested size and config on every call.
        return Bitmap.createBitmap(i, i2, config)
    }

    /**
     * Returned bitmaps are recycled at once instead of stored, so callers must not use them after
     * put.
     */
    override fun put(bitmap: Bitmap) { bitmap.recycle() }

    /**
     * Any call throws, so callers must not ask this receiver for its type.
     */
    override fun getType(): KotlinType =
        throw IllegalStateException("This method should not be called")

    override fun createWeakListener(bindingComponent: BindingUtils, i: Int, referenceQueue: ReferenceQueue<*>): SearchOnboardingViewModel {
        // Builds a CheckoutStateListener tied to the binding, id and reference queue, and returns
        // only its listener.
        return CheckoutStateListener(bindingComponent, i, referenceQueue).listener
    }

    /**
     * Shifts offsets right by one, as if one character sat before the original text: offset 0 maps
     * to 1, and 4 maps to 5.
     */
    override fun originalToTransformed(offset: Int): Int = offset + 1

    /**
     * Inverse shift clamped at zero: 5 maps to 4, and 0 maps to 0 instead of -1, so the added
     * leading position folds onto the start.
     */
    override fun transformedToOriginal(offset: Int): Int = maxOf(offset - 1, 0)

    /**
     * Only input 7 yields 6; every other value, including 0 and negatives, yields 3.
     */
    fun mapCode(i: Int): Int = if (i == 7) 6 else 3

    fun processRegistrar(registrar: ComponentRegistrar): List<ComponentInfo> {
        val list = ArrayList<ComponentInfo>()
        // The output keeps the registrar's order and has one entry per input component.
        for (original in registrar.components) {
            var component: ComponentInfo = original
            val name = component.name
            // Unnamed components are added unchanged.
            if (name != null) {
                // rebuild the component with a wrapping factory
                val factory = ConfigAppIdPair(19, name, component)
                // Every field except the factory is copied from the original, and the original
                // itself is passed into the new factory.
                component = ComponentInfo(
                    name,
                    component.providedInterfaces,
                    component.dependencies,
                    component.instantiation,
                    component.type,
                    factory,
                    component.publishedEvents
                )
            }
            list.add(component)
        }
        return list
    }

    companion object {

        @JvmStatic
        fun resolveBuildType(c: Context?): BuildType {
            // A missing context falls back to RELEASE, the same result as any failure below.
            if (c == null) return BuildType.RELEASE
            return try {
                val isDebug = c.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
                val googlePlay = ArrayList(
                    ArrayUtils.asList(
                        arrayOf(
                            "com.android.vending",
                            "com.google.android.feedback"
                        )
                    )
                )
                // A null installer never matches the list, so a non-debuggable app with no
                // recorded installer comes out as BETA.
                val installer =
                    c.packageManager.getInstallerPackageName(c.packageName)
                val fromGoogle = installer != null && googlePlay.contains(installer)
                // The debuggable check comes first, so a debuggable app installed from
                // com.android.vending is still ALPHA; only a non-debuggable store install gives
                // RELEASE.
                if (isDebug) BuildType.ALPHA else if (fromGoogle) BuildType.RELEASE else BuildType.BETA
            } catch (e: Exception) {
                BuildType.RELEASE
            }
        }

        @JvmStatic
        fun skipForVersion(c: Context, m: JSONObject): Boolean {
            try {
                // stopUntil is read as seconds and scaled to milliseconds: stopUntil 100 means
                // skip while the clock reads below 100000 ms.
                if (m.has("stopUntil") && System.currentTimeMillis() < 1000 * m.optDouble("stopUntil")) return true
                // Skips when the given value is at least the fixed constant; a smaller value falls
                // through to the next rule.
                if (m.has("sdkVersionNewerThan") && 0x00000255 <= m.optDouble("sdkVersionNewerThan")) return true
                if (m.has("appVersionNotInList")) {
                    // optJSONArray returns null for a non-array value, which makes the loop throw
                    // and the method return false through the catch.
                    val versions = m.optJSONArray("appVersionNotInList")
                    val currentVersion = AppContextProvider.getVersionInfo(c).first
                    for (i in 0 until versions.length()) {
                        // Matching ignores case, and the first entry equal to the current version
                        // makes the method return true.
                        if (versions.getString(i).equals(
                                    currentVersion,
                                    true
                                )
                        ) return true
                    }
                }
            } catch (e: java.lang.Exception) {
                // Any failure is printed and treated as not skipping.
                e.printStackTrace()
            }
            // Reached when no rule applies, including for an empty JSON object.
            return false
        }

        @JvmStatic
        fun createTimeoutError(transactionId: ChallengeParams): ErrorResult {
            // Copies the challenge ids into the error, with the timeout code as a string, the
            // timeout description, a fixed detail message and CReq as the message type.
            return ErrorResult(
                PaymentMethodParcel(
                    transactionId.serverTransactionId,
                    transactionId.acsTransactionId,
                    ChallengeError.TransactionTimedout.code.toString(),
                    AdapterListener.ThreeDsSdk,
                    ChallengeError.TransactionTimedout.description,
                    "Challenge request timed-out",
                    "CReq",
                    transactionId.messageVersion,
                    transactionId.sdkTransactionId,
                    4
                )
            )
        }

        @JvmStatic
        fun createSessionConfig(session: SessionRequest, keys: Set<*>): SessionConfig {
            // Only the request and keys are set; the other three fields are passed as null.
            return SessionConfig(null, null, session, null, keys)
        }

        @JvmStatic
        fun newSignInFragment(
            title: String = "",
            preview: String = "",
            desc: Int = -1,
            signUpMode: Boolean = true,
            fullscreen: Boolean = true,
            transparentBackground: Boolean = false
        ): SignInFragment {
            // All options travel in the arguments Bundle, which Android restores when it
            // re-creates the fragment; userName and userPhone are always empty, and
            // showCloseButton is always false.
            val fragment = SignInFragment()
            val args = Bundle()
            args.putString("title", title)
            args.putString("preview", preview)
            args.putInt("desc", desc)
            args.putBoolean("signUpMode", signUpMode)
            args.putString("userName", "")
            args.putString("userPhone", "")
            args.putBoolean("fullscreen", fullscreen)
            args.putBoolean("transparentBackground", transparentBackground)
            args.putBoolean("showCloseButton", false)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun tagToText(h: CheckoutState?): String? {
            // A null tag throws NullPointerException at h!!; br becomes a newline, iframe a
            // non-breaking space, and any other tag null, while an img with non-empty alt returns
            // that alt text.
            return when {
                "br" == h!!.tagName -> "\n"
                // images without alt text become an object replacement character
                "img" == h.tagName -> (h.attributes()["alt"] as String?)
                    .let { if (it.isNullOrEmpty()) "\ufffc" else it }
                "iframe" == h.tagName -> "\u00a0"
                else -> null
            }
        }
    }
}
