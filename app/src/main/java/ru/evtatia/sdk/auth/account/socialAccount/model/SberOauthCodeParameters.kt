package ru.evtatia.sdk.auth.account.socialAccount.model

import android.os.Parcel
import android.os.Parcelable

/** Where Sber ID asks for the authorization code: [url], opened in the Sber app or a browser with the app's return URL. */
class SberOauthCodeParameters(val url: String) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(url)

    companion object CREATOR : Parcelable.Creator<SberOauthCodeParameters> {
        override fun createFromParcel(parcel: Parcel) = SberOauthCodeParameters(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<SberOauthCodeParameters>(size)
    }
}
