package ru.evtatia.sdk.auth.model

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ErrorInvalidPasswordOrAccount(
    @SerializedName("attemptsLeft") val attemptsLeft: Int
) : ProcessError()
