/*
 * Failure naming which rule was violated; the enum is carried through the parcel as its constant
 * name.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable

internal data class RulesViolationFailure(
    val rule: RuleViolationType
) : Failure() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The name is written rather than the ordinal, so reordering RuleViolationType constants
        // does not change which constant is read back.
        out.writeString(rule.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RulesViolationFailure> =
            object : Parcelable.Creator<RulesViolationFailure> {
                override fun createFromParcel(parcel: Parcel) =
                        RulesViolationFailure(RuleViolationType.valueOf(parcel.readString()!!))

                override fun newArray(size: Int): Array<RulesViolationFailure?> = arrayOfNulls(size)
            }
    }
}
