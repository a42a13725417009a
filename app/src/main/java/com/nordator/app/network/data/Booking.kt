/*
 * Parcelable holder of an optional booking code and hash.
 */
package com.nordator.app.network.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Booking(
    val code: String? = null,
    val hash: String? = null
) : Parcelable
