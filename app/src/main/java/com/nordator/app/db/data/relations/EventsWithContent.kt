/*
 * Bundles an event with its image, option, caption, sticker and direction rows. Callers read quiz
 * state through the computed properties. uniteData copies the rows into the event's data lists by
 * appending to them rather than replacing them.
 */
package com.nordator.app.db.data.relations

import com.nordator.app.db.data.Event
import com.nordator.app.db.data.Type
import com.nordator.app.db.data.feed.Image
import com.nordator.app.db.data.feed.Option
import com.nordator.app.db.data.feed.Sticker
import com.nordator.app.db.data.feed.Text
import com.nordator.app.db.data.feed.Tip

data class EventsWithContent(
    val event: Event,

    var images: MutableList<Image>,

    var options: MutableList<Option>,

    var captions: MutableList<Text>,

    var stickers: MutableList<Sticker>,

    var directions: MutableList<Tip>
) {
    val eventId: String
        get() = event.id.toString()

    /**
     * True only when the event's types include the choice value and its data has a non-empty
     * answer option list. A null types list or null data gives false.
     */
    val hasQuiz: Boolean
        get() = event.let { event ->
            event.types?.contains(Type.CHOICE.value) == true && event.data?.answerOptionsSafe?.isNotEmpty() == true
        }

    // Open questions are unresolved until the user's answer matches one of the options;
    // other quizzes until the user's answer matches the expected answer.
    val hasUnresolvedQuiz: Boolean
        get() = (hasQuiz && event.data?.isOpenQuestion == true && options.firstOrNull { it.option == event.data?.userQuizAnswer } == null)
                || (hasQuiz && event.data?.isOpenQuestion == false && event.data?.answer.toString() != event.data?.userQuizAnswer)

    /**
     * Falls back to false when the event has no data.
     */
    fun isRightAnswer(): Boolean =
        event.data?.isRightAnswer ?: false

    fun uniteData() {
        // A missing image or sticker URL becomes an empty string, while captions with null or
        // empty text are dropped.
        event.data?.imagesSafe?.addAll(images.map { it.url ?: "" })
        event.data?.answerOptionsSafe?.addAll(options)
        event.data?.captionsSafe?.addAll(captions.filter { !it.text.isNullOrEmpty() }.map { it.text ?: "" })
        event.data?.stickersSafe?.addAll(stickers.map { it.url ?: "" })
        event.data?.directionsSafe?.addAll(directions.map { it.text ?: "" })
    }
}
