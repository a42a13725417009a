/*
 * Search result row for a tour, attraction or city, where type decides which text displayTitle
 * shows; embedded city and country fields are stored flattened into the same row.
 */
package com.nordator.app.db.data

import androidx.annotation.NonNull
import androidx.room.Embedded
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.util.Date

data class SearchItem(
    @NonNull
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null,

    var title: String? = null,
    var name: String? = null,
    var preview: String? = null,
    var price: Double? = null,
    var currency: String? = null,
    var currencyCode: String? = null,
    var available: Boolean? = true,

    @Embedded
    var city : com.nordator.app.network.data.store.response.City? = null,

    @Embedded
    var country: Country? = null,

    var type: SearchItemType? = null,
    var lastTimeVisited: Date? = null,
) {
    /**
     * Gson maps the JSON strings product, attraction and city to these constants.
     */
    enum class SearchItemType(val value: Int) {
        @SerializedName("product") TOUR(0),
        @SerializedName("attraction") ATTRACTION(1),
        @SerializedName("city") CITY(2)
    }

    val displayTitle: String?
        get() {
            return when (type) {
                SearchItemType.TOUR -> {
                    title
                }
                SearchItemType.ATTRACTION -> {
                    name
                }
                SearchItemType.CITY -> {
                    // For example, name Oslo with a country named Norway gives "Oslo, Norway", and
                    // without a country just "Oslo".
                    if (country != null) {
                        "$name, ${country?.name}"
                    } else name
                }
                else -> null
            }
        }

}
