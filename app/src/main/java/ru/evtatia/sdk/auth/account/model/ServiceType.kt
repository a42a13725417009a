package ru.evtatia.sdk.auth.account.model

import com.google.gson.annotations.SerializedName

/**
 * Kind of a service that the account is used in.
 */
enum class ServiceType {
    @SerializedName("Wallet") WALLET
}
