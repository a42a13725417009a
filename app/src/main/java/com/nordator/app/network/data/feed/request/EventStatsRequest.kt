/*
 * Gson body that sends an access code together with a list of EventStat records, under the keys
 * "accessCode" and "events".
 */
package com.nordator.app.network.data.feed.request

import com.google.gson.annotations.SerializedName
import com.nordator.app.db.data.EventStat

data class EventStatsRequest(
        @SerializedName("accessCode")
        val accessCode: String,

        @SerializedName("events")
        val events: List<EventStat>
)
