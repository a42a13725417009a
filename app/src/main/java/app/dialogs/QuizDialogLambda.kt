/*
 * Binds a quiz question from an EventsWithContent into a QuizFragment, or for kind 2 passes a plan
 * variant to a captured callback. The bind clears the option group and works out the question's
 * position and total from the view model's quest events. It then builds one radio button per
 * option, or adds a text watcher for open questions, and wires the submit button. A saved
 * userQuizAnswer is then replayed, cleared and checked through checkQuizAnswer before the final
 * visibility is set.
 */
package app.dialogs

import android.content.res.ColorStateList
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import app.ui.callbacks.MultiTextWatcher
import com.nordator.app.db.data.Author
import com.nordator.app.db.data.relations.EventsWithContent
import com.nordator.app.presentation.ondemand.data.PlanVariant
import app.payments.ContextDrawables
import app.event.coroutines.dpToPx
import app.event.coroutines.getColorCompat
import app.event.coroutines.getDrawableCompat
import app.event.coroutines.setPaddingDp
import app.event.coroutines.setVisible
import app.feed.ui.QuizFragment
import kotlin.jvm.internal.Lambda
import ru.evtatia.sdk.gui.utils.extensions.tintDrawables
import com.nordator.app.R

/**
 * Bodies picked by kind: 0 and 1 (pending) build dispose effects, 2 applies a plan variant, and any other
 * kind binds a quiz question into QuizFragment.
 */
class QuizDialogLambda(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kinds 0 and 1 stand in QuizDialogLambdaPending (app/src/pending, README).
            0, 1 -> throw IllegalStateException("QuizDialogLambda kind $kind is still pending")

            // Kind 2 requires p1 to be a Boolean and target to take a PlanVariant; it calls target
            // with argument and ignores p1's value.
            2 -> {
                p1 as Boolean
                (target as Function1<PlanVariant, Any?>).invoke(argument as PlanVariant)
                return Unit
            }

            else -> {
                // A null p1 is allowed: content stays null, no options are built, the submit click
                // does nothing, and both mRootLayout and mFooter end up hidden.
                val content = p1 as EventsWithContent?
                val fragment = target as QuizFragment
                // Old buttons are cleared and removed first because the new buttons reuse ids from
                // 0, so leftovers from a previous bind would clash with them.
                fragment.binding.mOptionsGroup.clearCheck()
                fragment.binding.mOptionsGroup.removeAllViews()
                setVisible(fragment.binding.mHintText, false)
                content?.event?.data?.answer
                val isOpenQuestion = content?.event?.data?.isOpenQuestion == true
                val events = fragment.viewModel.tourState.questWithEvents.value
                val list = events?.list
                // Position of this question among the events that carry a quiz
                val quizNumber: Int? = if (list != null) {
                    // Example: events [A quiz, B no quiz, C quiz] with content C filter to [A, C],
                    // giving index 1 and number 2; content missing from the filtered list gives -1
                    // + 1 = 0.
                    list.filter { it.hasQuiz }.indexOf(content) + 1
                } else {
                    null
                }
                val events1 = fragment.viewModel.tourState.questWithEvents.value
                val quizCount: Int? = events1?.quizCount
                setVisible(fragment.binding.mActionText, content != null && content.hasQuiz)
                // argument is the author here; the card, footer and value text show only when it
                // is non-null.
                val author = argument as Author?
                setVisible(fragment.binding.mCardView, author != null)
                setVisible(fragment.binding.mFooterText, author != null)
                setVisible(fragment.binding.mValueText, author != null)
                fragment.binding.mFooterText.text = if (isOpenQuestion) {
                    fragment.resources.getString(R.string.quiz_type_answer)
                } else {
                    fragment.resources.getString(R.string.quiz_choose_answer)
                }
                val context = fragment.context
                fragment.binding.mActionText.text = context?.getString(R.string.quiz_question_number, quizNumber, quizCount)
                if (isOpenQuestion) {
                    fragment.binding.mSearchInput.addTextChangedListener(MultiTextWatcher(fragment, 13))
                } else if (content != null) {
                    content.options?.forEachIndexed { index, item ->
                        val option = item.option
                        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each option spans the
                        // group's width, with 8 dp above and below.
                        val layoutParams = RadioGroup.LayoutParams(-1, -2)
                        layoutParams.bottomMargin = dpToPx(fragment.requireContext(), 8.0f).toInt()
                        layoutParams.topMargin = dpToPx(fragment.requireContext(), 8.0f).toInt()
                        val button = AppCompatRadioButton(fragment.requireContext(), null)
                        button.setText(option)
                        // The button id equals the option's index, which lets a saved answer such
                        // as "2" select the third option and lets answer be compared with the
                        // checked id.
                        button.id = index
                        button.setButtonDrawable(ContextDrawables.getDrawable(button.context, R.drawable.bg_quiz_radio))
                        button.layoutParams = layoutParams
                        button.setPaddingDp(fragment.requireContext(), 8.0f, 8.0f)
                        fragment.binding.mOptionsGroup.addView(button)
                    }
                }
                fragment.binding.mSubmitButton.setOnClickListener(
                    { content?.let(fragment::checkQuizAnswer) }
                )
                if (content != null) {
                    val data = content.event.data
                    val userQuizAnswer = data?.userQuizAnswer
                    if (!userQuizAnswer.isNullOrEmpty() && !isOpenQuestion) {
                        content.event.quizRestored = true
                        // Integer.parseInt throws NumberFormatException when the saved choice is
                        // not a whole number.
                        fragment.binding.mOptionsGroup.check(Integer.parseInt(userQuizAnswer))
                        val data2 = content.event.data
                        if (data2 != null) {
                            val answer = data2.answer
                            val checkedRadioButtonId = fragment.binding.mOptionsGroup.checkedRadioButtonId
                            // The answer is correct only when it is non-null and equals the
                            // checked index; for example, answer 1 with saved "1" is correct, and
                            // with saved "0" it is wrong.
                            if (answer != null && answer == checkedRadioButtonId) {
                                fragment.applyCorrectStyle()
                            } else {
                                fragment.applyWrongStyle()
                            }
                        } else {
                            fragment.applyWrongStyle()
                        }
                        // Clearing the saved answer before checking means a later bind of the same
                        // event takes the reset branch instead of replaying it.
                        content.event.data?.userQuizAnswer = ""
                        fragment.checkQuizAnswer(content)
                    } else if (!userQuizAnswer.isNullOrEmpty() && isOpenQuestion) {
                        // Open questions restore the typed text instead of a radio choice, and no
                        // correct or wrong styling is applied here.
                        content.event.quizRestored = true
                        fragment.binding.mSearchInput.setText(userQuizAnswer)
                        content.event.data?.userQuizAnswer = ""
                        fragment.checkQuizAnswer(content)
                    } else {
                        // With no saved answer, the inputs are re-enabled, old text is cleared,
                        // and the container and description icon return to the unanswered look.
                        fragment.binding.mSubmitButton.isEnabled = true
                        fragment.binding.mInputLayout.isEnabled = true
                        fragment.binding.mSearchInput.text?.clear()
                        fragment.binding.mContainer.backgroundTintList =
                            ColorStateList.valueOf(fragment.getColorCompat(R.color.city_title_text))
                        val drawable = fragment.getDrawableCompat(R.drawable.ic_quiz_unanswered)
                        fragment.binding.mDescriptionText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                        fragment.binding.mDescriptionText.tintDrawables(fragment.getColorCompat(R.color.city_title_text))
                    }
                    fragment.showQuizCount()
                }
                // Exactly one of the input layout and the option group shows; the root layout
                // needs a quiz, while the footer needs content without one.
                setVisible(fragment.binding.mInputLayout, isOpenQuestion)
                setVisible(fragment.binding.mOptionsGroup, !isOpenQuestion)
                setVisible(fragment.binding.mRootLayout, content?.hasQuiz ?: false)
                setVisible(fragment.binding.mFooter, content != null && !content.hasQuiz)
                return Unit
            }
        }
    }
}
