/*
 * Parses the overview payload: totals, the current city and country, top and nearby cities, and
 * top attractions. The selectedContent getter reads the current city and country and picks the
 * starting scope, trying city, then country, then worldwide. topCities and nearbyCities are var,
 * so their lists can be swapped after parsing.
 */
package com.nordator.app.network.data.store.response

import com.google.gson.annotations.SerializedName
import com.nordator.app.db.data.Country
import com.nordator.app.presentation.common.data.ContentType
import com.nordator.app.presentation.common.data.SelectedContent
import java.io.Serializable

data class OverviewResponse(
    @SerializedName("toursCount")
    val toursCount: Int,
    @SerializedName("citiesCount")
    val citiesCount: Int,
    @SerializedName("countriesCount")
    val countriesCount: Int,
    @SerializedName("currentCity")
    val currentCity: City? = null,
    @SerializedName("currentCountry")
    val currentCountry: Country? = null,
    @SerializedName("topCities")
    var topCities: ArrayList<City>,
    @SerializedName("nearbyCities")
    var nearbyCities: ArrayList<City>,
    @SerializedName("topAttractions")
    val topAttractions: ArrayList<AttractionResponse>
) : Serializable {

    /**
     * It has a getter and no backing field, so it is recomputed on each read.
     */
    val selectedContent: SelectedContent
        get() {
            val selectedContent: SelectedContent
            // Despite its name, this is the current city's item count; a null city gives 0, so
            // itemsCount 5 selects CITY while 0 falls through.
            val citiesCount = currentCity?.itemsCount ?: 0
            if (citiesCount > 0) {
                selectedContent = SelectedContent(
                    currentCity?.id,
                    currentCity?.name,
                    ContentType.CITY
                )
            } else {
                // Same test on the current country's item count, reached only when the city had no
                // items.
                val countriesCount = currentCountry?.itemsCount ?: 0
                if (countriesCount > 0) {
                    selectedContent = SelectedContent(
                        currentCountry?.id,
                        currentCountry?.name,
                        ContentType.COUNTRY
                    )
                } else {
                    // Neither city nor country has items, so the scope is worldwide with no id or
                    // name.
                    selectedContent = SelectedContent(
                        null,
                        null,
                        ContentType.WORLDWIDE
                    )
                }
            }
            return selectedContent
        }
}
