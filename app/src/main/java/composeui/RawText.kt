/*
 * Wraps a literal string as UiText that resolve returns unchanged, ignoring resources. Parcelling
 * writes only that string, and CREATOR reads it back as the single field.
 */
package composeui

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable

data class RawText(val errorMessage: String) : UiText(), Parcelable {

    override fun resolve(resources: Resources): String {
        return errorMessage
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String = "Raw(errorMessage=$errorMessage)"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(errorMessage)
    }

    companion object CREATOR : Parcelable.Creator<RawText> {

        override fun createFromParcel(parcel: Parcel): RawText {
            // The !! throws if this slot holds null; writeToParcel always writes the non-null
            // errorMessage here.
            return RawText(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RawText?> {
            return arrayOfNulls(size)
        }

    }

}
