package app.dialogs

import android.content.res.ColorStateList
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.lifecycle.H_2
import app.ui.callbacks.MultiTextWatcher
import com.nordator.app.db.data.Author
import com.nordator.app.db.data.relations.EventsWithContent
import com.nordator.app.db.data.relations.QuestWithEvents
import com.nordator.app.presentation.ondemand.data.PlanVariant
import app.payments.ContextDrawables
import effects.DisposeAction
import extensions.dpToPx
import extensions.getColorCompat
import extensions.getDrawableCompat
import extensions.setPaddingDp
import extensions.setVisible
import app.feed.ui.QuizFragment
import kotlin.jvm.internal.Lambda
import navigation.NavBackStackEntry
import ru.evtatia.sdk.gui.utils.extensions.TextViewExtensions
import runtime.DisposableScope
import runtime.State

/**
 * Bodies picked by kind: 0 and 1 build dispose effects, 2 applies a plan variant, and any other
 * kind binds a quiz question into QuizFragment.
 */
class QuizDialogLambda(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Attaches the lifecycle owner to the entry and returns a dispose result.
                p1 as DisposableScope
                (target as NavBackStackEntry).setLifecycleOwner(argument as H_2)
                return DisposeResult()
            }

            1 -> {
                p1 as DisposableScope
                return DisposeAction(4, target as State<*>, argument as AdapterListener)
            }

            2 -> {
                p1 as Boolean
                (target as Function1<PlanVariant, Any?>).invoke(argument as PlanVariant)
                return Unit
            }

            else -> {
                val content = p1 as EventsWithContent?
                val fragment = target as QuizFragment
                // The group is cleared and emptied first so options from a previous question do
                // not remain.
                fragment.binding.rgAnswers.clearCheck()
                fragment.binding.rgAnswers.removeAllViews()
                setVisible(fragment.binding.tvHint, false)
                content?.event?.data?.answer
                // Only an explicit true makes the question open. Null content or data counts as
                // multiple choice.
                val isOpenQuestion = content?.event?.data?.isOpenQuestion == true
                val events = fragment.viewModel().questState.quest.currentValue() as QuestWithEvents?
                val list = events?.list
                // Position of this question among the events that carry a quiz
                val quizNumber: Int? = if (list != null) {
                    // One-based, so the second quiz event gives 2. Content not in the filtered
                    // list gives -1 + 1 = 0.
                    list.filter { it.hasQuiz }.indexOf(content) + 1
                } else {
                    null
                }
                val events1 = fragment.viewModel().questState.quest.currentValue() as QuestWithEvents?
                val quizCount: Int? = events1?.quizCount
                // Title is shown only for content that has a quiz.
                com.lormero.sdk.core.m.u(fragment.binding.tvTitle, content != null && content.hasQuiz)
                val author = argument as Author?
                com.lormero.sdk.core.m.u(fragment.binding.cvCover, author != null)
                com.lormero.sdk.core.m.u(fragment.binding.tvTypeAnswer, author != null)
                com.lormero.sdk.core.m.u(fragment.binding.tvQuestionFromAuthor, author != null)
                fragment.binding.tvTypeAnswer.text = if (isOpenQuestion) {
                    fragment.resources.getString(2132019523)
                } else {
                    fragment.resources.getString(2132019520)
                }
                val context = fragment.context
                // With no quest loaded, number and count are passed as null. With no context the
                // title text becomes null.
                fragment.binding.tvTitle.text = context?.getString(2132018666, quizNumber, quizCount)
                if (isOpenQuestion) {
                    fragment.binding.etAnswer.addTextChangedListener(MultiTextWatcher(fragment, 13))
                } else if (content != null) {
                    content.options?.forEachIndexed { index, item ->
                        val option = item.option
                        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
                        val layoutParams = RadioGroup.LayoutParams(-1, -2)
                        layoutParams.bottomMargin = dpToPx(fragment.requireContext(), 8.0f).toInt()
                        layoutParams.topMargin = dpToPx(fragment.requireContext(), 8.0f).toInt()
                        val button = AppCompatRadioButton(fragment.requireContext(), null)
                        button.setText(option)
                        // The button id is the option index. The checked id is compared with the
                        // stored answer as an index, and a restored answer is parsed into the same
                        // id.
                        button.id = index
                        button.setButtonDrawable(ContextDrawables.getDrawable(button.context, 2131230972))
                        button.layoutParams = layoutParams
                        setPaddingDp(button, fragment.requireContext(), 8.0f, 8.0f)
                        fragment.binding.rgAnswers.addView(button)
                    }
                }
                fragment.binding.btnSubmit.setOnClickListener(
                    ru.evtatia.sdk.gui.widgetV2.dialog.a_2(14, content, fragment)
                )
                if (content != null) {
                    val data = content.event.data
                    val userQuizAnswer = data?.userQuizAnswer
                    if (!userQuizAnswer.isNullOrEmpty() && !isOpenQuestion) {
                        content.event.isQuizRestored = true
                        // The saved answer must be a decimal integer string, or parseInt throws.
                        fragment.binding.rgAnswers.check(Integer.parseInt(userQuizAnswer))
                        val data2 = content.event.data
                        if (data2 != null) {
                            val answer = data2.answer
                            val checkedRadioButtonId = fragment.binding.rgAnswers.checkedRadioButtonId
                            // Correct only when the stored answer equals the checked id. A null
                            // answer or null data is styled wrong.
                            if (answer != null && answer == checkedRadioButtonId) {
                                fragment.applyCorrectStyle()
                            } else {
                                fragment.applyWrongStyle()
                            }
                        } else {
                            fragment.applyWrongStyle()
                        }
                        // The saved answer is emptied after restoring so it is applied only once.
                        content.event.data?.userQuizAnswer = ""
                        fragment.checkQuizAnswer(content)
                    } else if (!userQuizAnswer.isNullOrEmpty() && isOpenQuestion) {
                        content.event.isQuizRestored = true
                        fragment.binding.etAnswer.setText(userQuizAnswer)
                        content.event.data?.userQuizAnswer = ""
                        fragment.checkQuizAnswer(content)
                    } else {
                        // With no saved answer, input is re-enabled and the answer field and
                        // result styling are reset.
                        fragment.binding.btnSubmit.isEnabled = true
                        fragment.binding.tilAnswer.isEnabled = true
                        fragment.binding.etAnswer.text?.clear()
                        fragment.binding.vContainer.backgroundTintList =
                            ColorStateList.valueOf(getColorCompat(fragment, 2131099693))
                        val drawable = getDrawableCompat(fragment, 2131232280)
                        fragment.binding.tvCorrectAnswers.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                        TextViewExtensions.tintDrawables(
                            fragment.binding.tvCorrectAnswers,
                            getColorCompat(fragment, 2131099693)
                        )
                    }
                    fragment.showQuizCount()
                }
                // The text field and the radio group are never shown together.
                setVisible(fragment.binding.tilAnswer, isOpenQuestion)
                setVisible(fragment.binding.rgAnswers, !isOpenQuestion)
                setVisible(fragment.binding.llQuiz, content?.hasQuiz ?: false)
                // The stub shows only for non-null content without a quiz. Null content hides both
                // quiz and stub.
                setVisible(fragment.binding.llStub, content != null && !content.hasQuiz)
                return Unit
            }
        }
    }
}
