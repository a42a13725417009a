package ru.evtatia.sdk.auth.model

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The confirmation code (secret) sent by SMS or e-mail was wrong: [attemptsLeft] tries remain. */
@Parcelize
data class ErrorInvalidSecret(
    @SerializedName("attemptsLeft") val attemptsLeft: Int
) : ProcessError()
