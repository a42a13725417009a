package ru.evtatia.sdk.auth.account.socialAccount.model

import android.os.Parcel
import android.os.Parcelable

/** Where the ESIA (Gosuslugi) sign-in page asks for the authorization code: [url], opened in a browser. */
class EsiaOauthCodeParameters(val url: String) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(url)

    companion object CREATOR : Parcelable.Creator<EsiaOauthCodeParameters> {
        override fun createFromParcel(parcel: Parcel) = EsiaOauthCodeParameters(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<EsiaOauthCodeParameters>(size)
    }
}
