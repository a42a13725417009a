package feedback

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feedback.usecase.CreateUseCase
import app.feedback.usecase.DeleteUseCase
import app.feedback.usecase.LoadUseCase
import app.feedback.usecase.SubmitUseCase
import app.feedback.usecase.UpdateUseCase
import app.repository.TourRepository
import logging.Logger
import com.nordator.app.db.data.relations.QuestWithEvents
import kotlin.properties.Delegates
import kotlinx.coroutines.launch
import feedback.loadQuest as loadDraft

/**
 * ViewModel for the feedback function
 */
class FeedbackViewModel(
    val createUseCase: CreateUseCase,
    val updateUseCase: UpdateUseCase,
    val submitUseCase: SubmitUseCase,
    val loadUseCase: LoadUseCase,
    val deleteUseCase: DeleteUseCase,
    val reviewRepository: TourRepository,
    val quest: MutableLiveData<QuestWithEvents>
) : ViewModel() {
    companion object {
        /**
         * Decodes the images behind the given uris; stops at the first one that fails
         * and returns the bitmaps decoded so far.
         */
        fun decodeImages(context: Activity, uris: List<Uri>): ArrayList<Bitmap> {
            val bmList = ArrayList<Bitmap>()
            try {
                for (uri in uris) {
                    // ImageDecoder exists only from Android P; older versions fall back to the
                    // MediaStore call.
                    val bitmap: Bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        val decodeResult = ImageDecoder.createSource(
                            context.contentResolver,
                            uri
                        )
                        ImageDecoder.decodeBitmap(decodeResult)
                    } else {
                        MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
                    }
                    bmList.add(bitmap)
                }
            } catch (e: Exception) {
                Logger.error("FeedbackViewModel", "Error loading images", e)
            }
            return bmList
        }
    }

    /**
     * Used as the quest id in every call; a null value is sent as an empty string.
     */
    var comment: String? = null

    var tourName: String = ""

    val resultId = MutableLiveData<Int?>()

    val loading = MutableLiveData(false)

    val saveResult = MutableLiveData<Any?>()

    /**
     * Reading this before it is assigned throws IllegalStateException.
     */
    var productId: Int by Delegates.notNull()

    var review: String = ""
    /**
     * Zero until the user picks a rating, and sent as is in that case.
     */
    var rating: Int = 0

    /**
     * Null means not rated; submitReview sends only whether each is set.
     */
    var transportRating: Int? = null
    var foodRating: Int? = null
    var accommodationRating: Int? = null
    var guideRating: Int? = null

    /**
     * Starts at 1; saveQuest sets it to 3 after a successful update.
     */
    val step = ObservableField(1)
    val progress = ObservableField(0)

    var canSubmit: Boolean = true

    /** The photos the user picked (FeedbackActivityRedesign's picker). */
    val photos = ArrayList<Uri>()

    /** The suggestions offered for the chosen rating. */
    val suggestions = MutableLiveData<List<String>>()

    /** The user's own text: the review that is sent. */
    var commentByUser: String?
        get() = review
        set(value) { review = value.orEmpty() }

    fun addPhotos(uris: List<Uri>) { photos.addAll(uris) }

    fun changeRate(mark: Float) { rating = mark.toInt() }

    fun setSuggestions(list: List<String>) { suggestions.value = list }

    /** Loads the saved draft, then hands the tour's quest to onLoad. */
    fun loadQuest(onLoad: (QuestWithEvents?) -> Unit) {
        viewModelScope.launch { loadDraft { }; onLoad(quest.value) }
    }

    /**
     * Step 1 with a rating goes on to the text (step 2); step 2 sends the feedback and, once the
     * backend keeps it, shows the thanks (step 3); step 3 closes; leaving (the screen's back) or
     * leaving unrated saves the draft; a tap while the feedback is being sent does nothing.
     */
    fun submitData(leaving: Boolean = false, onDone: () -> Unit) {
        viewModelScope.launch {
            when {
                loading.value == true -> Unit
                step.get() == 1 && rating > 0 && !leaving -> step.set(2)
                step.get() == 2 && !leaving -> {
                    loading.value = true
                    createQuest { }
                    loading.value = false
                    if (resultId.value != null) { applyReview(); step.set(3) }
                }
                step.get() == 3 -> onDone()
                else -> submitReview(onDone)
            }
        }
    }

}
