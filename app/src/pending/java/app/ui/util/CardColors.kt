/*
 * Decodes payloads into PaymentMethod2 values through an abstract base class, and gathers static
 * helpers in its companion. decode checks that the request's buffer starts at position 0 and is
 * backed by an array at offset 0, then hands it to the subclass's decodeByteBuffer. The helpers
 * cover several areas: display text, brand icons and error strings for items; drawable-to-bitmap
 * conversion; focus-search geometry; byte-array packing and copying; file reading and recursive
 * deletion; tinting of TextInputLayout icon buttons; and building a NavController. The helpers
 * hold no state of their own, except that clearCaches empties the shared caches in CacheHolder
 * under a lock. beamBeats builds on beamsOverlap and majorAxisDistanceRaw.
 */
package app.ui.util

import analytics.AnalyticsEvent
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import cache.CacheHolder
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import config.ViewModelFactory
import effects.ImageLoaderFactory
import items.CodeInfo
import items.ParcelableItemI
import items.PaymentCardBrand
import logging.Logger
import navigation.NavController
import navigation.Navigator
import app.dialogs.DialogNavigator
import navigators.GraphNavigator
import navigators.NavStateSaver
import navigators.ScreenNavigator
import payment.spay.SdkLambda
import app.route.response.RouteRefreshResponseParser
import payments.PaymentMethod2
import requests.DecodeRequest
import serialization.RestrictedObjectInputStream
import payment.SettingsLookup
import symbology.SymbologyIcons
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileReader
import java.io.IOException
import java.io.ObjectInputStream
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Arrays
import java.util.Locale

abstract class CardColors : RouteRefreshResponseParser {
    /**
     * Throws a NullPointerException when the request has no data. The position, backing-array and
     * offset condition is passed to Logger.checkArgument before any decoding starts.
     */
    override fun decode(payload: DecodeRequest): PaymentMethod2 {
        val buffer = payload.data!!
        Logger.checkArgument(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0)
        return decodeByteBuffer(payload, buffer)
    }

    /**
     * Implemented by subclasses, which receive the same buffer object that decode checked, with
     * the original request alongside it.
     */
    abstract fun decodeByteBuffer(payload: DecodeRequest, buffer: ByteBuffer): PaymentMethod2

    companion object {
        @JvmStatic
        fun getDisplayMessage(item: ParcelableItemI, resources: Resources): String? {
            var message: String? = null
            when (item.codeInfo) {
                CodeInfo.TradeIn -> {
                    val tradeInValue = item.tradeIn?.tradeInValueFormatted
                    val formatted = (if (tradeInValue != null) resources.getString(2132019348, tradeInValue) else null) ?: ""
                    if (formatted.length > 0) {
                        message = formatted
                    }
                }
                CodeInfo.FGIcon -> message = resources.getString(2132019348, item.fgIcon?.productName)
                CodeInfo.Barcode -> message = resources.getString(2132019348, item.barcode?.barcodeContent)
                else -> {}
            }
            return message
        }

        @JvmStatic
        fun getCardBrandIcon(item: ParcelableItemI, isDarkMode: Boolean): Int {
            // Returned whenever no branch below assigns an icon, for example a Barcode item with
            // no symbology, or a TradeIn item with neither a usable brand code nor a stored brand.
            val defaultIcon = 2131233226
            var icon: Int? = null
            when (item.codeInfo) {
                CodeInfo.TradeIn -> {
                    val tradeIn = item.tradeIn
                    // The brand code wins over the stored brand unless it is unknown
                    var brand: PaymentCardBrand? = PaymentCardBrand.fromCode(tradeIn?.brandCode)
                    if (brand == PaymentCardBrand.Unknown) {
                        brand = null
                    }
                    if (brand == null) {
                        brand = tradeIn?.brand
                    }
                    // The dark and light tables share some entries (MasterCard, UnionPay,
                    // CartesBancaires, Unknown), so only some brands change icon between modes.
                    if (isDarkMode) {
                        if (brand != null) {
                            icon = when (brand) {
                                PaymentCardBrand.Visa -> 2131233276
                                PaymentCardBrand.AmericanExpress -> 2131233153
                                PaymentCardBrand.Discover -> 2131233204
                                PaymentCardBrand.JCB -> 2131233210
                                PaymentCardBrand.DinersClub -> 2131233202
                                PaymentCardBrand.MasterCard -> 2131233224
                                PaymentCardBrand.UnionPay -> 2131233225
                                PaymentCardBrand.CartesBancaires -> 2131233220
                                PaymentCardBrand.Unknown -> 2131233226
                            }
                        }
                    } else if (brand != null) {
                        icon = when (brand) {
                            PaymentCardBrand.Visa -> 2131233227
                            PaymentCardBrand.AmericanExpress -> 2131233219
                            PaymentCardBrand.Discover -> 2131233222
                            PaymentCardBrand.JCB -> 2131233223
                            PaymentCardBrand.DinersClub -> 2131233221
                            PaymentCardBrand.MasterCard -> 2131233224
                            PaymentCardBrand.UnionPay -> 2131233225
                            PaymentCardBrand.CartesBancaires -> 2131233220
                            PaymentCardBrand.Unknown -> 2131233226
                        }
                    }
                }
                CodeInfo.FGIcon -> icon = 2131233269
                CodeInfo.Barcode -> {
                    val symbology = item.barcode?.barcodeSymbology
                    if (symbology != null) {
                        // The icon for a barcode comes entirely from SymbologyIcons; no
                        // mode-specific choice is made here.
                        icon = SymbologyIcons.getIconRes(symbology)
                    }
                }
                else -> {}
            }
            return icon ?: defaultIcon
        }

        @JvmStatic
        fun getStringForErrorCode(context: Context, str: String?): String? {
            // Maps backend error codes to string resources, and some codes share one message:
            // incorrect_number and invalid_number, and invalid_cvc and incorrect_cvc. Unknown or
            // null codes give null instead of a fallback text.
            val resId: Int? = when (str) {
                "generic_decline" -> 2132019249
                "invalid_expiry_month" -> 2132019268
                "invalid_cvc" -> 2132019266
                "incorrect_number" -> 2132019265
                "invalid_owner_name" -> 2132019270
                "processing_error" -> 2132019385
                "invalid_number" -> 2132019265
                "card_declined" -> 2132019216
                "invalid_expiry_year" -> 2132019269
                "expired_card" -> 2132019239
                "invalid_bank_account_iban" -> 2132019263
                "incorrect_cvc" -> 2132019266
                else -> null
            }
            return if (resId != null) context.getString(resId) else null
        }

        @JvmStatic
        fun getBitmapFromResource(context: Context?, width: Int, height: Int, resId: Int): Bitmap? {
            // All four guards must pass; a null context, a non-positive size or a zero resource id
            // returns null without touching resources.
            return if (context != null && width > 0 && height > 0 && resId != 0) {
                drawableToBitmap(width, height, context.resources.getDrawable(resId, null))
            } else {
                null
            }
        }

        @JvmStatic
        fun getTextBounds(textSize: Float, text: String): Rect {
            // A fresh Paint is made on every call, so measuring text shares no state between
            // callers; reset only clears this local paint.
            val textPaint = Paint().apply {
                this.textSize = textSize
            }
            val mTextBounds = Rect()
            // The bounds are relative to the text's baseline origin, so top is usually negative.
            // For example, text that rises 20px above the baseline gives a top of about -20.
            textPaint.getTextBounds(text, 0, text.length, mTextBounds)
            textPaint.reset()
            return mTextBounds
        }

        @JvmStatic
        fun drawableToBitmap(width: Int, height: Int, drawable: Drawable?): Bitmap? {
            var bitmap: Bitmap? = null
            try {
                // A BitmapDrawable whose bitmap has a positive height is scaled with a matrix into
                // a new bitmap. For example, a 100x50 source with width 200 and height 100 gets
                // scale factors 2.0 and 2.0, giving a 200x100 result with filtering on.
                if (drawable is BitmapDrawable) {
                    val source = drawable.bitmap
                    bitmap = source
                    if (source != null && source.height > 0) {
                        val matrix = Matrix().apply {
                            postScale(1.0f * width / source.width, 1.0f * height / source.height)
                        }
                        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
                    }
                }
                // Any other drawable, or a BitmapDrawable without a usable bitmap, is rendered
                // onto a blank ARGB_8888 canvas of the requested size.
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                drawable!!.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
            } catch (e: Exception) {
                // Exceptions are only printed, such as the NullPointerException from a null
                // drawable or a failure in createBitmap. The method then returns whatever bitmap
                // was assigned before the failure, which may be null, the unscaled source, or an
                // unpainted bitmap.
                e.printStackTrace()
            }

            return bitmap
        }

        @JvmStatic
        fun isSellingToolsEnabled() = ViewModelFactory.getInstance().isEnabled("selling_tools")

        @JvmStatic
        fun extractBytes(offset: Int, length: Int, src: ByteArray?): ByteArray {
            if (src == null) {
                throw NullPointerException("src == null")
            }
            if (offset < 0) {
                throw IllegalArgumentException("offset hast to be >= 0")
            }
            if (length < 0) {
                throw IllegalArgumentException("length hast to be >= 0")
            }
            if (offset + length > src.size) {
                throw IllegalArgumentException("offset + length must not be greater then size of source array")
            }
            val result = ByteArray(length)
            for (i in 0 until length) {
                result[i] = src[offset + i]
            }
            return result
        }

        // Floor without a call to Math.floor, valid for values above -16384
        @JvmStatic
        fun fastFloor(value: Float): Int {
            // Shifting by 16384 keeps the sum positive, so truncation toward zero acts as a floor.
            // For example, -1.5 becomes 16382.5, which truncates to 16382, and 16382 - 16384 gives
            // -2.
            return (value + 16384.0).toInt() - 16384
        }

        // True when the language is Spanish but the country is not Spain
        @JvmStatic
        fun isNonSpainSpanish(): Boolean {
            // Compares the default locale case-insensitively. For example, es-MX returns true, and
            // es-ES or en-US return false.
            val locale = Locale.getDefault()
            val language = locale.language
            if (language.lowercase(Locale.ROOT) == "es") {
                val country = locale.country
                if (country.lowercase(Locale.ROOT) != "es") {
                    return true
                }
            }
            return false
        }

        // Whether dest lies in the given focus direction from source
        @JvmStatic
        fun isCandidate(direction: Int, source: Rect, dest: Rect): Boolean {
            // For FOCUS_RIGHT, dest must start to the right of source's left edge, or begin at or
            // past source's right edge, and its right edge must extend past source's. For example,
            // source 0..100 and dest 50..150 qualify, but dest 0..90 does not. The other
            // directions mirror this on their own axes.
            return when (direction) {
                View.FOCUS_LEFT -> (source.right > dest.right || source.left >= dest.right) && source.left > dest.left
                View.FOCUS_UP -> (source.bottom > dest.bottom || source.top >= dest.bottom) && source.top > dest.top
                View.FOCUS_RIGHT -> (source.left < dest.left || source.right <= dest.left) && source.right < dest.right
                View.FOCUS_DOWN -> (source.top < dest.top || source.bottom <= dest.top) && source.bottom < dest.bottom
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        @JvmStatic
        fun isIndexValid(height: Int, index: Long): Boolean {
            // Negative indices fail fast instead of returning false. A tree of the given height
            // holds 2^height indices, so height 3 accepts 0 to 7 and rejects 8.
            if (index < 0L) {
                throw IllegalStateException("index must not be negative")
            }
            return index < (1L shl height)
        }

        // Distance between the near edge of dest and the far edge of source along the direction
        @JvmStatic
        fun majorAxisDistanceRaw(direction: Int, source: Rect, dest: Rect): Int {
            val near: Int
            val far: Int
            // near and far are chosen so that near - far grows as dest moves further in the
            // direction. For FOCUS_RIGHT, source.right 100 and dest.left 130 give 30.
            when (direction) {
                View.FOCUS_LEFT -> {
                    near = source.left
                    far = dest.right
                }
                View.FOCUS_UP -> {
                    near = source.top
                    far = dest.bottom
                }
                View.FOCUS_RIGHT -> {
                    near = dest.left
                    far = source.right
                }
                View.FOCUS_DOWN -> {
                    near = dest.top
                    far = source.bottom
                }
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
            // Overlapping or touching rects give a negative or zero gap, which is clamped to 0.
            return Math.max(0, near - far)
        }

        // Distance between the centers of both rects across the direction
        @JvmStatic
        fun minorAxisDistance(direction: Int, source: Rect, dest: Rect): Int {
            return when (direction) {
                // Centers use integer halving. For FOCUS_LEFT/RIGHT, a source at top 0 and height
                // 10 (center 5) and a dest at top 20 and height 10 (center 25) give 20.
                View.FOCUS_LEFT, View.FOCUS_RIGHT ->
                    Math.abs(source.height() / 2 + source.top - (dest.height() / 2 + dest.top))
                View.FOCUS_UP, View.FOCUS_DOWN ->
                    Math.abs(source.width() / 2 + source.left - (dest.width() / 2 + dest.left))
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readFileBytes(maxSize: Long, path: String): ByteArray {
            // Existence, type, readability and size are all checked before any stream is opened,
            // so each problem gets its own IOException message. The size check uses the length at
            // the time of the check.
            val file = File(path)
            if (!file.exists()) {
                throw IOException("File '${file.name}' doesn't exists")
            }
            if (!file.isFile) {
                throw IOException("Reading path $path failed, because it's not a file.")
            }
            if (!file.canRead()) {
                throw IOException("Reading the item $path failed, because can't read the file.")
            }
            if (file.length() > maxSize) {
                throw IOException(
                    String.format(
                        "Reading file failed, because size located at '%s' with %d bytes is bigger than the maximum allowed size of %d bytes.",
                        path, file.length(), maxSize
                    )
                )
            }
            // All three streams are closed by use, even when read throws. Data is copied in
            // 1024-byte chunks until read signals the end with -1.
            FileInputStream(path).use { stream ->
                BufferedInputStream(stream).use { input ->
                    ByteArrayOutputStream().use { output ->
                        val buffer = ByteArray(1024)
                        while (true) {
                            val read = input.read(buffer)
                            if (read == -1) {
                                break
                            }
                            output.write(buffer, 0, read)
                        }
                        return output.toByteArray()
                    }
                }
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readTextFile(file: File?): String? {
            // Returns null for a null, missing, non-file or unreadable file. An empty file gives
            // an empty string.
            if (file != null && file.exists() && file.isFile && file.canRead()) {
                val builder = StringBuilder()
                // FileReader decodes with the default charset.
                BufferedReader(FileReader(file)).use { reader ->
                    val first = reader.readLine()
                    if (first != null) {
                        builder.append(first)
                    }
                    // Lines are rejoined with "\n" only between them. A trailing newline is
                    // therefore dropped, and "\r\n" line endings come back as "\n".
                    while (true) {
                        val line = reader.readLine() ?: break
                        builder.append("\n")
                        builder.append(line)
                    }
                }
                return builder.toString()
            }
            return null
        }

        // Tints the icon with the color for the merged layout and button states
        @JvmStatic
        fun refreshIconDrawableState(layout: TextInputLayout, button: CheckableImageButton, tint: ColorStateList?) {
            val drawable = button.drawable
            // Does nothing unless the button has a drawable and the tint is stateful; a null or
            // non-stateful tint leaves the drawable untouched.
            if (button.drawable != null && tint != null && tint.isStateful) {
                val layoutState = layout.drawableState
                val buttonState = button.drawableState
                val length = layoutState.size
                // The merged array holds the layout's states first, followed by the button's. A
                // tint entry matches when all of its states are present, so states from either
                // view can select the color.
                val mergedState = Arrays.copyOf(layoutState, layoutState.size + buttonState.size)
                System.arraycopy(buttonState, 0, mergedState, length, buttonState.size)
                val color = tint.getColorForState(mergedState, tint.defaultColor)
                // mutate keeps this tint from changing other drawables that share the same
                // constant state.
                val mutated = drawable.mutate()
                mutated.setTintList(ColorStateList.valueOf(color))
                button.setImageDrawable(mutated)
            }
        }

        @Composable
        @JvmStatic
        fun rememberNavController(vararg navigators: Navigator): NavController {
            val context = LocalContext.current
            // The navigators are inputs to rememberSaveable, so passing a different set creates a
            // new controller instead of reusing the remembered one. State is saved and restored
            // through the given Saver.
            val navController = rememberSaveable(
                *navigators,
                saver = Saver<NavController, Any>(NavStateSaver.INSTANCE, SdkLambda(context, 3)),
                init = remember(context) { SettingsLookup(context, 8) },
            )
            // This runs on every recomposition, adding each navigator to the controller's provider
            // again.
            for (navigator in navigators) {
                navController.navigatorProvider.addNavigator(navigator)
            }
            val activeState = rememberUpdatedState(true)
            val resumedState = rememberUpdatedState(true)
            val lifecycle = LocalLifecycleOwner.current.lifecycle
            // The effect is keyed on the lifecycle and the controller, so it is disposed and
            // re-run whenever either one changes.
            DisposableEffect(lifecycle, navController, ImageLoaderFactory(navController, lifecycle, activeState, resumedState, 4))
            return navController
        }

        @JvmStatic
        fun setIconClickable(button: CheckableImageButton, listener: View.OnLongClickListener?) {
            // The button is focusable if it has a click listener or a long-click listener is
            // passed. It is clickable and pressable only with click listeners. Only the listener's
            // nullness is used here; it is not attached to the button.
            val hasOnClickListeners = button.hasOnClickListeners()
            val hasLongClickListener = listener != null
            val focusable = hasOnClickListeners || hasLongClickListener
            button.isFocusable = focusable
            button.isClickable = hasOnClickListeners
            button.setPressable(hasOnClickListeners)
            button.isLongClickable = hasLongClickListener
            // Keeps accessibility in step with focusability, so a button that does nothing is
            // skipped by accessibility services.
            button.importantForAccessibility =
                if (focusable) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }

        @JvmStatic
        fun copyBytes(offset: Int, length: Int, src: ByteArray): ByteArray {
            // No bounds checks are made. A negative length fails when the array is allocated, and
            // a range outside src fails inside System.arraycopy.
            val result = ByteArray(length)
            System.arraycopy(src, offset, result, 0, length)
            return result
        }

        // Big-endian encoding of the low bytes of value
        @JvmStatic
        fun toBytesBigEndian(length: Int, value: Long): ByteArray {
            // Fills the array from its last index backward, storing the lowest byte of what
            // remains and then shifting right by 8 with zero fill. With length 2 and value 0x1234
            // the result is [0x12, 0x34]; higher bytes of value are dropped, and lengths above 8
            // get leading zeros.
            var remaining = value
            val result = ByteArray(length)
            for (i in length - 1 downTo 0) {
                result[i] = remaining.toByte()
                remaining = remaining ushr 8
            }
            return result
        }

        @JvmStatic
        fun toBundles(events: ArrayList<AnalyticsEvent>): ArrayList<Bundle> {
            // Keeps the order of events. Only the type and the timestamp are copied into each
            // Bundle, and an empty list gives an empty list.
            val bundles = ArrayList<Bundle>()
            for (event in events) {
                val bundle = Bundle()
                bundle.putInt("event_type", event.type)
                bundle.putLong("event_timestamp", event.timestamp)
                bundles.add(bundle)
            }
            return bundles
        }

        @JvmStatic
        fun createNavController(context: Context): NavController {
            val navController = NavController(context)
            val provider = navController.navigatorProvider
            // GraphNavigator is given the provider it is registered in. Screen and dialog
            // navigators are added after it.
            provider.addNavigator(GraphNavigator(provider))
            navController.navigatorProvider.addNavigator(ScreenNavigator())
            navController.navigatorProvider.addNavigator(DialogNavigator())
            return navController
        }

        @JvmStatic
        fun withAlpha(color: Int, alpha: Int): Int {
            // Keeps the RGB bits of color and replaces the alpha byte; only the low eight bits of
            // alpha survive the shift. For example, color 0xFF112233 with alpha 0x80 gives
            // 0x80112233.
            return (color and 0xffffff) or (alpha shl 24)
        }

        @JvmStatic
        fun applyIconTint(layout: TextInputLayout, button: CheckableImageButton, tint: ColorStateList?, mode: PorterDuff.Mode?) {
            var drawable = button.drawable
            if (drawable != null) {
                // The drawable is mutated before any tint is applied, so the tint stays on this
                // button's instance.
                drawable = drawable.mutate()
                // A stateful tint is resolved against the merged layout and button states into one
                // fixed color. A non-stateful or null tint is passed through as is, and a null
                // tint clears the tint.
                if (tint != null && tint.isStateful) {
                    val layoutState = layout.drawableState
                    val buttonState = button.drawableState
                    val length = layoutState.size
                    val mergedState = Arrays.copyOf(layoutState, layoutState.size + buttonState.size)
                    System.arraycopy(buttonState, 0, mergedState, length, buttonState.size)
                    drawable.setTintList(ColorStateList.valueOf(tint.getColorForState(mergedState, tint.defaultColor)))
                } else {
                    drawable.setTintList(tint)
                }
                if (mode != null) {
                    drawable.setTintMode(mode)
                }
            }
            // The image is replaced only when mutate returned a different instance, which avoids
            // resetting the button with the drawable it already holds.
            if (button.drawable !== drawable) {
                button.setImageDrawable(drawable)
            }
        }

        // Compares in time independent of where the arrays differ
        @JvmStatic
        fun constantTimeEquals(first: ByteArray, second: ByteArray): Boolean {
            if (first.size != second.size) {
                return false
            }
            // Any differing byte leaves bits set in diff, and the loop never exits early. Arrays
            // of different lengths return false at once.
            var diff = 0
            for (i in first.indices) {
                diff = diff or (first[i].toInt() xor second[i].toInt())
            }
            return diff == 0
        }

        // Whether rect1 is a better focus target than rect2 when moving from source
        @JvmStatic
        fun beamBeats(direction: Int, source: Rect, rect1: Rect, rect2: Rect): Boolean {
            // rect1 can only win when it overlaps the source's beam and rect2 does not.
            val rect1InBeam = beamsOverlap(direction, source, rect1)
            val rect2InBeam = beamsOverlap(direction, source, rect2)
            if (rect2InBeam || !rect1InBeam) {
                return false
            }
            when (direction) {
                // If rect2 is not entirely past the source's leading edge in the direction, rect1
                // wins at once.
                View.FOCUS_LEFT -> if (source.left < rect2.right) return true
                View.FOCUS_UP -> if (source.top < rect2.bottom) return true
                View.FOCUS_RIGHT -> if (source.right > rect2.left) return true
                View.FOCUS_DOWN -> if (source.bottom > rect2.top) return true
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
            // For left and right moves, being in the beam is enough for rect1 to win.
            if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
                return true
            }
            // For up and down moves, rect1 wins only when its gap is smaller than the distance to
            // rect2's far edge, with that distance at least 1. For example, with FOCUS_DOWN,
            // source bottom 100, rect1 top 150 (distance 50) and rect2 bottom 140 (40), the method
            // returns false.
            val distance = majorAxisDistanceRaw(direction, source, rect1)
            val far: Int
            val near: Int
            when (direction) {
                View.FOCUS_LEFT -> {
                    far = source.left
                    near = rect2.left
                }
                View.FOCUS_UP -> {
                    far = source.top
                    near = rect2.top
                }
                View.FOCUS_RIGHT -> {
                    far = rect2.right
                    near = source.right
                }
                View.FOCUS_DOWN -> {
                    far = rect2.bottom
                    near = source.bottom
                }
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
            return distance < Math.max(1, far - near)
        }

        // Whether the rects overlap across the given direction
        @JvmStatic
        fun beamsOverlap(direction: Int, rect1: Rect, rect2: Rect): Boolean {
            return when (direction) {
                // Edges that only touch count as overlapping, because the comparisons use >= and
                // <=.
                View.FOCUS_LEFT, View.FOCUS_RIGHT -> rect2.bottom >= rect1.top && rect2.top <= rect1.bottom
                View.FOCUS_UP, View.FOCUS_DOWN -> rect2.right >= rect1.left && rect2.left <= rect1.right
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        @JvmStatic
        fun bytesToLong(length: Int, bytes: ByteArray?): Long {
            if (bytes == null) {
                throw NullPointerException("in == null")
            }
            var result = 0L
            for (i in 0 until length) {
                result = (result shl 8) or (bytes[i].toLong() and 0xff)
            }
            return result
        }

        @JvmStatic
        fun checkAngle(angle: Int) {
            // Both 0 and 360 are accepted.
            if (angle < 0 || angle > 360) {
                throw IllegalArgumentException("Illegal angle $angle: must be >=0 and <=360")
            }
        }

        @JvmStatic
        fun checkBuilderRequirement(value: Any?, type: Class<*>) {
            if (value == null) {
                // The message names the missing value by the canonical name of the given class.
                throw IllegalStateException("${type.canonicalName} must be set")
            }
        }

        @JvmStatic
        fun requireNonNull(value: Any?, message: String?) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun checkProvidedNotNull(value: Any?) {
            if (value == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        @JvmStatic
        fun clearCaches() {
            val bitmapCache = CacheHolder.bitmapCache
            // The bitmap cache's lock is held while pending keys are cleared, the cache is emptied
            // and then shrunk to size 1, so other code that locks it sees all three steps at once.
            // The memory cache is evicted afterward, outside that lock.
            synchronized(bitmapCache) {
                CacheHolder.pendingKeys.clear()
                bitmapCache.evictAll()
                bitmapCache.resize(1)
            }
            CacheHolder.memoryCache.evictAll()
        }

        @JvmStatic
        fun cloneArray(bytes: ByteArray?): ByteArray {
            // Returns a new array of the same size. The caller's array is never shared.
            if (bytes == null) {
                throw NullPointerException("in == null")
            }
            val result = ByteArray(bytes.size)
            System.arraycopy(bytes, 0, result, 0, bytes.size)
            return result
        }

        @JvmStatic
        fun cloneArrays(arrays: Array<ByteArray?>?): Array<ByteArray?> {
            // Makes a deep copy: each inner array is copied into a new array. A null outer array,
            // or any null element, throws the same NullPointerException before anything is copied.
            // An empty outer array returns an empty array.
            if (arrays != null) {
                var hasNull = false
                for (array in arrays) {
                    if (array == null) {
                        hasNull = true
                        break
                    }
                }
                if (!hasNull) {
                    val result = arrayOfNulls<ByteArray>(arrays.size)
                    for (i in arrays.indices) {
                        val source = arrays[i]!!
                        val target = ByteArray(source.size)
                        result[i] = target
                        System.arraycopy(source, 0, target, 0, source.size)
                    }
                    return result
                }
            }
            throw NullPointerException("in has null pointers")
        }

        // Compares with a precision of six decimal places
        @JvmStatic
        fun compareFloats(first: Float, second: Float): Int {
            // Scales by one million and rounds, so 1.0000001 and 1.0000004 both become 1000000 and
            // compare equal. Math.round clamps to the Int range, so magnitudes above about 2147
            // all compare equal to each other.
            val roundedFirst = Math.round(first * 1.0E6f)
            val roundedSecond = Math.round(second * 1.0E6f)
            if (roundedFirst > roundedSecond) {
                return 1
            }
            if (roundedFirst < roundedSecond) {
                return -1
            }
            return 0
        }

        @JvmStatic
        fun concat(vararg arrays: ByteArray?): ByteArray {
            // Null arrays are skipped and the rest are joined in argument order. The IOException
            // declared by OutputStream.write is rethrown unchecked.
            try {
                val stream = ByteArrayOutputStream()
                for (array in arrays) {
                    if (array != null) {
                        stream.write(array)
                    }
                }
                return stream.toByteArray()
            } catch (e: IOException) {
                throw IllegalStateException(e.message, e)
            }
        }

        @JvmStatic
        fun toScaleType(type: Int): ImageView.ScaleType {
            // Value 4, and any value not listed, maps to CENTER.
            return when (type) {
                0 -> ImageView.ScaleType.FIT_XY
                1 -> ImageView.ScaleType.FIT_START
                2 -> ImageView.ScaleType.FIT_CENTER
                3 -> ImageView.ScaleType.FIT_END
                5 -> ImageView.ScaleType.CENTER_CROP
                6 -> ImageView.ScaleType.CENTER_INSIDE
                else -> ImageView.ScaleType.CENTER
            }
        }

        @JvmStatic
        fun copyBytesAtOffset(dst: ByteArray, offset: Int, src: ByteArray?) {
            if (src == null) {
                throw NullPointerException("src == null")
            }
            // Writes src into dst starting at offset, after the same kind of checks as
            // extractBytes. A null src, a negative offset, or a src that would run past the end of
            // dst each throw before any byte is written.
            if (offset < 0) {
                throw IllegalArgumentException("offset hast to be >= 0")
            }
            if (src.size + offset > dst.size) {
                throw IllegalArgumentException("src length + offset must not be greater than size of destination")
            }
            for (i in src.indices) {
                dst[offset + i] = src[i]
            }
        }

        @JvmStatic
        fun deleteFileOrDirectory(file: File?): Boolean {
            // A null or missing file counts as success. Directories are emptied depth-first, then
            // removed, and the walk stops at the first child that cannot be deleted, leaving later
            // children in place.
            if (file != null && file.exists()) {
                if (file.isFile) {
                    return file.delete()
                }
                // When listFiles returns null, true is returned and the directory itself is not
                // deleted.
                val files = file.listFiles() ?: return true
                for (child in files) {
                    if (!deleteFileOrDirectory(child)) {
                        return false
                    }
                }
                return file.delete()
            }
            return true
        }

        @JvmStatic
        @Throws(IOException::class, ClassNotFoundException::class)
        fun deserialize(bytes: ByteArray, type: Class<*>): Any? {
            val stream = ByteArrayInputStream(bytes)
            // Reads exactly one object. Any bytes left after it, or an object that is not an
            // instance of type, raise an IOException instead of being returned.
            val input: ObjectInputStream = RestrictedObjectInputStream(type, stream)
            val result = input.readObject()
            if (input.available() != 0) {
                throw IOException("unexpected data found at end of ObjectInputStream")
            }
            if (!type.isInstance(result)) {
                throw IOException("unexpected class found in ObjectInputStream")
            }
            return result
        }

        @JvmStatic
        fun dpToPx(context: Context?, dp: Float): Int {
            // A dp that rounds to zero at six decimal places, or a null context, gives 0.
            // Otherwise the value is scaled by density and rounded half up. For example, 2dp at
            // density 2.75 gives 5.5 + 0.5 = 6.0, which becomes 6.
            if (context != null && compareFloats(0.0f, dp) != 0) {
                return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
            }
            return 0
        }
    }
}
