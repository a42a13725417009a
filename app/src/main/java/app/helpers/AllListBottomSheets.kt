package app.helpers

import androidx.core.os.bundleOf
import app.aigeneration.ui.AllListBottomSheet
import com.google.gson.Gson
import com.nordator.app.network.data.author.Review

/** The author page's full lists: the arguments AllListBottomSheet reads (the sheet loads the products itself). */
object AllListBottomSheets {
    fun newInstance(isReviews: Boolean, reviews: List<Review>?, products: List<*>?, count: Int?, nickname: String?) =
        AllListBottomSheet().apply {
            arguments = bundleOf("isReviews" to isReviews, "reviews" to reviews?.let { Gson().toJson(it) }, "nickname" to nickname)
                .apply { if (count != null) putInt("count", count) }
        }
}
