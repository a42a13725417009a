/*
 * Holds three untyped slots whose meaning depends on the constructor, and each method casts them
 * to what it needs. With a shimmer layout, an ImageView and a fallback drawable it acts as an
 * image-request listener: the shimmer shows while loading and is hidden once the image or the
 * fallback appears. With a pool, a factory and a resetter it hands objects out and takes them
 * back. Other setups add animator listeners, build a Stripe payment-gateway JSON spec, or format a
 * trace header from trace id, span id and sampled flag.
 */
package app.db

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView
import animlisteners.AnimatorCallbacks
import animstate.AnimationState
import com.facebook.shimmer.ShimmerFrameLayout
import imageload.ErrorResult
import imageload.ImageRequest
import imageload.ImageRequestListener
import imageload.SuccessResult
import io.sentry.SpanId
import io.sentry.protocol.SentryId
import java.util.ArrayList
import org.json.JSONException
import org.json.JSONObject
import pooling.PoolFactory
import pooling.Poolable
import pooling.Resetter
import pools.ObjectPool
import pools.Pool
import strings.StringConcat
import textutil.TextChecks
import textutil.TextMatching
import timber.log.Timber

open class OptionDao : ImageRequestListener, Pool {
    @JvmField
    var third: Any? = null

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    constructor(first: Any?, second: Any?, third: Any?) {
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * On failure the error is logged, the shimmer gets b() and is hidden (GONE), and the fallback
     * drawable in third is shown in the ImageView.
     */
    override fun onError(request: ImageRequest, result: ErrorResult) {
        val forest = Timber.a
        forest.tag("IMAGE REQUEST LISTENER EXCEPTION")
        forest.error(result.throwable)
        val shimmer = first as ShimmerFrameLayout
        shimmer.b()
        shimmer.visibility = 8
        val image = second as ImageView
        image.setImageDrawable(third as Drawable?)
        image.visibility = 0
    }

    /**
     * On success only visibility changes; the ImageView keeps the drawable the loader set.
     */
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        val shimmer = first as ShimmerFrameLayout
        shimmer.b()
        shimmer.visibility = 8
        (second as ImageView).visibility = 0
    }

    override fun onStart(request: ImageRequest) {
        val shimmer = first as ShimmerFrameLayout
        val drawable = shimmer.b
        val animator = drawable.animator
        // The drawable's animator is started only when it exists, is not yet running and the
        // drawable has a callback.
        if (animator != null && (animator == null || !animator.isStarted) && drawable.callback != null) {
            drawable.animator!!.start()
        }
        shimmer.visibility = 0
    }

    /**
     * The object is flagged released and reset before the pool in third decides whether to keep
     * it; that decision is returned.
     */
    override fun release(instance: Any): Boolean {
        if (instance is Poolable) {
            instance.getStateVerifier().isReleased = true
        }
        (second as Resetter).reset(instance)
        return (third as ObjectPool).release(instance)
    }

    /**
     * A new object comes from the factory in first only when the pool is empty; any object handed
     * out has its released flag cleared.
     */
    override fun acquire(): Any? {
        var instance = (third as ObjectPool).acquire()
        if (instance == null) {
            instance = (first as PoolFactory).create()
            if (Log.isLoggable("FactoryPools", 2)) {
                Log.v("FactoryPools", "Created new " + instance!!.javaClass.toString())
            }
        }
        if (instance is Poolable) {
            instance.getStateVerifier().isReleased = false
        }
        return instance
    }

    @Suppress("UNCHECKED_CAST")
    open fun addAnimationListener(specs: IntArray, animator: ValueAnimator) {
        val state = AnimationState()
        animator.addListener(third as AnimatorCallbacks)
        (first as ArrayList<Any?>).add(state)
    }

    @Throws(JSONException::class)
    open fun createTokenizationSpec(): JSONObject {
        val spec = JSONObject().put("type", "PAYMENT_GATEWAY")
        val parameters = JSONObject().put("gateway", "stripe")
                .put("stripe:version", "StripeAndroid/" + (third as String?))
        var publishableKey = second as String?
        val accountId = first as String?
        if (accountId != null) {
            val combined = StringConcat.concat(publishableKey, "/", accountId)
            if (combined != null) {
                publishableKey = combined
            }
        }
        return spec.put("parameters", parameters.put("stripe:publishableKey", publishableKey))
    }

    /**
     * Example: trace "t", span "s" and sampled true give "t-s-1"; with no sampled flag the result
     * is "t-s".
     */
    open fun getHeaderValue(): String {
        val spanId = second as SpanId?
        val traceId = first as SentryId?
        val sampled = third as Boolean?
        if (sampled != null) {
            val flag = if (sampled) "1" else "0"
            return "$traceId-$spanId-$flag"
        }
        return "$traceId-$spanId"
    }

    /**
     * Account id goes in first, the key in second and the SDK version string in third, matching
     * what createTokenizationSpec reads.
     */
    constructor(publishableKey: String, accountId: String?) {
        this.first = accountId
        if (TextChecks.isBlank(publishableKey)) {
            throw IllegalArgumentException("Invalid Publishable Key: You must use a valid Stripe API key to make a Stripe API request. For more info, see https://stripe.com/docs/keys")
        }
        // A key that is blank or begins with "sk_" is rejected before it is stored.
        if (TextMatching.startsWith(publishableKey, "sk_", false)) {
            throw IllegalArgumentException("Invalid Publishable Key: You are using a secret key instead of a publishable one. For more info, see https://stripe.com/docs/keys")
        }
        second = publishableKey
        third = "20.47.0"
    }

    /**
     * Slot order differs from the parameter order: pool in third, factory in first, resetter in
     * second, as release and acquire expect.
     */
    constructor(pool: ObjectPool, factory: PoolFactory, resetter: Resetter) {
        this.third = pool
        this.first = factory
        second = resetter
    }

    constructor()
}
