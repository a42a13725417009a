package ru.evtatia.sdk.auth

import com.google.gson.annotations.SerializedName

/**
 * The product that started the sign-in, sent with the first request of a process.
 */
enum class Origin {
    @SerializedName("Wallet") WALLET
}
