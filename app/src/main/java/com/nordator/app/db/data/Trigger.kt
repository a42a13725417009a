/*
 * Holds an optional time and geo, both mutable and null by default.
 */
package com.nordator.app.db.data

import com.google.gson.annotations.SerializedName

data class Trigger(
    @SerializedName("time") var time: Int? = null,
    var geo: Geo? = null,
)
