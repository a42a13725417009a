package ru.evtatia.sdk.auth.model

import android.os.Parcelable

/**
 * Sealed root for process errors; every subclass must be Parcelable.
 */
sealed class ProcessError : Parcelable
