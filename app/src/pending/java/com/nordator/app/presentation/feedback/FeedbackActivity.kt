/*
 * Runs a feedback screen. onCreate inflates the data-binding layout, reads channel and questId
 * from the intent extras, and connects two Koin-injected view models to observers that update the
 * UI. feedbackViewModel receives the "code" extra through loadCode, and its state drives
 * FeedbackStateObserver. attachmentViewModel is initialised only after its state observer is
 * registered. Images returned to onActivityResult are converted by feedbackViewModel and appended
 * to the adapter, which setupAdapter creates during onCreate. The activity is also its own
 * editor-action listener and hides the keyboard when the done action fires.
 */
package com.nordator.app.presentation.feedback

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import cm.AttachmentObserver
import cm.FeedbackViewModel
import cm.FeedbackStateObserver
import cm.FirstOptionListener
import cm.SecondOptionListener
import cm.ThirdOptionListener
import cm.FourthOptionListener

import com.nordator.app.R

import el.ActivityFeedbackBinding

import i4.RatingChangeListener

import j7.PostReviewClickListener

import yl.AttachmentAdapter

import ll.AttachmentViewModel

import an.safeObserve
import an.setupActivity

import org.koin.androidx.viewmodel.ext.android.viewModel

class FeedbackActivity : AppCompatActivity(), TextView.OnEditorActionListener {

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    private lateinit var binding: ActivityFeedbackBinding
    private lateinit var adapter: AttachmentAdapter
    val feedbackViewModel: FeedbackViewModel by viewModel()
    val attachmentViewModel: AttachmentViewModel by viewModel()
    private var message: String = ""

    private var channel: String = ""
    /**
     * Stays an empty string when the launching intent has no questId extra; otherwise onCreate
     * sets it.
     */
    var questId: String = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 42 is handled; cancelled or other results
        // leave the attachment list unchanged.
        if (requestCode == 42 && resultCode == Activity.RESULT_OK) {

            val images = feedbackViewModel.transformMapToList(data, contentResolver)
            adapter.addImages(images)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback)
        // Without extras, channel and questId keep their empty defaults.
        intent.extras?.let {
            channel = it.getString("channel") ?: ""
            questId = it.getString("questId") ?: ""
        }
        // Lets the layout's binding expressions observe LiveData on this activity's lifecycle.
        binding.lifecycleOwner = this

        setupActivity(this)

        setupAdapter()

        attachmentViewModel.state.safeObserve(
            this,
            AttachmentObserver(
                activity = this
            )
        )
        attachmentViewModel.init(baseContext)

        // A missing code extra is passed on as an empty string.
        val code = intent.getStringExtra("code") ?: ""
        feedbackViewModel.loadCode(code)

        binding.A.setOnRatingChangeListener(RatingChangeListener(this, 17))

        //Add Text
        binding.z.findViewById<TextView>(R.id.tv_title).text = intent.extras?.getString("title") ?: ""

        feedbackViewModel.state.observe(
            this,
                FeedbackStateObserver(this.binding)
        )

        binding.z.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            // Going through the back dispatcher runs any registered back callbacks, just like the
            // system back action.
            onBackPressedDispatcher.onBackPressed()
        }

        binding.D.addCheckedListener(FirstOptionListener(binding))
        binding.E.addCheckedListener(SecondOptionListener(binding))
        binding.F.addCheckedListener(ThirdOptionListener(binding))
        binding.G.addCheckedListener(FourthOptionListener(binding))

        binding.B.apply {
            // With horizontal scrolling off and no line limit, text wraps onto new lines instead
            // of scrolling sideways on one line.
            isHorizontallyScrolling = false
            maxLines = Int.MAX_VALUE
            setOnEditorActionListener(this@FeedbackActivity)
        }

        binding.N.setOnClickListener(PostReviewClickListener(this, 3))
    }

    private fun setupAdapter() {
        adapter = AttachmentAdapter()
        binding.C.adapter = adapter
    }

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the done action is consumed. Returning false for any other action leaves it to the
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Hide the keyboard
            val imm: InputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.B.windowToken, 0)

            return true
        }
        return false
    }
}
