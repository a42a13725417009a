/*
 * Builds parcelable objects of many different types through one `Parcelable.Creator`, picking the
 * type by the integer `kind` fixed at construction. `newArray` and `createFromParcel` use the same
 * mapping: kinds 0 to 28 name one type each, and any other value falls to `X0_2`. Some branches
 * hand the parcel to the type's own constructor. Others read fields inline, so their read order
 * must match the order the type's writer used.
 */
package app.parcel

import adapter.AdapterListener
import android.media.MediaDescription
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.a_2
import androidx.appcompat.widget.S_2
import androidx.appcompat.widget.m
import androidx.fragment.app.a0_2
import androidx.fragment.app.c_2
import androidx.fragment.app.i0_2
import androidx.fragment.app.o0_2
import androidx.recyclerview.widget.W0_2
import androidx.recyclerview.widget.W_2
import androidx.recyclerview.widget.X0_2
import app.payment2.AccountInfo
import app.payment2.AnonymousLinkState
import app.payment2.AuthState
import app.payment2.EmptyState
import app.payment2.Helpers
import app.payment2.LinkState
import app.payment2.PaymentError
import app.payment2.ScreenAction
import extra.ExtraData
import mask.InputMask
import mask.SlotList
import operation.OperationEntry
import operation.OperationPayload
import operation.OperationPlan
import operation.OperationResult
import operation.OperationTiming
import payment.PaymentRepository
import app.payment.model.SelectionBase
import settings.PaymentSettings
import slot.Slot

/**
 * `kind` selects the branch in both methods; a negative value or one above 28 selects the final
 * `X0_2` branch.
 */
class ParcelableCreator(@JvmField val kind: Int) : Parcelable.Creator<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return when (kind) {
            0    -> arrayOfNulls<ScreenshotHost>(size)
            1    -> arrayOfNulls<AccountInfo>(size)
            2    -> arrayOfNulls<EmptyState>(size)
            3    -> arrayOfNulls<ScreenAction>(size)
            4    -> arrayOfNulls<AnonymousLinkState>(size)
            5    -> arrayOfNulls<LinkState>(size)
            6    -> arrayOfNulls<Helpers>(size)
            7    -> arrayOfNulls<OperationPayload>(size)
            8    -> arrayOfNulls<OperationEntry>(size)
            9    -> arrayOfNulls<OperationResult>(size)
            10   -> arrayOfNulls<OperationPlan>(size)
            11   -> arrayOfNulls<OperationTiming>(size)
            12   -> arrayOfNulls<ExtraData>(size)
            13   -> arrayOfNulls<InputMask>(size)
            14   -> arrayOfNulls<SlotList>(size)
            15   -> arrayOfNulls<MediaItem>(size)
            16   -> arrayOfNulls<MediaDescriptionCompat>(size)
            17   -> arrayOfNulls<MediaMetadataCompat>(size)
            18   -> arrayOfNulls<RatingCompat>(size)
            19   -> arrayOfNulls<m>(size)
            20   -> arrayOfNulls<S_2>(size)
            21   -> arrayOfNulls<androidx.core.widget.i_2>(size)
            22   -> arrayOfNulls<androidx.fragment.app.b_2>(size)
            23   -> arrayOfNulls<c_2>(size)
            24   -> arrayOfNulls<a0_2>(size)
            25   -> arrayOfNulls<i0_2>(size)
            26   -> arrayOfNulls<o0_2>(size)
            27   -> arrayOfNulls<W_2>(size)
            28   -> arrayOfNulls<W0_2>(size)
            else -> arrayOfNulls<X0_2>(size)
        } as Array<Any?>
    }

    /**
     * Each branch consumes exactly the bytes its type wrote. Reading one value too many or too few
     * shifts every later read in the same parcel.
     */
    override fun createFromParcel(parcel: Parcel): Any? {
        return when (kind) {
            0 -> {
                ScreenshotHost(parcel)
            }
            1 -> {
                // `AccountInfo` layout: two strings, an element count, then that many parcelables.
                // For example, a count of 2 reads two parcelables. A negative count makes the
                // `ArrayList` constructor throw.
                val acct_ = parcel.readString()
                val acctPublic = parcel.readString()
                val sourceType = parcel.readInt()
                val sources: MutableList<Parcelable?> = ArrayList(sourceType)
                var i = 0
                while (i != sourceType) {
                    sources.add(
                        parcel.readParcelable(AccountInfo::class.java.classLoader)
                    )
                    i++
                }
                AccountInfo(acct_, acctPublic, sources)
            }
            2 -> {
                // The int is read and discarded only to move the parcel position past it; the
                // shared singleton is returned.
                parcel.readInt()
                EmptyState.INSTANCE
            }
            3 -> {
                parcel.readInt()
                ScreenAction.INSTANCE
            }
            4 -> {
                // Same pattern: the placeholder int is consumed and the `EMPTY` instance is
                // returned.
                parcel.readInt()
                AnonymousLinkState.EMPTY
            }
            5 -> {
                // Reads the listener parcelable, then the enum name. A null name fails at `!!`,
                // and an unknown name makes `valueOf` throw.
                LinkState(
                    parcel.readParcelable<AdapterListener>(LinkState::class.java.classLoader),
                    AuthState.valueOf(parcel.readString()!!)
                )
            }
            6 -> {
                // Kotlin evaluates the arguments left to right, which fixes the read order. Each
                // optional value is preceded by an int flag: 0 yields null, anything else means
                // the object follows. In `takeIf`, the flag is read before the creator reads the
                // `LinkState`.
                Helpers(
                    PaymentRepository.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else AccountInfo.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    LinkState.CREATOR.takeIf { parcel.readInt() != 0 }?.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readParcelable<SelectionBase>(Helpers::class.java.classLoader),
                    parcel.readSerializable() as PaymentError?,
                    PaymentSettings.CREATOR.createFromParcel(parcel)
                )
            }
            7 -> OperationPayload(parcel)
            8 -> OperationEntry(parcel)
            // Reads nothing from the parcel.
            9 -> OperationResult()
            10 -> OperationPlan(parcel)
            11 -> {
                // The first long becomes the first constructor argument, the second long the
                // second.
                OperationTiming(parcel.readLong(), parcel.readLong())
            }
            12 -> {
                ExtraData(parcel)
            }
            13 -> {
                // Both flags get defaults, but the parcel bytes below replace them. Each byte
                // counts as true when it is non-zero.
                val mask = InputMask()
                mask.enabled = true
                mask.keepTrailing = true
                mask.enabled = parcel.readByte().toInt() != 0
                // The placeholder travels as a `Serializable` and may be null.
                mask.placeholder = parcel.readSerializable() as Char?
                mask.strict = parcel.readByte().toInt() != 0
                mask.readOnly = parcel.readByte().toInt() != 0
                mask.trimLeading = parcel.readByte().toInt() != 0
                mask.keepTrailing = parcel.readByte().toInt() != 0
                mask.slots = parcel.readParcelable(SlotList::class.java.classLoader)
                mask
            }
            14 -> {
                val slotList = SlotList()
                // `populate` runs only for a positive count, so zero or less leaves the list with
                // no slots read.
                slotList.count = 0
                slotList.count = parcel.readInt()
                if (slotList.count > 0) {
                    SlotList.populate(arrayOfNulls<Slot>(slotList.count).also { array -> parcel.readTypedArray(array, Slot.CREATOR) }, slotList)
                }
                slotList
            }
            15 -> {
                MediaItem(parcel)
            }
            16 -> {
                // Reads a framework `MediaDescription` and rebuilds it as a compat description. A
                // null from the framework creator gives a null result.
                MediaDescription.CREATOR.createFromParcel(parcel)?.let { descriptionObj ->
                    val description: MediaDescription = descriptionObj
                    val mediaId = a_2.g(description)
                    val title = a_2.i(description)
                    val subtitle = a_2.h(description)
                    val descriptionText = a_2.c(description)
                    val icon = a_2.e(description)
                    val iconUri = a_2.f(description)
                    var bundle: Bundle? = a_2.d(description)
                    if (bundle != null) {
                        bundle = android.support.v4.media.session.b_2.O(bundle)
                    }
                    val uri: Uri? = bundle?.getParcelable("android.support.v4.media.description.MEDIA_URI")
                    // A media URI stored in the extras is taken out of them; extras holding only the URI and the null flag are dropped
                    if (uri != null) {
                        if (bundle!!.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                            && bundle.size() == 2
                        ) {
                            bundle = null
                        } else {
                            bundle.remove("android.support.v4.media.description.MEDIA_URI")
                            bundle.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                        }
                    }
                    // A URI taken from the extras takes precedence. Only without one is the URI
                    // obtained through `android.support.v4.media.b_2.a` from the description.
                    MediaDescriptionCompat(
                        mediaId,
                        title,
                        subtitle,
                        descriptionText,
                        icon,
                        iconUri,
                        bundle,
                        uri ?: android.support.v4.media.b_2.a(description)
                    ).also {
                        // Keeps the framework description on the compat object.
                        it.i = description
                    }
                }
            }
            17 -> {
                MediaMetadataCompat(parcel)
            }
            18 -> {
                // The style int is written before the float, yet the constructor takes the rating
                // first, so the reads stay in parcel order rather than argument order.
                val ratingStyle = parcel.readInt()
                val rating = parcel.readFloat()
                RatingCompat(rating, ratingStyle)
            }
            // This state carries a single int.
            19 -> m().also { state -> state.a = parcel.readInt() }
            // The type's constructor reads its own part first, then one more byte (non-zero =
            // true) is read into `a`.
            20 -> S_2(parcel).apply {
                a = parcel.readByte().toInt() != 0
            }
            21 -> {
                androidx.core.widget.i_2(parcel).also { state -> state.a = parcel.readInt() }
            }
            22 -> {
                androidx.fragment.app.b_2(parcel)
            }
            23 -> {
                c_2(parcel)
            }
            // Layout: a string, then an int.
            24 -> a0_2().also { atom ->
                atom.a = parcel.readString()
                atom.b = parcel.readInt()
            }
            // `e`, `f` and `g` get defaults first, and the reads below overwrite them. Parcel
            // order: two string lists, a typed array of `b_2`, an int, a string, a string list,
            // then typed lists of `c_2` and `a0_2`.
            25 -> i0_2().apply {
                e = null
                f = ArrayList()
                g = ArrayList()
                a = parcel.createStringArrayList()
                b = parcel.createStringArrayList()
                c = parcel.createTypedArray(androidx.fragment.app.b_2.CREATOR)
                d = parcel.readInt()
                e = parcel.readString()
                f = parcel.createStringArrayList()
                g = parcel.createTypedArrayList(c_2.CREATOR)
                h = parcel.createTypedArrayList(a0_2.CREATOR)
            }
            26 -> {
                o0_2(parcel)
            }
            // Two ints, then an int flag where only 1 means true.
            27 -> W_2().also { style ->
                style.a = parcel.readInt()
                style.b = parcel.readInt()
                style.c = parcel.readInt() == 1
            }
            28 -> W0_2().also { style ->
                style.a = parcel.readInt()
                style.b = parcel.readInt()
                style.d = parcel.readInt() == 1
                // The flag in `d` comes before the array length. The array is read only when the
                // length is positive; otherwise `c` keeps its initial value.
                val size = parcel.readInt()
                if (size > 0) {
                    style.c = IntArray(size).also { idx -> parcel.readIntArray(idx) }
                }
            }
            else -> X0_2().also { span ->
                span.a = parcel.readInt()
                // Reached for every kind not matched above.
                span.b = parcel.readInt()
                span.c = parcel.readInt()
                // `c` also serves as the length of `d`, and `e` as the length of `f`. For example,
                // `c` = 3 reads three ints into `d`; zero or less reads none.
                if (span.c > 0) {
                    span.d = IntArray(span.c).also { idx -> parcel.readIntArray(idx) }
                }
                span.e = parcel.readInt()
                if (span.e > 0) {
                    span.f = IntArray(span.e).also { idx -> parcel.readIntArray(idx) }
                }
                // Three int flags follow, each true only when it equals 1.
                span.h = parcel.readInt() == 1
                span.i = parcel.readInt() == 1
                span.j = parcel.readInt() == 1
                // The list elements are loaded with the class loader of `W0_2`.
                span.g = parcel.readArrayList(W0_2::class.java.classLoader)
            }
        }
    }

}
