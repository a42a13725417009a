/*
 * Collects a tour review made of a star rating, a text comment and optional photos, and hands them
 * to FeedbackViewModel for submission. onCreate binds the layout to that view model, seeds it from
 * the launching intent and starts a user sync. It then wires the photo picker and form listeners,
 * and asks the view model to load the quest to fill in its title and rating. Each rating picks
 * which canned suggestion list the view model shows. Back navigation first walks the view model's
 * step counter and may submit before leaving.
 */
package com.nordator.app.presentation.newfeedback

import app.event.coroutines.observeWithLifecycle

import app.databinding.FeedbackRedesignBinding

import app.session.UserSessionViewModel

import android.os.Bundle
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil

import com.nordator.app.R
import com.nordator.app.presentation.common.AddedPhotoAdapter

import androidx.appcompat.app.AppCompatActivity

import org.koin.androidx.viewmodel.ext.android.viewModel

import feedback.FeedbackViewModel

class FeedbackActivityRedesign: AppCompatActivity() {

    private val viewModel: FeedbackViewModel by viewModel()

    private val helperViewModel: UserSessionViewModel by viewModel()

    lateinit var binding: FeedbackRedesignBinding

    private lateinit var pickImages: ActivityResultLauncher<PickVisualMediaRequest>

    private lateinit var photoAdapter: AddedPhotoAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        binding = DataBindingUtil.setContentView(
            this, R.layout.feedback_redesign
        )
        binding.viewModel = viewModel
        binding.activity = this
        binding.lifecycleOwner = this

        viewModel.apply {
            // The "tour" extra seeds the comment. Step starts at 3 when needToHideReview is true
            // and at 1 otherwise, and a missing extra counts as false.
            comment = intent.getStringExtra("tour")
            step.set(if (intent.getBooleanExtra("needToHideReview", false)) 3 else 1)
        }
        // The session model's messages hold the synced User, not screens to start (this activity's
        // version started each as an Intent), so nothing is started from them.
        helperViewModel.messages.observeWithLifecycle(this) {
        }
        helperViewModel.syncUser(baseContext)

        photoAdapter = AddedPhotoAdapter()
        binding.contentLayout.suggestionList.setAdapter(photoAdapter)

        // The launcher is registered in onCreate because result launchers must be registered
        // before the activity starts. A cancelled pick yields null and adds nothing.
        pickImages = registerForActivityResult(
            ActivityResultContracts.PickVisualMedia()
        ) {
            it?.let { uri ->
                viewModel.addPhotos(listOf(uri))
            }
        }

        val tvText = binding.optionsView.mNameText
        val tvDescription = binding.optionsView.mDateText
        // Any rating change hides the date text and shows the name text in its place.
        binding.optionsView.mRatingBar.setOnRatingChangeListener { _, rating ->
            tvDescription.setVisibility(TextView.INVISIBLE)
            tvText.setVisibility(TextView.VISIBLE)
            val mark = rating
            viewModel.changeRate(mark)
            // For example, a rating of 2.5 is below 3, so only the two negative suggestions are
            // set, while 3.0 gets the four positive ones.
            if (mark >= 3) viewModel.setSuggestions(
                listOf(
                    "Хороший тур",
                    "Наш экскурсовод просто супер",
                    "Я и моя команда довольны",
                    "Я получил все как обещали\n"
                )
            ) else viewModel.setSuggestions(
                listOf(
                    "Надо выше рейтинг",
                    "Ожидал большего"
                )
            )
        }
        // Routes through onBackPressed, so it follows the same step and submit rules as the system
        // back.
        binding.contentLayout.hintView.setOnClickListener {
            onBackPressed()
        }
        binding.contentLayout.countView.setOnClickListener {
            openImagePicker()
        }
        binding.contentLayout.queryField.doAfterTextChanged {
            // A null editable is stored as null, not as an empty string.
            viewModel.commentByUser = it?.toString()
        }
        binding.submitButton.setOnClickListener {
            // finish runs only if the view model invokes the callback.
            viewModel.submitData { finish() }
        }
        viewModel.loading.observe(this) {
            // A null loading value counts as not loading.
            binding.loading.isVisible = it ?: false
        }
        // Uses the already loaded quest's rating, or 0 if there is none. loadQuest's callback
        // overwrites it.
        binding.optionsView.mRatingBar.rating =
            viewModel.quest.value?.quest?.rating?.toFloat() ?: 0F
        viewModel.loadQuest {
            binding.optionsView.mNameText.text = "${it?.quest?.title}"
            val mark = viewModel.quest.value?.quest?.rating?.toFloat() ?: 0F
            binding.optionsView.mRatingBar.rating = mark
            // Applies the same threshold of 3 to the loaded rating, so the suggestions match
            // before the user touches the bar.
            if (mark >= 3) viewModel.setSuggestions(
                listOf(
                    "Хороший тур",
                    "Наш экскурсовод просто супер",
                    "Я и моя команда доволен",
                    "Я получил все как обещали\n"
                )
            ) else viewModel.setSuggestions(
                listOf(
                    "Надо выше рейтинг",
                    "Ожидал большего"
                )
            )
        }
        viewModel.progress.observeWithLifecycle(this) {
            photoAdapter.setProgress(it)
        }
    }

    private fun openImagePicker() {
        pickImages.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }

    override fun onBackPressed() {
        // From step 2, back returns to step 1 instead of leaving.
        if (viewModel.step.get() == 2) {
            viewModel.step.set(1)
            return
        }
        // The check reads the quest's stored rating, not the bar. If it is 0 or null, the data is
        // submitted with leaving = true and the screen closes only in that callback. Any other
        // rating leaves at once.
        if (viewModel.quest.value
                ?.quest?.rating == 0 || viewModel.quest.value?.quest?.rating == null
        ) {
            viewModel.submitData(leaving = true) { super.onBackPressed() }
        } else super.onBackPressed()
    }
}
