/*
 * Retrofit endpoints for checkpoint stats, feedback and quest download, sent without the locale or
 * user-agent headers the other APIs take. Feedback is created with POST, which returns
 * FeedbackResponse, and changed with PATCH under an integer id.
 */
package api

import retrofit2.http.Body
import retrofit2.http.Streaming
import retrofit2.http.Path
import retrofit2.http.PATCH
import retrofit2.http.POST
import com.nordator.app.network.data.Booking
import com.nordator.app.network.data.download.Quest
import com.nordator.app.network.data.feed.request.EventStatsRequest
import com.nordator.app.network.data.feed.request.FeedbackRequest
import com.nordator.app.network.data.feed.response.FeedbackResponse

interface EventStatsService {

    @POST("checkpoints/")
    suspend fun postCheckpoints(
        @Body events: EventStatsRequest
    )

    @POST("feedback/")
    suspend fun postFeedback(
        @Body feedback: FeedbackRequest
    ): FeedbackResponse

    /**
     * The Booking body is the same type BookingApi posts to attach or peek a quest.
     */
    @Streaming
    @POST("quest/")
    suspend fun postQuest(
        @Body booking: Booking
    ): Quest

    @PATCH("feedback/{id}/")
    suspend fun updateFeedback(
        @Path("id") id: Int,
        @Body feedback: FeedbackRequest
    )
}
