package ru.evtatia.sdk.auth.account.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The signed-in user's account as the sign-in service returns it: each field tells its value and
 * whether the user may change it.
 */
@Parcelize
data class UserAccount(
    @SerializedName("uid") val uid: String,
    @SerializedName("email") val email: EmailInfo,
    @SerializedName("phone") val phone: PhoneInfo,
    @SerializedName("displayName") val displayName: DisplayNameInfo,
    @SerializedName("password") val password: PasswordInfo,
    @SerializedName("avatar") val avatar: AvatarInfo,
    /** The bound social accounts; none when the service leaves them out. */
    @SerializedName("socialAccounts") val socialAccounts: List<ru.evtatia.sdk.auth.api.registrationV2.api.model.SocialAccount>? = null
) : Parcelable
