package ru.evtatia.sdk.auth.model

import android.os.Parcelable

/**
 * Why a sign-in request failed. A Throwable, so that it can travel inside kotlin.Result, and
 * Parcelable, so that a screen can keep it.
 */
abstract class Failure : Exception(), Parcelable
