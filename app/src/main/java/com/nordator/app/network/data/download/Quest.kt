/*
 * Models a downloaded quest as Gson reads it, each snake_case JSON key mapped to a property by
 * @SerializedName. One parse builds the whole tree: lists of Events, Routes, Products and Tickets,
 * a Boundaries object and a db-layer Author.
 */
package com.nordator.app.network.data.download

import com.google.gson.annotations.SerializedName
import com.nordator.app.db.data.Author

import java.util.ArrayList

/**
 * Because every parameter has a default, Kotlin emits a no-argument constructor for Gson; an
 * absent key keeps its default, null except for boundaries, which starts as Boundaries().
 */
data class Quest(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("is_virtual")
    var isVirtual: Boolean? = null,
    @SerializedName("is_museum")
    var isMuseum: Boolean? = null,
    @SerializedName("events")
    var events: ArrayList<Events>? = null,
    @SerializedName("routes")
    var routes: ArrayList<Routes>? = null,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("media_size")
    var mediaSize: Long? = null,
    @SerializedName("required_size")
    var requiredSize: Int? = null,
    @SerializedName("shown_access")
    var shownAccess: String? = null,
    @SerializedName("test_access")
    var testAccess: String? = null,
    @SerializedName("products")
    var products: ArrayList<Products>? = null,
    @SerializedName("boundaries")
    var boundaries: Boundaries? = Boundaries(),
    @SerializedName("is_editable")
    var isEditable: Boolean? = null,
    @SerializedName("last_updated_by_author")
    var lastUpdatedByAuthor: String? = null,
    @SerializedName("tickets")
    var tickets: ArrayList<Tickets>? = null,
    @SerializedName("link")
    var link: String? = null,
    @SerializedName("qr_code")
    var qrCode: String? = null,
    @SerializedName("author")
    var author: Author? = null,
)
