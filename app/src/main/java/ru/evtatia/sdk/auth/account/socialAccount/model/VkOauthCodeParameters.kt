package ru.evtatia.sdk.auth.account.socialAccount.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What VK ID's sign-in needs to hand back its code for a binding: the process's [state]. */
@Parcelize
class VkOauthCodeParameters(private val state: String) : Parcelable {
    fun getState(): String = state
}
