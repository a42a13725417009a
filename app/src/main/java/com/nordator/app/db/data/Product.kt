/*
 * Product record whose fields all default to null, so a no-argument instance can be created and
 * filled field by field.
 */
package com.nordator.app.db.data

import com.google.gson.annotations.SerializedName

data class Product(
    var id: Int? = null,
    var slug: String? = null,
    var title: String? = null,
    var durationMin: Int? = null,
    var durationMax: Int? = null,
    var category: String? = null,
    @SerializedName("preview") var previewImage: String? = null,
    var questId : Int? = null
)
