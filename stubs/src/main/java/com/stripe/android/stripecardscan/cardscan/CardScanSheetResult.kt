// Stand-in for Stripe CardScan's CardScanSheetResult (com.stripe.android.stripecardscan.cardscan,
// stripecardscan is not served here): the outcome of a card scan, parcelable so an activity can hand
// it back in an intent.
package com.stripe.android.stripecardscan.cardscan

import android.os.Parcel
import android.os.Parcelable

sealed class CardScanSheetResult : Parcelable {
    data class Completed(val pan: String) : CardScanSheetResult()
    data class Canceled(val reason: String) : CardScanSheetResult()
    data class Failed(val message: String) : CardScanSheetResult()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        when (this) {
            is Completed -> { dest.writeInt(0); dest.writeString(pan) }
            is Canceled -> { dest.writeInt(1); dest.writeString(reason) }
            is Failed -> { dest.writeInt(2); dest.writeString(message) }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CardScanSheetResult> {
            override fun createFromParcel(source: Parcel): CardScanSheetResult {
                val kind = source.readInt()
                val text = source.readString().orEmpty()
                return when (kind) {
                    0 -> Completed(text)
                    1 -> Canceled(text)
                    else -> Failed(text)
                }
            }

            override fun newArray(size: Int): Array<CardScanSheetResult?> = arrayOfNulls(size)
        }
    }
}
