/*
 * Holds one feed item's content and quiz state, and init derives display fields from it: the HTML
 * to render, whether the item is an open question or a single-button choice, and right/wrong flags
 * for each option. Callers fill answer and answerOptionsSafe before calling init, which links
 * every option to the shared passed and skipped observables.
 */
package com.nordator.app.db.data.feed

import androidx.databinding.Observable

import androidx.databinding.ObservableField

data class Data(
    var id: String = "",
    var html: String? = null,
    var text: String? = null,
    var ratio: String? = null,
    var audio: String? = null,
    var autoplay: Boolean? = null,
    var video: String? = null,
    var answer: Int? = null,
    var userQuizAnswer: String? = "",
    var isRightAnswer: Boolean = false
) {
    var isButton: Boolean = false

    var isOpenQuestion: Boolean = false

    var htmlSafe: String = ""

    var imagesSafe: ArrayList<String> = ArrayList<String>()

    var captionsSafe: ArrayList<String> = ArrayList<String>()

    var stickersSafe: ArrayList<String> = ArrayList<String>()

    var directionsSafe: ArrayList<String> = ArrayList<String>()

    var answerOptionsSafe: ArrayList<Option> = ArrayList<Option>()

    val answerTextObservable = ObservableField("")

    val isAnsweredObservable = ObservableField(false)

    fun init(passed: ObservableField<Boolean>, skipped: ObservableField<Boolean>, allHintsUsed : Boolean) {
        // Non-empty text wins and is wrapped, so text "Hi" gives "<html><body>Hi</body></html>";
        // otherwise html is used, or "" when both are null.
        htmlSafe = if (!text.isNullOrEmpty()) "<html><body>$text</body></html>" else html ?: ""
        // An answer index of -1 marks an open question
        answer?.let { isOpenQuestion = (it == -1) }
        // A single option on a closed question is shown as a button rather than a choice list.
        isButton = (answerOptionsSafe.size == 1 && !isOpenQuestion)
        answerOptionsSafe.forEachIndexed { index, option ->
            option.isButton = isButton
            option.passedObservable = passed
            // Each init call registers one more callback per option; any change to skipped then
            // marks the correct option right, whatever the new value is.
            skipped.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    if(option.isAnswer)
                        option.isClosedQuestionRightObservable.set(true)
                }
            })
            option.skippedObservable = skipped
            // Matches by list position, so answer 2 marks the third option, and an open question's
            // -1 matches no option.
            option.isAnswer = (answer != null && answer!! == index)
            val isSkipped = skipped.get() == true
            if(isSkipped || option.isAttemptUsed == true) {
                option.isClosedQuestionRightObservable.set(option.isAnswer)
                option.isClosedQuestionWrongObservable.set(!option.isAnswer)
            } else {
                option.isClosedQuestionRightObservable.set(false)
                option.isClosedQuestionWrongObservable.set(false)
            }
            // Open questions count as answered once an attempt is used, the item is skipped or all
            // hints are used; the shown text comes from the first such option while it is blank,
            // then from any option with a used attempt.
            val isAnswered = (isOpenQuestion && (option.isAttemptUsed || isSkipped || allHintsUsed))
            val isRightOpenAnswered = (!isOpenQuestion && option.isClosedQuestionRightObservable.get() == true)
            if(isAnswered) {
                isAnsweredObservable.set(true)
                if(answerTextObservable.get()?.isBlank() == true || option.isAttemptUsed) {
                    answerTextObservable.set(option.option)
                }
            } else if(isRightOpenAnswered) {
                isAnsweredObservable.set(true)
            }
        }
    }
}
