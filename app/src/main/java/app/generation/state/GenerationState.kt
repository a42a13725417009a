/*
 * Immutable snapshot of the tour generation screen, grouping payment data, generation progress,
 * map view and snapshot, the starting point and sample playback with the flags for the error
 * sheet, success screen and loading indicator. Every field is val, so a change means a new
 * instance, for example via copy().
 */
package app.generation.state

import android.graphics.Bitmap
import com.mapbox.maps.MapView
import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.domain.dto.base.PlacePoint
import com.nordator.app.presentation.ondemand.data.PlanVariant as PaymentVariant
import com.stripe.android.model.PaymentMethodCreateParams as GooglePayToken

data class GenerationState(
    val title: String,
    val tourBalance: Int,
    val generationProgress: Float,
    val paymentVariants: List<PaymentVariant>,
    val paymentMethodCreateParams: GooglePayToken?,
    val generatingProduct: ProductFull?,
    val isErrorBottomSheetOpened: Boolean,

    val mapView: MapView?,
    val mapSnapshot: Bitmap?,
    val startingPoint: PlacePoint,

    val isTourSamplePlaying: Boolean,
    val sampleProgress: Float,
    val isOpenSuccessScreen: Boolean,
    val showLoading: Boolean
)
