/*
 * Gson-parsed skip settings that can be copied into the database Skip model.
 */
package com.nordator.app.network.data.download

import com.google.gson.annotations.SerializedName
import com.nordator.app.db.data.Skip as DBSkip

data class Skip(
    @SerializedName("allow")
    var allow: Boolean? = null,
    @SerializedName("penalty")
    var penalty: Int? = null,
    @SerializedName("used")
    var used: Boolean? = null
) {
    /**
     * Arguments are positional, so their order must match DBSkip's constructor.
     */
    fun toDBSkip(): DBSkip {
        return DBSkip(allow, penalty, used)
    }
}
