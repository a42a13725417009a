/*
 * Gson-mapped review record in which every field is nullable and has a default, plus two derived
 * display strings: the creation date re-rendered for the device locale, and the rating as a
 * decimal.
 */
package com.nordator.app.network.data.author

import com.google.gson.annotations.SerializedName

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

data class Review (
    @SerializedName("user")
    var user: User? = User(),
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("rating")
    var rating: Int? = null,
    @SerializedName("creation_ts")
    var creationTs: String? = null,
    @SerializedName("product_title")
    var productTitle: String? = null,
    @SerializedName("product_url")
    var productUrl: String? = null
) {

    val dateFormatted: String
        get() {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            // Takes at most the first ten characters of creation_ts, parsed
            // as yyyy-MM-dd; a missing creation_ts gives no date.
            val date = creationTs?.let { inputFormat.parse(it.take(10)) }

            val dateInstance = DateFormat.getDateInstance(DateFormat.MEDIUM)
            // Uses the default locale's medium date style, so the same date reads differently on
            // different devices; with no date the result is an empty string.
            return if (date != null) dateInstance.format(date) else ""
        }

    /**
     * A rating of 4 gives "4.0", and a null rating gives an empty string.
     */
    val ratingFormatted: String
        get() = rating?.toFloat()?.toString() ?: ""

}
