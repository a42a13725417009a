/*
 * Rebuilds many unrelated parcelable types from a Parcel through one Parcelable.Creator, with the
 * constructor argument kind choosing both the type createFromParcel reads and the element type
 * newArray allocates. Each branch reads fields in a fixed order that must match the order the type
 * was written in, so a single skipped or extra read shifts every later value. Optional values
 * follow an int presence flag, collections follow an int count, enums are stored by name, and
 * nested objects go through their own CREATOR or readParcelable. A kind number must map to the
 * same type in both methods, and any kind outside 0 to 28, negative ones included, falls to the
 * ParcelableRecord branch.
 */
package app.ui.support

import states.ConfigHolder
import states.ConfirmationArgs
import states.ConfigurationState
import states.ErrorResult
import states.ErrorWithSourceParcel
import states.ModeState
import states.OptionalKind
import states.PaymentDetailsParcel
import states.PaymentKind
import states.ResultWrapper
import states.SelectionWrapper
import states.SavedSelectionState
import states.SerializableOptions
import states.SerializableFlags
import states.SingleStringParcel
import states.SourceWithCodeParcel
import states.SourceWithTokenParcel
import states.SourceWithValueParcel
import states.CardBrandMode
import fields.FieldType
import fields.FieldKind
import app.dropdown.ExtrasKind
import app.dropdown.FieldId
import app.dropdown.EnumHolder
import fields.ActionHolder
import fields.CallbackHolder
import results.EmptyResult
import results.StringResult
import app.di.ParcelableSession
import info.ParcelableInfo
import records.RestoredRecord
import records.RestoredEntry
import records.RestoredItem
import records.RestoredValue
import records.ParcelableRecord
import com.stripe.android.core.exception.StripeException
import modes.ModeSetting
import modes.ModeOption
import metadata.ParcelableMetadata
import sections.TourSections
import kotlin.jvm.functions.Function0
import android.os.Parcel
import android.os.Parcelable
import models.SourceItem
import models.SessionItem
import models.SourceRecord
import models.ConfigItem
import models.ModeItem
import models.SessionDetails
import models.ConfigEntry
import models.TokenSource
import models.ModeExtras
import java.util.ArrayList
import java.util.LinkedHashSet

/**
 * [Parcelable.Creator] shared by several parcelable types.
 *
 * The [kind] parameter selects which type is read from the parcel and which array
 * type [newArray] creates.
 */
class MultiParcelCreator(val kind: Int) : Parcelable.Creator<Any> {

    /**
     * Kotlin evaluates constructor arguments left to right, so the single-expression branches read
     * the parcel in argument order; reordering those arguments changes which value lands in which
     * field. The final else branch reads three ints and four strings and fills the remaining three
     * ParcelableRecord arguments with null, null and false, which are never taken from the parcel.
     */
    override fun createFromParcel(source: Parcel): Any = when (kind) {
        // BottomBarSavedState — int + parcelable
        0 -> BottomBarSavedState().apply {
            // readParcelable() returns null when the written value was null
            selectedId = source.readInt()
            // The class loader of BottomBarSavedState is used to resolve the class of the nested
            // parcelable.
            selectedItem = source.readParcelable(
                BottomBarSavedState::class.java.classLoader
            )
        }

        // ConfirmationArgs — 2 bools + enum
        1 -> {
            // The read order is bool, enum name, bool, which also matches the constructor's
            // argument order.
            val b0 = source.readInt() != 0
            // valueOf throws IllegalArgumentException for a name that is not a CardBrandMode
            // constant, and the !! throws if the written name was null.
            val enm1 = CardBrandMode.valueOf(source.readString()!!)
            val b1 = source.readInt() != 0
            ConfirmationArgs(b0, enm1, b1)
        }

        // SingleStringParcel — single nullable String
        2 -> SingleStringParcel(source.readString())

        // PaymentDetailsParcel — string + enum + 2 strings + optional long + string + optional enum
        3 -> {
            val s0 = source.readString()!!
            val enm1 = PaymentKind.valueOf(source.readString()!!)
            val s2 = source.readString()
            val s3 = source.readString()
            // A presence flag precedes the long: a flag of 1 followed by 500 gives 500, while a
            // flag of 0 gives null and no long is consumed, so the next read is s5.
            val optLong = if (source.readInt() != 0) source.readLong() else null
            val s5 = source.readString()
            val optEnum = if (source.readInt() != 0) OptionalKind.valueOf(source.readString()!!) else null
            PaymentDetailsParcel(s0, enm1, s2, s3, optLong, s5, optEnum)
        }

        // SavedSelectionState — int + nested parcelable
        4 -> {
            val i = source.readInt()
            // No presence flag is read here, so the nested SelectionWrapper is always present and
            // the writer must always write it.
            val nested = SelectionWrapper.CREATOR.createFromParcel(source)
            SavedSelectionState(i, nested)
        }

        // SelectionWrapper — single nullable Parcelable
        5 -> SelectionWrapper(source.readParcelable(SelectionWrapper::class.java.classLoader))

        // ConfigHolder — 2 nullable strings
        6 -> ConfigHolder(source.readString(), source.readString())

        // ResultWrapper — parcelable + int + nullable string
        7 -> ResultWrapper(SourceItem.CREATOR.createFromParcel(source), source.readInt(), source.readString())

        // ErrorResult — serializable + int
        8 -> ErrorResult(source.readSerializable() as StripeException, source.readInt())

        // ErrorWithSourceParcel — parcelable + string
        9 -> ErrorWithSourceParcel(SourceItem.CREATOR.createFromParcel(source), source.readString())

        // SourceWithValueParcel — parcelable + string
        10 -> SourceWithValueParcel(SourceRecord.CREATOR.createFromParcel(source), source.readString())

        // SourceWithTokenParcel — parcelable + string
        11 -> SourceWithTokenParcel(TokenSource.CREATOR.createFromParcel(source), source.readString())

        // ConfigurationState — large flat structure
        12 -> {
            // Each list is written as an int count followed by that many enum names; a count of 0
            // gives an empty list. A negative count makes the ArrayList constructor throw.
            var n = source.readInt()
            val list1 = ArrayList<ModeOption>(n)
            repeat(n) { list1.add(ModeOption.valueOf(source.readString()!!)) }

            n = source.readInt()
            val list2 = ArrayList<ModeOption>(n)
            repeat(n) { list2.add(ModeOption.valueOf(source.readString()!!)) }

            // ConfigItem is optional and is read only when its flag is nonzero.
            val obj = if (source.readInt() != 0) ConfigItem.CREATOR.createFromParcel(source) else null

            val b1 = source.readInt() != 0
            val b2 = source.readInt() != 0
            val i3 = source.readInt()
            val i4 = source.readInt()

            n = source.readInt()
            val list3 = ArrayList<ConfigEntry>(n)
            // Each ConfigEntry is read in place by its own CREATOR, so every entry must be written
            // in full before the next one.
            for (j in 0 until n) {
                ConfigEntry.CREATOR.createFromParcel(source).let(list3::add)
            }

            val b5 = source.readInt() != 0

            n = source.readInt()
            // LinkedHashSet keeps the written order but drops repeats, so the strings "a", "b",
            // "a" with a count of 3 give a set of size 2.
            val set1 = LinkedHashSet<String>(n)
            repeat(n) { set1.add(source.readString()!!) }

            // The name of the ModeSetting enum is read after the string set and before the two
            // trailing booleans.
            val enm11 = ModeSetting.valueOf(source.readString()!!)
            val b7 = source.readInt() != 0
            val b8 = source.readInt() != 0

            // Read to advance the parcel; not passed to the constructor
            val serOptions = source.readSerializable() as SerializableOptions?
            val serFlags = source.readSerializable() as SerializableFlags?

            val optInt = if (source.readInt() != 0) source.readInt() else null

            ConfigurationState(
                list1,
                list2,
                obj,
                b1,
                b2,
                i3,
                i4,
                list3,
                b5,
                set1,
                enm11,
                b7,
                b8,
                optInt,
            )
        }

        // ModeState — 2 bools + 2 longs + 3 optional parcelables + bool
        13 -> {
            // Booleans are stored as ints, and any nonzero value reads as true.
            val b0 = source.readInt() != 0
            val b1 = source.readInt() != 0
            val l2 = source.readLong()
            val l3 = source.readLong()
            // Each of the three nested objects has its own flag, and the flags are read in the
            // order ConfigItem, ModeItem, ModeExtras.
            val obj4 = if (source.readInt() != 0) ConfigItem.CREATOR.createFromParcel(source) else null
            val obj5 = if (source.readInt() != 0) ModeItem.CREATOR.createFromParcel(source) else null
            val obj6 = if (source.readInt() != 0) ModeExtras.CREATOR.createFromParcel(source) else null
            val b7 = source.readInt() != 0
            ModeState(b0, b1, l2, l3, obj4, obj5, obj6, b7)
        }

        // SourceWithCodeParcel — parcelable + int + nullable string
        14 -> SourceWithCodeParcel(SourceRecord.CREATOR.createFromParcel(source), source.readInt(), source.readString())

        // EnumHolder — single enum
        15 -> EnumHolder(FieldKind.valueOf(source.readString()!!))

        // ActionHolder — string + optional set + enum + 0-arg function
        16 -> {
            val str = source.readString()!!
            // The set is optional: a nonzero flag is followed by a count and that many strings,
            // while a zero flag gives null and consumes nothing more.
            val opt = if (source.readInt() != 0) {
                val n = source.readInt()
                val lp = LinkedHashSet<String>(n)
                repeat(n) { lp.add(source.readString()!!) }
                lp
            } else {
                null
            }
            val enmC = FieldKind.valueOf(source.readString()!!)
            // The function is stored as a Serializable, so whatever was written must be
            // serializable, and a null value fails the cast to the non-null Function0.
            val fn  = source.readSerializable() as Function0<*>
            ActionHolder(str, opt, enmC, fn)
        }

        // CallbackHolder — same shape as ActionHolder
        17 -> {
            val str = source.readString()!!
            // The branch is read exactly like the ActionHolder branch, so both writers must use
            // the same layout.
            val opt = if (source.readInt() != 0) {
                val n = source.readInt()
                val lp = LinkedHashSet<String>(n)
                repeat(n) { lp.add(source.readString()!!) }
                lp
            } else {
                null
            }
            val enmC = FieldKind.valueOf(source.readString()!!)
            val fn  = source.readSerializable() as Function0<*>
            CallbackHolder(str, opt, enmC, fn)
        }

        // FieldId — nullable string + bool + nullable parcelable
        18 -> FieldId(source.readString(), source.readInt() != 0, source.readParcelable(FieldId::class.java.classLoader))

        // FieldType — enum from string
        19 -> FieldType.valueOf(source.readString()!!)

        // ExtrasKind — enum from string
        20 -> ExtrasKind.valueOf(source.readString()!!)

        // EmptyResult — one int is read and discarded
        21 -> {
            // The int is consumed to keep the parcel position aligned with what was written, even
            // though the singleton EmptyResult needs no data.
            source.readInt()
            EmptyResult  // returned via object declaration instance
        }

        // StringResult — nullable string
        22 -> StringResult(source.readString())

        // ParcelableSession is read as a nullable TourSections, a non-null SavedSelectionState, a
        // nullable SessionDetails, a non-null SessionItem and a nullable ParcelableMetadata. These
        // are followed by a boolean, an int behind a presence flag, a nullable string and a
        // count-prefixed set of strings.
        23 -> {
                // All three readParcelable calls resolve classes with the class loader of
                // ParcelableSession.
                val tour      = source.readParcelable<TourSections>(ParcelableSession::class.java.classLoader)
                val selection = SavedSelectionState.CREATOR.createFromParcel(source)
                val pub       = source.readParcelable<SessionDetails>(ParcelableSession::class.java.classLoader)
                val inv       = SessionItem.CREATOR.createFromParcel(source)
                val pack      = source.readParcelable<ParcelableMetadata>(ParcelableSession::class.java.classLoader)
                val peark     = source.readInt() != 0
                // accr is null when its flag is 0; otherwise it is the next int.
                val accr      = if (source.readInt() != 0) source.readInt() else null
                val reference      = source.readString()
                // In spite of its name, flags holds the number of strings that follow and is not a
                // bit field.
                val flags      = source.readInt()
                val loop        = LinkedHashSet<String>(flags)
                repeat(flags) { loop.add(source.readString()!!) }
                ParcelableSession(
                    tour,
                    selection,
                    pub,
                    inv,
                    pack,
                    peark,
                    accr,
                    reference,
                    loop,
                )
            }

        // ParcelableInfo — built from the parcel, then its fields are read in order
        24 -> {
            // The parcel goes to the ParcelableInfo constructor first, so anything that
            // constructor reads comes before name.
            val info  = ParcelableInfo(source)
            info.name           = source.readString()
            info.scale          = source.readFloat()
            // Only exactly 1 reads as true here, unlike the other branches where any nonzero int
            // does, so a written 2 gives false.
            info.enabled = source.readInt() == 1
            info.label  = source.readString()
            info.width          = source.readInt()
            info.height       = source.readInt()
            info
        }

        // RestoredRecord — read by its own constructor
        25 -> RestoredRecord(source)

        // RestoredEntry — read by its own constructor
        26 -> RestoredEntry(source)

        // RestoredItem — read by its own constructor
        27 -> RestoredItem(source)

        // RestoredValue — read by its own constructor
        28 -> RestoredValue(source)

        // ParcelableRecord — three ints and four strings
        else -> ParcelableRecord(
            source.readInt(), source.readInt(), source.readInt(),
            source.readString(), source.readString(), source.readString(),
            source.readString(),
            null, null, false,
        )
    }

    /**
     * Each branch allocates an array of nulls whose runtime element type is the class for that
     * kind. The cast to Array<Any?> succeeds because JVM arrays are covariant, and callers that
     * cast the result back to the specific array type also succeed.
     */
    override fun newArray(size: Int): Array<Any?> = when (kind) {
        0  -> arrayOfNulls<BottomBarSavedState>(size) as Array<Any?>
        1  -> arrayOfNulls<ConfirmationArgs>(size) as Array<Any?>
        2  -> arrayOfNulls<SingleStringParcel>(size) as Array<Any?>
        3  -> arrayOfNulls<PaymentDetailsParcel>(size) as Array<Any?>
        4  -> arrayOfNulls<SavedSelectionState>(size) as Array<Any?>
        5  -> arrayOfNulls<SelectionWrapper>(size) as Array<Any?>
        6  -> arrayOfNulls<ConfigHolder>(size) as Array<Any?>
        7  -> arrayOfNulls<ResultWrapper>(size) as Array<Any?>
        8  -> arrayOfNulls<ErrorResult>(size) as Array<Any?>
        9  -> arrayOfNulls<ErrorWithSourceParcel>(size) as Array<Any?>
        10 -> arrayOfNulls<SourceWithValueParcel>(size) as Array<Any?>
        11 -> arrayOfNulls<SourceWithTokenParcel>(size) as Array<Any?>
        12 -> arrayOfNulls<ConfigurationState>(size) as Array<Any?>
        13 -> arrayOfNulls<ModeState>(size) as Array<Any?>
        14 -> arrayOfNulls<SourceWithCodeParcel>(size) as Array<Any?>
        15 -> arrayOfNulls<EnumHolder>(size) as Array<Any?>
        16 -> arrayOfNulls<ActionHolder>(size) as Array<Any?>
        17 -> arrayOfNulls<CallbackHolder>(size) as Array<Any?>
        18 -> arrayOfNulls<FieldId>(size) as Array<Any?>
        19 -> arrayOfNulls<FieldType>(size) as Array<Any?>
        20 -> arrayOfNulls<ExtrasKind>(size) as Array<Any?>
        21 -> arrayOfNulls<EmptyResult>(size) as Array<Any?>
        22 -> arrayOfNulls<StringResult>(size) as Array<Any?>
        23 -> arrayOfNulls<ParcelableSession>(size) as Array<Any?>
        24 -> arrayOfNulls<ParcelableInfo>(size) as Array<Any?>
        25 -> arrayOfNulls<RestoredRecord>(size) as Array<Any?>
        26 -> arrayOfNulls<RestoredEntry>(size) as Array<Any?>
        27 -> arrayOfNulls<RestoredItem>(size) as Array<Any?>
        28 -> arrayOfNulls<RestoredValue>(size) as Array<Any?>
        else -> arrayOfNulls<ParcelableRecord>(size) as Array<Any?>
    }
}
