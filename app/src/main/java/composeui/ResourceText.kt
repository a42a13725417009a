/*
 * Holds a string resource id as UiText and looks it up only when resolve is called, so the text
 * follows the Resources passed in at that time; parcelling stores just the Int id.
 */
package composeui

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

data class ResourceText(
    @StringRes val stringResId: Int,
) : UiText(), Parcelable {

    override fun resolve(resources: Resources): String {
        // Throws Resources.NotFoundException if the id is unknown to these resources.
        return resources.getString(stringResId)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "FromResources(stringResId=$stringResId)"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(stringResId)
    }

    companion object CREATOR : Parcelable.Creator<ResourceText> {

        override fun createFromParcel(parcel: Parcel): ResourceText {
            return ResourceText(parcel.readInt())
        }

        override fun newArray(size: Int): Array<ResourceText?> {
            return arrayOfNulls(size)
        }

    }

}
