/*
 * Shows a quiz question for the current stop and judges the user's answer. onViewCreated fills the
 * author line and avatar and hands each new current event to QuizDialogLambda. checkQuizAnswer
 * compares either the typed text with the event's options or the checked radio button's id with
 * the event's answer. It then colours the container green or red, sets the hint text and writes
 * the answer into the current event's data, which saveUserAnswer persists through
 * viewModel.saveEvent. The event data objects are changed in place and shared with the view model.
 */
package app.feed.ui

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.view.iterator
import androidx.databinding.DataBindingUtil
import app.presentation.product.BaseQuizFragment
import com.bumptech.glide.Glide
import com.nordator.app.R
import com.nordator.app.db.data.relations.EventsWithContent
import app.databinding.OptionsFormBinding
import app.dialogs.QuizDialogLambda
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.evtatia.sdk.gui.utils.extensions.tintDrawables
import app.solbera.SolbeRaViewModel
import app.event.coroutines.getColorCompat
import app.event.coroutines.getDrawableCompat
import ru.evtatia.sdk.gui.utils.extensions.setVisible

class QuizFragment : BaseQuizFragment(true) {

    val viewModel: SolbeRaViewModel by viewModel(ownerProducer = { requireActivity() })

    lateinit var binding: OptionsFormBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.options_form, container, false)
        // The layout's variable receives the fragment itself, so layout expressions reach this
        // fragment's public members rather than SolbeRaViewModel.
        binding.viewModel = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The author is read once here; the observer below reuses it, so a later quest change does
        // not refresh the name or avatar.
        val quste = viewModel.tourState.questWithEvents.value
        val authour = quste?.quest?.author
        binding.mValueText.text = getString(R.string.created_by, authour?.name)
        Glide.with(binding.mIconView)
            .load(authour?.avatar)
            .circleCrop()
            .into(binding.mIconView)

        viewModel.tourState.currentEvent.observe(viewLifecycleOwner) {
            binding.mValueText.text = getString(R.string.created_by, authour?.name)
            // The stop's question: its options or answer field, the submit that judges it.
            QuizDialogLambda(3, this, authour).invoke(it)
        }

        // An observer with no body still keeps answerLive active while the view is started.
        viewModel.answerLive.observe(viewLifecycleOwner) { }
    }

    /**
     * Writes the event's quizRestored flag as false on every path, and for open questions saves
     * the typed answer whether it is right or wrong.
     */
    fun checkQuizAnswer(content: EventsWithContent) {
        // Null event data counts as a choice question.
        val isOpenQuestion = content.event.data?.isOpenQuestion == true
        val isRightAnswer: Boolean

        if (isOpenQuestion) {
            val answerText = binding.mSearchInput.text.toString().trim()
            // The answer must equal an option after trimming, and the match is case-sensitive: "
            // Paris " matches "Paris", but "paris" does not.
            isRightAnswer = content.options.firstOrNull { it.option == answerText } != null
            if (isRightAnswer) {
                binding.mInputLayout.isEnabled = false
                binding.mSubmitButton.isEnabled = false
                applyCorrectStyle()
            } else {
                binding.mInputLayout.error = " "
                applyWrongStyle()
            }
            if (isRightAnswer) {
                showCorrectResult()
            } else {
                updateHint()
            }
            saveUserAnswer(binding.mSearchInput.text.toString().trim())
            content.event.quizRestored = false
            return
        }

        val checkedRadioButtonId = binding.mOptionsGroup.checkedRadioButtonId
        // if there are no answers
        if (checkedRadioButtonId == -1) {
            // Here isRightAnswer only means that some button is checked; correctness is the id
            // check below.
            isRightAnswer = false
        } else {
            isRightAnswer = true
        }
        // With nothing checked the id is -1, so the lookup gives null and the answer stays null;
        // the button's view id is what gets compared with data.answer.
        val radioButty: RadioButton? = binding.mOptionsGroup.findViewById(checkedRadioButtonId)
        val selectedButtonIndex = radioButty?.id
        val answer = content.event.data?.answer

        // A correct choice locks every option and the submit button so the question cannot be
        // answered again.
        if (isRightAnswer && selectedButtonIndex == answer) {
            //disable all answers
            binding.mOptionsGroup.iterator().forEach {
                it.isEnabled = false
            }
            binding.mSubmitButton.isEnabled = false
        }

        if (isRightAnswer && selectedButtonIndex == answer) {
            showCorrectResult()
            applyCorrectStyle()
        } else if (isRightAnswer && selectedButtonIndex != answer) {
            updateHint()
            applyWrongStyle()
        }
        if (isRightAnswer) {
            // Stores the view id as text, for example "2".
            saveUserAnswer(checkedRadioButtonId.toString())
        }
        content.event.quizRestored = false
    }

    fun showQuizCount() {
        // The correct count picks the plural form and fills the first placeholder, and quizCount
        // fills the second, for example 3 and 5.
        binding.mDescriptionText.text = resources.getQuantityString(
            R.plurals.correct_choice,
            viewModel.correctAnswersCount(), viewModel.correctAnswersCount(),
            viewModel.tourState.questWithEvents.value?.quizCount
        )
    }

    fun applyCorrectStyle() {
        val color = ColorStateList.valueOf(getColorCompat(R.color.quiz_green))
        binding.mContainer.backgroundTintList = color
        val drawable = getDrawableCompat(R.drawable.ic_check_green)
        binding.mDescriptionText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        binding.mDescriptionText.tintDrawables(getColorCompat(R.color.dark)) // dark
    }

    /**
     * Also applies the wrong style; applying it twice, as checkQuizAnswer does, leaves the same
     * result.
     */
    fun updateHint() {
        applyWrongStyle()
        binding.mHintText.text = getString(R.string.review_image_descritpion)
        binding.mHintText.setVisible(!binding.mHintText.text.isNullOrEmpty())
    }

    fun showCorrectResult() {
        // An answer already marked right marks a return visit; the right-answer flag and the count
        // are updated only when none was.
        val isUserAnswerExist = viewModel.tourState.currentEvent.value
            ?.event?.data?.isRightAnswer == true
        if (isUserAnswerExist) {
            applyCorrectStyle()
            binding.mHintText.text = getString(R.string.right_answer_review)
        } else {
            // Set only in memory; it is persisted when checkQuizAnswer calls saveUserAnswer after
            // this, which calls saveEvent.
            viewModel.tourState.currentEvent.value?.event?.data?.isRightAnswer = true
            showQuizCount()
            applyCorrectStyle()
            binding.mHintText.text = getString(R.string.right_answer_no_review)
        }
        binding.mHintText.setVisible(!binding.mHintText.text.isNullOrEmpty())
    }

    /**
     * If the current event or its data is null, the assignment is skipped and saveEvent receives
     * whatever event is present, possibly null.
     */
    fun saveUserAnswer(answer: String) {
        viewModel.tourState.currentEvent.value?.event?.data?.userQuizAnswer =
            answer
        viewModel.saveEvent(viewModel.tourState.currentEvent.value?.event)
    }

    /**
     * Same steps as applyCorrectStyle, but with the red tint and the close icon.
     */
    fun applyWrongStyle() {
        val color = ColorStateList.valueOf(getColorCompat(R.color.quiz_red))
        binding.mContainer.backgroundTintList = color
        val drawable = getDrawableCompat(R.drawable.ic_close)
        binding.mDescriptionText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        binding.mDescriptionText.tintDrawables(getColorCompat(R.color.dark)) // dark
    }
}
