/*
 * Gathers unrelated helpers behind several interfaces: media codec queries over MediaCodecList, a
 * list-preference summary, coordinate parsing into a Mapbox Point, and JSON string escaping. It
 * also has a reader-driven decode that packs groups of four 6-bit values into three output
 * characters. The companion attaches fragment lifecycle callbacks, walks a view tree for password
 * fields to mask, and marshals rendition bundles into bytes, while computeViewRects turns masked
 * views into rectangles. decodeBase32 and encodeBase64Chunk share a StringBuilder that the encoder
 * only reads, so the decoder deletes consumed characters itself.
 */
package app.integrations

import binding.IncludedLayoutBinding
import codec.CodecInspector
import summary.SummaryProvider
import picker.BrandPickerViewModel
import app.db.AppComponent
import app.db.TempFeedbackDaoHolder
import app.media2.FragmentLifecycleCallbacks
import app.media2.SdkUtils
import app.media2.UploaderHolder
import app.setup.ServiceLocator
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.RectF
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.Bundle
import android.os.Parcel
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.facebook.FacebookSdk
import com.mapbox.geojson.Point
import encoding.Base32Codec
import encoding.Base32Reader
import checks.SkipCheck
import trace.CoroutineTrace
import review.ReviewRepository
import backoff.BackoffPolicy
import broadcast.BroadcastHelper
import parsing.ValueParser
import screenshot.ScreenshotTarget
import screenshot.TrackedView
import cues.Cue
import logging.Logger
import markers.Marker
import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.security.MessageDigest

class ReviewViewHelper : IncludedLayoutBinding, CodecInspector, SummaryProvider, ValueParser, Base32Codec, SkipCheck, Marker, SourceFile {
    companion object {
        @JvmField
        var instance: ReviewViewHelper? = null

        @JvmField
        val DEFAULT_INSTANCE = ReviewViewHelper(255)

        /**
         * Returns the child FragmentManager, or null when getChildFragmentManager throws
         * IllegalStateException, as it does for a fragment not attached to a host; the failure
         * goes to SdkUtils.logError instead of being rethrown.
         */
        @JvmStatic
         fun getChildFragmentManagerSafe(fragment: Fragment): FragmentManager? {
            return try {
                fragment.getChildFragmentManager()
            } catch (e: IllegalStateException) {

                 val parameters = HashMap<String, String?>()
                 // The placeholder swap yields the event name "[ EXCEPTION ]".
                 val eventName = "[ #event# ]".replace("#event#", "EXCEPTION")
                 parameters.put("site_of_error", "UXCamFragmentDataBuilder::getChildFragmentManager()")
                 parameters.put("reason", e.message)

                SdkUtils.logError(eventName, parameters)

                null
            }
         }

        /**
         * Registers the uploader's FragmentLifecycleCallbacks on the activity's support fragment
         * manager, only when both the settings flag and the fragments option are enabled. The
         * activity must be a FragmentActivity or the cast below throws ClassCastException.
         */
        @JvmStatic
         fun attachFragmentCallbacks(activity: Activity) {
            val settingsEnabled = UploaderHolder.getInstance(
                    ServiceLocator.getInstance(), 
                     AppComponent.getInstance()
                ).getSettings().getEnabled()
            if (UploaderHolder.getInstance(
                        ServiceLocator.getInstance(), 
                         AppComponent.getInstance()
                    ).getOptions().getFragmentsEnabled() && settingsEnabled) {
                val fragmentManager = (activity as FragmentActivity).getSupportFragmentManager()
                val uploader = UploaderHolder.getInstance(
                    ServiceLocator.getInstance(), 
                     AppComponent.getInstance()
                )
                // The callbacks object is created once and kept on the uploader, so later calls
                // reuse the same instance.
                if (uploader.fragmentCallbacks == null) {
                    uploader.fragmentCallbacks = FragmentLifecycleCallbacks(
                        uploader.getTaggedHolder()
                    )
                }
                fragmentManager.W(
                    (uploader.fragmentCallbacks as FragmentLifecycleCallbacks?)!!, true)
            }
         }

        /**
         * Recursively scans root's descendants for TextViews to mask that are not yet in
         * trackedViews. Returns the new sensitive entries, the tracked entries whose view has been
         * garbage-collected, and a weak reference to a WebView found in the tree, if any.
         */
        @JvmStatic
         fun findSensitiveViews(
             root: ViewGroup, screenName: String?,
             trackedViews: ArrayList<TrackedView>, strictModeEnabled: Boolean
         ): TempFeedbackDaoHolder {
            
             val sensitiveViews = ArrayList<TrackedView>()
             val trackedViewsToRemove = ArrayList<TrackedView>()
             var webViewReference: WeakReference<WebView?>? = null

            
            // Entries with a cleared reference are collected for removal, and trackedViews itself
            // is not modified. Every recursive call repeats this scan over the same list and its
            // result is appended, so a cleared entry appears once per ViewGroup visited.
            for (trackedView in trackedViews) {
                if (trackedView.viewRef.get() == null) {
                    trackedViewsToRemove.add(trackedView)
                }
            }

             val sensitiveViewsToRemove = ArrayList(trackedViewsToRemove)

            for (childIndex in 0 until root.childCount) {
                val child = root.getChildAt(childIndex)
                if (child is ViewGroup) {
                    // WebView is a ViewGroup, so it is caught here and still recursed into. A
                    // direct WebView child replaces any reference set earlier; otherwise the first
                    // non-null reference from a nested call is kept.
                    if (child is WebView) {
                        webViewReference =
                            WeakReference(child as WebView?)
                    }
                    val viewGroupResult = findSensitiveViews(
                        child, screenName, trackedViews, strictModeEnabled
                    )
                    sensitiveViews.addAll(viewGroupResult.sensitiveViews)
                    sensitiveViewsToRemove.addAll(viewGroupResult.sensitiveViewsToRemove)
                    webViewReference =
                        if (webViewReference != null) webViewReference else viewGroupResult.webViewReference
                } else if (child is TextView) {

                    // TextViews already tracked are skipped so the same view is not reported
                    // twice.
                    var exists = false
                    for (trackedView in trackedViews) {
                        if (trackedView.viewRef.get() == child) {
                            exists = true
                            break;
                        }
                    }
                    if (!exists) {
                         // In strict mode every EditText is masked whatever its input type, while
                         // other TextViews still depend on the password check.
                         val isStrictViewTypeEnabled =
                             child is EditText && strictModeEnabled
                         val textView = child as TextView
                          // Matches the bare password variation, or text, web or numeric password
                          // types, ignoring extra input flags.
                          val maskedType = textView.inputType and
                              (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)
                          // Example: TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD |
                          // TYPE_TEXT_FLAG_NO_SUGGESTIONS is 0x80081; masking with 0xFFF leaves
                          // 0x81, which matches the second case.
                          if (maskedType == InputType.TYPE_TEXT_VARIATION_PASSWORD
                              || maskedType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                              || maskedType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
                              || maskedType == (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                              || isStrictViewTypeEnabled
                          ) {
                              // The view is held weakly so this entry does not keep it alive, and
                              // it carries the screen name passed down unchanged through the
                              // recursion.
                              val tv = TrackedView(false)
                              tv.viewRef = WeakReference<View>(child)
                              tv.isSensitive = true
                              tv.screenName = screenName
                              sensitiveViews.add(tv)
                        }
                    }
                }
            }
             return TempFeedbackDaoHolder(
                 sensitiveViews, sensitiveViewsToRemove, webViewReference
             )
         }

        /**
         * Turns each element of pf into a Bundle, adding PNG bytes of its bitmap when present. It
         * puts the list under "c" and the timestamp under "d" in a parent Bundle, then marshals
         * that Bundle through a Parcel into bytes.
         */
        @JvmStatic
         fun bundleToBytes(pf: BrandPickerViewModel, ts: Long): ByteArray {
             val renditions: ArrayList<Bundle> =
                 ArrayList<Bundle>(pf.size)
            for (rendition in pf) {
                val renditionBundle = rendition.toBundle()
                val bitmap = rendition.bitmap
                if (bitmap != null) {
                     val bitmapStream = ByteArrayOutputStream()
                      // PNG is lossless, so the quality argument of 0 does not lower image
                      // quality.
                      val saved = bitmap.compress(
                          Bitmap.CompressFormat.PNG, 0, bitmapStream
                      )
                      Logger.checkState(saved)
                      renditionBundle.putByteArray(
                          Cue.KEY_BITMAP_BYTES, bitmapStream.toByteArray()
                      )
                }
                renditions.add(renditionBundle)
            }
            val parentBundle = Bundle()
            parentBundle.putParcelableArrayList("c", renditions)
            parentBundle.putLong("d", ts)

             val parcel = Parcel.obtain()
            parcel.writeBundle(parentBundle)
            // marshall has to run before recycle, because a recycled Parcel goes back to the pool
            // and must not be read afterwards.
            val bytes = parcel.marshall()
            parcel.recycle()
            return bytes
        }

        /**
         * Reads up to the first four characters of buffer as 6-bit values, packs them into 24 bits
         * and splits that into three 8-bit characters. It returns 1, 2 or 3 of them for a buffer
         * of length 1, 2, or 3 and more. Characters past index 3 are ignored, and the buffer is
         * left unchanged.
         */
        @JvmStatic
         fun encodeBase64Chunk(buffer: StringBuilder): String {
             val length = buffer.length
             if (length == 0)
                 throw IllegalStateException("StringBuilder must not be empty")

             val b0 = buffer[0].code
             val b1 = if (length >= 2) buffer[1].code else 0
             val b2 = if (length >= 3) buffer[2].code else 0
             val b3 = if (length >= 4) buffer[3].code else 0

             // Example: codes 0x21, 0x22, 0x23, 0x24 give 0x8628E4, which splits into 0x86, 0x28
             // and 0xE4. Missing positions count as 0.
             val encoded = (b0 shl 18) + (b1 shl 12) + (b2 shl 6) + b3
             val y = (encoded shr 16 and 0xFF).toChar()
             val i = (encoded shr 8 and 0xFF).toChar()
             val u = (encoded and 0xFF).toChar()

             val result = StringBuilder(3)
             result.append(y)
             if (length >= 2) result.append(i)
             if (length >= 3) result.append(u)
             return result.toString()
         }
    }

    constructor(variant: Int)

    constructor()

    override fun isSoftwareOnly(mimeType: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean {
         return false
     }

    /**
     * Constant-first comparisons make a null name or mimeType return false; capabilities are not
     * consulted.
     */
    override fun isSecureAvcSupported(
        name: String?,
        mimeType: String?,
        capabilities: MediaCodecInfo.CodecCapabilities?
    ): Boolean {
        return "secure-playback" == name && "video/avc" == mimeType
    }

    /**
     * index must lie in 0 until getCodecCount(), otherwise MediaCodecList.getCodecInfoAt throws.
     */
    override fun getCodecInfo(index: Int): MediaCodecInfo {
        return MediaCodecList.getCodecInfoAt(index)
    }

    override fun getCodecCount(): Int {
        return MediaCodecList.getCodecCount()
    }

    override fun updateDigest(name: ByteArray, data: Any, messageDigest: MessageDigest) {
    }

    /**
     * Works only for a ListPreference, since any other Preference makes the cast throw
     * ClassCastException. A null or empty result from h() shows the not_set string resource
     * instead.
     */
    override fun getSummary(preference: Preference): CharSequence? {
        val listPreference = preference as ListPreference
         if (TextUtils.isEmpty(listPreference.h())) {
            return listPreference.context.getString(net.sqlcipher.R.string.not_set)
        }
        return listPreference.h()
    }

    /**
     * Builds one rectangle per tracked view that is still alive, VISIBLE and shown, and that has
     * target.rootView among its ancestors; views outside that root are left out. Example: a view
     * at (10, 40) sized 100 by 20 gives RectF(10, 40, 110, 60).
     */
    fun computeViewRects(
        target: ScreenshotTarget,
        viewsToExclude: ArrayList<TrackedView>
    ): ArrayList<RectF> {
        val maskingRects = ArrayList<RectF>()
        for (trackedView in viewsToExclude) {
            val view = trackedView.viewRef.get()
            val rootView = target.rootView
            // The view's own VISIBLE flag is not enough, so isShown below also requires visible
            // ancestors and attachment to a window.
            if (view == null || view.visibility != View.VISIBLE) {
                continue
            }
            if (view.isShown) {
                var current = view.parent
                // The parent walk stops at the first match with rootView, so each view adds at
                // most one rectangle.
                while (current != null) {
                    if (current == rootView) {
                        val viewLocation = IntArray(2)
                        val screenLocation = IntArray(2)
                        view.getLocationInWindow(viewLocation)
                        view.getLocationOnScreen(screenLocation)

                         val x: Float
                         val y: Float
                          // Window coordinates are used unless the display type is 2, in which
                          // case screen coordinates are used; both are fetched so either branch
                          // has its pair.
                          if (target.displayInfo.type != 2) {
                              x = viewLocation[0].toFloat()
                              y = viewLocation[1].toFloat()
                          } else {
                              x = screenLocation[0].toFloat()
                              y = screenLocation[1].toFloat()
                          }
                         val width = view.width.toFloat()
                         val height = view.height.toFloat()
                          val frame = RectF(x, y, x + width, y + height)
                         maskingRects.add(frame)
                        break
                    }
                    current = current.parent
                }
            }
        }
        return maskingRects
    }

    override fun shouldSkip(): Boolean {
        return false
    }

     override fun parse(value: String): Any {
         val coordinates = value.split(",").dropLastWhile { it.isEmpty() }

        if (coordinates.size != 2) {
            throw RuntimeException("Point list should have exactly 2 values, longitude and latitude.")
        }

         return Point.fromLngLat(
             coordinates[0].toDouble(), coordinates[1].toDouble()
         )
    }

    /**
     * Appends json with JSON string escaping but adds no surrounding quotes; quote, backslash and
     * the named control characters get two-character escapes.
     */
    override fun appendEscapedJson(builder: java.lang.StringBuilder, json: String) {
        try {
            val l: Int = json.length
            for (i in 0..<l) {
                val ch: Char = json[i]
                when (ch) {
                    '"' -> {
                        builder.append("\\\"")
                    }
                    '\\' -> {
                        builder.append("\\\\")
                    }
                    '\b' -> {
                        builder.append("\\b")
                    }
                    '\u000c' -> {
                        builder.append("\\f")
                    }
                    '\n' -> {
                        builder.append("\\n")
                    }
                    '\r' -> {
                        builder.append("\\r")
                    }
                    '\t' -> {
                        builder.append("\\t")
                    }
                    else -> {
                        if ((ch in '\u0000'..<' ') || (ch in '\u007f'..<'\u00a0')
                            || (ch in '\u2000'..<'\u2100')
                        ) {
                            builder.append("\\u")
                            builder.append("0123456789ABCDEF"[(ch.code shr 12) and 0x0F])
                            builder.append("0123456789ABCDEF"[(ch.code shr 8) and 0x0F])
                            builder.append("0123456789ABCDEF"[(ch.code shr 4) and 0x0F])
                            builder.append("0123456789ABCDEF"[ch.code and 0x0F])
                        } else {
                            builder.append(ch)
                        }
                    }
                }
            }
            return
        } catch (e: IOException) {
            // Impossible exception
            throw RuntimeException("Impossible Exception")
        }
    }

     /**
      * Maps each accepted character to a 6-bit value and appends three characters to reader.output
      * for every four buffered values. Codes 0x20 to 0x3F keep their value, and codes 0x40 to 0x5E
      * lose bit 6, so 0x41 becomes 0x01 and 0x5E becomes 0x1E. Any other code goes to
      * CoroutineTrace.reportInvalidChar and adds nothing. Leftover values, closed by a 0x1F
      * terminator, are then either written out or handed back by rewinding position.
      */
     override fun decodeBase32(reader: Base32Reader) {
         val buffer = StringBuilder()
         val input = reader.input
         val output = reader.output
         var recursive = true

         while (reader.hasMore()) {
             val c = reader.next()
             if (c in 0x20..0x3F) {
                 buffer.append(c.toChar())
             } else if (c in 0x40..0x5E) {
                 buffer.append((c and 0xBF).toChar())
             } else {
                 CoroutineTrace.reportInvalidChar(c.toChar())
             }

             // position advances for rejected characters too, so they count as consumed.
             reader.position++

             if (buffer.length < 4) {
                 continue
             }

             // The encoder only reads the buffer, so the four consumed values are deleted here to
             // keep the next group aligned.
             output.append(encodeBase64Chunk(buffer))
             buffer.delete(0, 4)

             // When countAvailable does not report four characters from the new position, the loop
             // stops with an empty buffer, so only the terminator reaches the tail step.
             val available = CoroutineTrace.countAvailable(input, reader.position, 4)
             if (available != 4) {
                 reader.state = 0
                 break
             }
         }

         // After this append the buffer holds zero to three leftover values plus the terminator,
         // so its length is 1 to 4.
         buffer.append('\u001f')

         try {
             val length = buffer.length
             if (length == 0) {
                 return
             }
             // Length 1 means there are no leftover values. When the unread input, minus
             // trailingSkip, exceeds the space left under limitHolder.max, the reader seeks one
             // slot further and the space is taken again. If the input fits and at most two slots
             // remain, nothing more is written.
             if (length == 1) {
                 // A single trailing character may fit in the remaining symbol space
                 reader.seek(output.length)
                 var remainingSpace = reader.limitHolder!!.max - output.length
                 val remainingInput = input.length - reader.trailingSkip - reader.position
                 if (remainingInput > remainingSpace) {
                     reader.seek(output.length + 1)
                     remainingSpace = reader.limitHolder!!.max - output.length
                 }
                 if (remainingInput <= remainingSpace && remainingSpace <= 2) {
                     return
                 }
             }

             if (length > 4) {
                 throw IllegalStateException("Count must not exceed 4")
             }

             // count is the number of leftover values without the terminator. Example: leftovers
             // 0x01 and 0x02 plus 0x1F give 0x0427C0, which splits into 0x04, 0x27 and 0xC0.
             val count = length - 1
             val lastChars = encodeBase64Chunk(buffer)
             // recursive starts true only when input is exhausted and at most two values remain.
             // It is cleared when, after seeking, the limit still leaves at least three slots.
             recursive = !reader.hasMore() && count <= 2

             if (count <= 2) {
                 reader.seek(output.length + count)
                 if (reader.limitHolder!!.max - output.length >= 3) {
                     reader.seek(output.length + lastChars.length)
                     recursive = false
                 }
             }

             // When recursive, nothing is written: the limit is dropped and position moves back by
             // count so those characters are read again. Otherwise the encoded tail is appended.
             if (recursive) {
                 reader.limitHolder = null
                 reader.position -= count
             } else {
                 output.append(lastChars)
             }
         } finally {
             // state is reset to 0 on every exit, including the early returns above and thrown
             // exceptions.
             reader.state = 0
         }
    }

     /**
      * Lazily creates ReviewRepository.instance under a lock on this class, so concurrent first
      * reads through this getter build only one, and later reads get the same object.
      */
     val place: ReviewRepository
         get() {
             synchronized(ReviewViewHelper::class.java) {
                 if (null == ReviewRepository.instance) {
                     ReviewRepository.instance = ReviewRepository(
                         BroadcastHelper.getInstance(
                             FacebookSdk.getApplicationContext()
                         ), BackoffPolicy(5)
                     )
                 }
                 return ReviewRepository.instance!!
             }
         }
}
