/*
 * Holds two untyped slots, first and second, whose contents are set by the chosen constructor, and
 * uses them for several unrelated roles: an email sign-in provider router, a reCAPTCHA site-key
 * continuation, a bitmap memory cache with a fallback holder, a class-compatibility registry, a
 * caption track builder, a bitmap queue and a URI skip-list filter. Methods cast first and second
 * to the types their role needs, so most of them throw ClassCastException on an instance built by
 * another constructor. The skip-list role reads its patterns from the companion field
 * skipUrlConfig, which only the Context constructor sets.
 */
package app.auth2

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log

import com.firebase.ui.auth.ui.email.WelcomeBackEmailLinkPrompt
import com.firebase.ui.auth.ui.email.WelcomeBackPasswordPrompt
import com.firebase.ui.auth.ui.idp.WelcomeBackIdpPrompt
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.zzag
import com.google.android.gms.internal.firebase_auth_api.zzagm
import com.google.android.gms.internal.firebase_auth_api.zzx
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.Recaptcha

import app.adapter.AuthException
import app.authintent.IntentFactory
import app.authmodel.FlowParams
import app.authmodel.IntentRequest
import app.authmodel.ResourceState
import app.authmodel.UserInfo
import app.authui.UiException
import app.browser.TabsServiceConnection
import app.builders.ProviderResponseBuilder
import app.core.AppInstance
import app.db.EventDao
import app.extractor.TrackProvider
import app.extractor.TrackWriter
import app.logging.Logger
import app.media.MediaFormat
import app.media.MediaFormatBuilder
import app.media.MimeTypeUtils
import app.media3.MediaHolder
import app.prefs.Preferences
import app.registry.TypeEntry
import app.screen.ScreenContext
import app.signin.SignInHandler
import app.state.StateToken
import app.store.BitmapCache
import app.store.BitmapLruCache
import app.store.CacheValue
import app.store.CachedBitmap
import app.store.ParcelableKey
import app.tabs.TabsService
import app.text.Strings
import app.tracks.TrackIdGenerator
import app.ui.callbacks.UpdateManagerFactory
import app.util.TextSanitizer

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.regex.Pattern

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CompositeHelper : Continuation<Any?, Any?>, OnSuccessListener<Any?>, BitmapCache {

    /**
     * first is fixed at construction, while second can be reassigned later, as addBitmap does with
     * the latest bitmap.
     */
    val first: Any?
    var second: Any? = null

    /**
     * This is used by both onSuccess (email and SignInHandler) and then (tenant key and EventDao),
     * so the key is always a String and the owner decides the role.
     */
    constructor(owner: Any?, key: String) {
        this.first = key
        this.second = owner
    }

    constructor(deviceIdProvider: HistoryBuffer) {
        this.first = deviceIdProvider
        this.second = ""
    }

    /**
     * Type 7 gives a one-element set of a fresh StateToken and keeps that token in second. Type 9
     * gives a bitmap queue. Any other value gives the empty key list and map that getOrCreateList
     * and findCompatibleTypes need.
     */
    constructor(type: Int) {
        when (type) {
            7 -> {
                val set = LinkedHashSet<StateToken>()
                this.first = set
                val property = StateToken()
                val oldProperty = second as StateToken?
                if (oldProperty != null) {
                    set.remove(oldProperty)
                }
                set.addAll(arrayOf(property))
                second = property
            }
            9 -> first = ConcurrentLinkedQueue<Bitmap>()
            else -> {
                first = ArrayList<String>()
                second = HashMap<String, MutableList<TypeEntry>?>()
            }
        }
    }

    constructor(screenContext: ScreenContext) {
        this.first = screenContext.target
        this.second = UpdateManagerFactory(screenContext.source, 5)
    }

    /**
     * The writer array has one null slot per format in the list, and setCaptionTracks fills slot i
     * from format i.
     */
    constructor(list: List<*>) {
        first = list
        second = arrayOfNulls<TrackWriter>(list.size)
    }

    /**
     * Needs the type-9 constructor. second always points at the most recently added bitmap, while
     * the queue keeps every bitmap in arrival order.
     */
    fun addBitmap(bitmap: Bitmap) {
        this.second = bitmap
        (this.first as ConcurrentLinkedQueue<Bitmap>).add(bitmap)
    }

    /**
     * Each slot gets a freshly generated track id, so calling this twice creates new tracks and
     * overwrites the stored writers.
     */
    fun setCaptionTracks(output: TrackProvider, idGenerator: TrackIdGenerator) {
        for (i in (second as Array<TrackWriter?>).indices) {
            idGenerator.generateNewId()
            idGenerator.checkInitialized()
            val track = output.track(idGenerator.trackId, 3)
            val format = (first as List<MediaFormat>)[i]
            val mimeType = format.sampleMimeType
            val isCaptionMimeType = mimeType == "application/cea-608" || mimeType == "application/cea-708"
            // The check result says whether the MIME type is CEA-608 or CEA-708. Any other caption
            // type is passed as failing.
            app.diagnostics.Logger.check("Invalid closed caption MIME type provided: $mimeType", isCaptionMimeType)
            var id = format.id
            if (id == null) {
                // Fall back to the generated format id.
                idGenerator.checkInitialized()
                id = idGenerator.formatId
            }
            // Only the id, normalized MIME type, selection flags, language, accessibility channel
            // and initialization data are carried over to the new format. Every other field of the
            // source format is left at the builder's defaults.
            val builder = MediaFormatBuilder()
            builder.id = id
            builder.sampleMimeType = MimeTypeUtils.normalize(mimeType)
            builder.selectionFlags = format.selectionFlags
            builder.language = format.language
            builder.accessibilityChannel = format.accessibilityChannel
            builder.initializationData = format.initializationData
            track.setFormat(MediaFormat(builder))
            (second as Array<TrackWriter?>)[i] = track
        }
    }

    /**
     * Keys are kept in first-registration order without duplicates. The returned list is the one
     * stored in the map, so entries a caller adds to it are seen later by findCompatibleTypes.
     */
    @Synchronized
    fun getOrCreateList(key: String): MutableList<TypeEntry> {
        val list = first as ArrayList<String>
        if (!list.contains(key)) {
            list.add(key)
        }
        val cache = second as HashMap<String, MutableList<TypeEntry>?>
        var l = cache[key]
        if (l == null) {
            l = ArrayList<TypeEntry>()
            cache[key] = l
        }
        return l
    }

    /**
     * A miss returns null. A hit is rewrapped as a CacheValue holding the cached bitmap and
     * metadata.
     */
    override fun get(ParcelableKey: ParcelableKey): CacheValue? {
        val trimToSize = (second as BitmapLruCache).get(ParcelableKey)
        if (trimToSize != null) {
            return CacheValue(trimToSize.bitmap, trimToSize.metadata)
        } else {
            return null
        }
    }

    override fun set(ParcelableKey: ParcelableKey, bitmap: Bitmap, metadata: Map<*, *>?) {
        val bitmapSizeInBytes = TextSanitizer.getByteCount(bitmap)
        val trimToSize = second as BitmapLruCache
        // A bitmap exactly equal to maxSize still goes into the LRU cache. Only a strictly larger
        // one goes to the fallback holder in first.
        if (bitmapSizeInBytes <= trimToSize.maxSize()) {
            trimToSize.put(ParcelableKey, CachedBitmap(bitmap, metadata, bitmapSizeInBytes))
        } else {
            // Evict key from the memory cache if the bitmap size is larger than the cache size
            trimToSize.remove(ParcelableKey)
            (first as MediaHolder).putBitmap(ParcelableKey, bitmap, metadata, bitmapSizeInBytes)
        }
    }

    /**
     * Level 40 or higher clears the cache. Levels 10 through 19 halve it, so a size of 800 is
     * trimmed to 400. Every other level leaves it as is.
     */
    override fun trimCache(level: Int) {
        val trimToSize = second as BitmapLruCache
        if (level >= 40) {
            trimToSize.evictAll()
        } else if (10 <= level && level < 20) {
            trimToSize.trimToSize(trimToSize.size() / 2)
        }
    }

    /**
     * An entry qualifies when its data class is a supertype of dataClass and its resource class is
     * a subtype of resourceClass. For example, an entry (Object, String) matches a request
     * (Integer, CharSequence). Results follow key registration order, and each resource class
     * appears only once.
     */
    @Synchronized
    fun findCompatibleTypes(dataClass: Class<*>, resourceClass: Class<*>): ArrayList<Class<*>> {
        val compatibleTypes: ArrayList<Class<*>> = ArrayList()
        for (registeredType in first as ArrayList<String>) {
            val entries = (second as HashMap<String, MutableList<TypeEntry>?>)[registeredType]
                ?: continue
            for (entry in entries) {
                if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass)) {
                    if (!compatibleTypes.contains(entry.resourceClass)) {
                        compatibleTypes.add(entry.resourceClass)
                    }
                }
            }
        }
        return compatibleTypes
    }

    /**
     * Checks the passed in String URI against the URI skip list and the URL filter.
     * @param url of the String
     * @return the first skip list pattern found in the url; otherwise url when the URL filter is empty or
     * one of its entries matches it, and null when the URL filter has entries and none matches.
     * Any error returns url.
     */
    fun applyUriSkipList(url: String): String? {
        try {
            var skipUrlMatchPattern: String? = null
            // If skipUrlConfig was never set, the non-null assertion throws, and the outer catch
            // returns url unchanged.
            val skipArray = skipUrlConfig!!.optJSONArray("uri_skip_list")
            if (skipArray != null) {
                for (i in 0 until skipArray.length()) {
                    try {
                        val skipUrlFilter = skipArray.getString(i)
                        // find() matches anywhere in the url, so an anchored pattern such as
                        // ^li\d+: matches li123:path, and the pattern itself is returned.
                        if (Pattern.compile(skipUrlFilter).matcher(url).find()) {
                            skipUrlMatchPattern = skipUrlFilter
                            break
                        }
                    } catch (je: JSONException) {
                        BranchUtils.log(je.message)
                    }
                }
            }
            if (skipUrlMatchPattern != null) {
                return skipUrlMatchPattern
            }
        } catch (t: Exception) {
            return url
        }

        try {
            val skipList = first as ArrayList<String>
            if (skipList.isNotEmpty()) {
                // Unlike the skip list above, matches needs the regex to cover the whole url, not
                // just a part of it.
                val matchesUri = skipList.any { url matches it.toRegex() }
                if (!matchesUri) {
                    return null
                }
            }
            return url
        } catch (t: Exception) {
            return url
        }
    }

    /**
     * Every outcome is reported through ResourceState.forFailure. A null provider carries a
     * UiException. A known provider carries an IntentRequest whose intent opens the matching
     * welcome-back prompt, with the email in the extra_idp_response extra.
     */
    override fun onSuccess(aVoid: Any?) {
        val email = first as String?
        val result = aVoid as String?
        val handler = second as SignInHandler

        if (result == null) {
            Logger.log(
                "EmailProviderResponseHa",
                "No providers known for user ($email) this email address may be reserved."
            )
            handler.setResult(ResourceState.forFailure(UiException(0)))
            return
        }
        // Provider names are compared ignoring case, and any name other than password or emailLink
        // is treated as an identity provider.
        if ("password".equals(result, ignoreCase = true)) {
            val resultIntent = IntentFactory.createIntent(
                handler.application(),
                WelcomeBackPasswordPrompt::class.java,
                handler.arguments as FlowParams
            )
                .putExtra(
                    "extra_idp_response",
                    ProviderResponseBuilder(
                        UserInfo("password", email, null, null, null)
                    ).build()
                )
            handler.setResult(ResourceState.forFailure(IntentRequest(104, resultIntent)))
        } else if ("emailLink".equals(result, ignoreCase = true)) {
            val resultIntent = IntentFactory.createIntent(
                handler.application(),
                WelcomeBackEmailLinkPrompt::class.java,
                handler.arguments as FlowParams
            )
                .putExtra(
                    "extra_idp_response",
                    ProviderResponseBuilder(
                        UserInfo("emailLink", email, null, null, null)
                    ).build()
                )
            handler.setResult(ResourceState.forFailure(IntentRequest(112, resultIntent)))
        } else {
            // Identity provider exists for the email
            val resultIntent = WelcomeBackIdpPrompt.R1(
                handler.application(),
                handler.arguments as FlowParams,
                UserInfo(result, email, null, null, null),
                null
            )
            handler.setResult(ResourceState.forFailure(IntentRequest(103, resultIntent)))
        }
    }

    /**
     * Runs as a Task continuation. A failed task becomes a failed task with an AuthException
     * carrying the original message. A successful one yields a reCAPTCHA client for the tenant key
     * held in first.
     */
    override fun then(task: Task<Any?>): Any {
        if (!task.isSuccessful) {
            return Tasks.forException<Any>(
                AuthException(
                    Preconditions.checkNotNull(
                        Preconditions.checkNotNull(task.exception).message
                    )
                )
            )
        }
        val config = task.result as zzagm

        // The site key is the fourth '/'-separated part of the key resource name.
        val rawSiteKeyResource = config.zza()
        if (zzag.zzc(rawSiteKeyResource)) {
            return Tasks.forException<Any>(
                AuthException(
                    Strings.concat("No Recaptcha Enterprise siteKey configured for tenant/project ", first as String)
                )
            )
        }
        val keyParts =
            zzx.zza('/').zza(rawSiteKeyResource)
        // Only exactly four parts yield a site key, taken from index 3. Any other count gives
        // null, which the empty check below turns into a failed task.
        val siteKey = if (keyParts.size != 4) null else keyParts[3]
        if (TextUtils.isEmpty(siteKey)) {
            return Tasks.forException<Any>(
                Exception(Strings.concat("Invalid siteKey format ", rawSiteKeyResource))
            )
        }
        if (Log.isLoggable("RecaptchaHandler", 4)) {
            Log.i("RecaptchaHandler", "Successfully obtained site key for tenant ${first as String}")
        }

        val eventDao = second as EventDao
        val firebaseApp = eventDao.firebaseApp as AppInstance
        // The app instance is checked before its context is used to create the client.
        firebaseApp.ensureActive()
        val recaptchaClient = Recaptcha.getTasksClient(
            firebaseApp.context as Application,
            siteKey!!
        )
        // The config and the per-tenant client are stored together under the EventDao lock, so
        // other holders of that lock see both or neither. A later call for the same tenant
        // replaces the earlier client.
        synchronized(eventDao.lock) {
            eventDao.config = config
            (eventDao.clients as HashMap<String, Any?>)[first as String] = recaptchaClient
            return recaptchaClient
        }
    }

    companion object {
        @JvmField
        var skipUrlConfig: JSONObject? = null
        @JvmField
        var instance: CompositeHelper? = null

        /**
         * The connection keeps the application context, not the caller's. With an empty or null
         * package name, the intent names only the action, so any matching service may be bound.
         * The result is whatever bindService returns.
         */
        @JvmStatic
        fun bindCustomTabsService(context: Context, packageName: String?, connection: TabsServiceConnection): Boolean {
            connection.context = context.applicationContext
            val intent = Intent("android.support.customtabs.action.CustomTabsService")
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName)
            }
            return context.bindService(intent, connection, 33)
        }
    }

    /**
     * Builds the default URI skip list and loads the stored skip list, if any, as the shared configuration.
     */
    constructor(context: Context) {
        // The built-in default configuration is kept in second and is used only when nothing is
        // stored.
        second = JSONObject()
        try {
            (second as JSONObject).putOpt(DefaultSkipUrlFormats.KEY_VERSION, DefaultSkipUrlFormats.VERSION)
            val defaultUriSkipArr = JSONArray()

            (second as JSONObject).putOpt(DefaultSkipUrlFormats.KEY_URI_SKIP_LIST, defaultUriSkipArr)
            defaultUriSkipArr
                .put(DefaultSkipUrlFormats.FORMAT_1_URI_SCHEME_FILTER_FB_DEPRECATED)
                .put(DefaultSkipUrlFormats.FORMAT_1_URI_SCHEME_FILTER_LINKEDIN)
                .put(DefaultSkipUrlFormats.FORMAT_1_URI_SCHEME_FILTER_PINTEREST)
                .put(DefaultSkipUrlFormats.FORMAT_1_URI_SCHEME_FILTER_TWITTER)
                .put(DefaultSkipUrlFormats.FORMAT_1_URI_SCHEME_FILTER_GOOGLE)
                .put(DefaultSkipUrlFormats.FORMAT_2_URI_TAKE_PRECEDENCE_REGEX)
                .put(DefaultSkipUrlFormats.FORMAT_2_URL_TAKE_PRECEDENCE_REGEX)
        } catch (je: JSONException) {
            BranchUtils.log(je.message)
        }
        val prefsEditor: Preferences = Preferences.getInstance(context)
        val skipUrlConfigString: String? = prefsEditor.getString(DefaultSkipUrlFormats.JSON_KEY)
        var skipUrlFormats = JSONObject()
        // A stored string that fails to parse leaves skipUrlFormats as an empty object. Then
        // optJSONArray finds no list, and no skip pattern matches.
        if (!TextUtils.isEmpty(skipUrlConfigString) && "bnc_no_value" != skipUrlConfigString) {
            try {
                skipUrlFormats = JSONObject(skipUrlConfigString)
            } catch (je: JSONException) {
                BranchUtils.log(je.message);
            }
        } else {
            skipUrlFormats = second as JSONObject
        }
        skipUrlConfig = skipUrlFormats
        // With an empty filter list, the second stage of applyUriSkipList returns every url that
        // no skip pattern matched.
        first = ArrayList<String>()
    }

    constructor(service: TabsService, component: ComponentName) {
        this.first = service
        this.second = component
    }

    constructor(maxSize: Int, weakCache: MediaHolder) {
        this.first = weakCache
        // The LRU cache receives this instance along with its size limit, and first keeps the
        // holder that set() falls back to for bitmaps over that limit.
        this.second = BitmapLruCache(maxSize, this)
    }

    private class DefaultSkipUrlFormats {
        companion object {
            val JSON_KEY: String = "skip_url_format_key"

            val KEY_VERSION: String = "version"
            val VERSION: Int = 0

            /**
             * This must match the literal key that applyUriSkipList reads.
             */
            val KEY_URI_SKIP_LIST: String = "uri_skip_list"
            val FORMAT_1_URI_SCHEME_FILTER_FB_DEPRECATED: String = "^fb\\d+:((?!campaign_ids).)*\$"
            val FORMAT_1_URI_SCHEME_FILTER_LINKEDIN: String = "^li\\d+:"
            val FORMAT_1_URI_SCHEME_FILTER_PINTEREST: String = "^pdk\\d+:"
            val FORMAT_1_URI_SCHEME_FILTER_TWITTER: String = "^twitterkit-.*:"
            val FORMAT_1_URI_SCHEME_FILTER_GOOGLE: String = "^com\\.googleusercontent\\.apps\\.\\d+-.*:\\/oauth"

            val FORMAT_2_URI_TAKE_PRECEDENCE_REGEX: String = ("^(?i)(?!(http|https):).*(:|:.*\\b)" + "(password|o?auth|o?auth.?token|access|access.?token)\\b")
            /**
             * Case-insensitive. Matches http or https URLs with one of the same words after a
             * later slash, question mark or hash.
             */
            val FORMAT_2_URL_TAKE_PRECEDENCE_REGEX: String = ("^(?i)((http|https):\\/\\/).*[\\/|?|#].*\\b" + "(password|o?auth|o?auth.?token|access|access.?token)\\b")
        }
    }
}
