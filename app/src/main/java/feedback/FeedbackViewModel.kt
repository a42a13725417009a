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
import app.feedback.usecase.CreateUseCase
import app.feedback.usecase.DeleteUseCase
import app.feedback.usecase.LoadUseCase
import app.feedback.usecase.SubmitUseCase
import app.feedback.usecase.UpdateUseCase
import app.repository.TourRepository
import logging.Logger
import com.nordator.app.db.data.relations.QuestWithEvents
import kotlin.properties.Delegates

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

}
